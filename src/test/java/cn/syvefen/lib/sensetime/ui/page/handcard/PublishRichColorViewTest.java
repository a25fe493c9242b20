/*
 * Tests PublishRichColorView by building it in a Robolectric activity, feeding it card beans
 * through updateRichColorModel and tapping tiles reached through the RecyclerView's view holders.
 * Listener callbacks are logged into events as strings, and tearDown clears MartianApp's static
 * instance so the next test starts with its own application.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.melvono.lib.ring_entity.publish.PublishRichTextBean;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.app.TestMartianApp;
import cn.syvefen.lib.sensetime.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A text card's background row: the card styles on offer, choosing one, closing the row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class PublishRichColorViewTest {

    /**
     * Callbacks in call order, compared whole against the expected list.
     */
    private final List<String> events = new ArrayList<>();
    private PublishRichColorView row;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        row = new PublishRichColorView(activity);
        activity.setContentView(row);
        // Lets the row finish its posted layout work before the listener is attached.
        ShadowLooper.idleMainLooper();
        row.setOnRichColorClickListener(new PublishRichColorView.OnRichColorClickListener() {
            @Override public void onColorClick(PublishRichTextBean bean, int position) { events.add("card " + bean.id + " at " + position); }
            @Override public void onCloseClick() { events.add("close"); }
        });
    }

    @After
    public void tearDown() throws Exception {
        // MartianApp keeps its instance in a static: let no later test see this test's application.
        java.lang.reflect.Field instance = MartianApp.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Builds a card bean with the given id and cover URL; type is 0 for every card here.
     */
    private static PublishRichTextBean card(int id, String cover) {
        PublishRichTextBean bean = new PublishRichTextBean();
        bean.id = id;
        bean.type = 0;
        bean.coverUrl = cover;
        return bean;
    }

    /**
     * Idles the main looper first so the RecyclerView has laid out and bound its holders;
     * findViewHolderForAdapterPosition returns null for a position with no bound holder, and
     * reading itemView would then throw.
     */
    private View tile(int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = row.findViewById(R.id.rv_rich_color);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void choosingACardStyleTellsTheEditorWhichOne() {
        row.updateRichColorModel(Arrays.asList(card(11, "https://cdn.example/pink.png"),
                card(12, "https://cdn.example/night.png")), true);
        // Card 11 is marked selected before any tap.
        row.setSelectedId(11);

        // Tile 1 holds the second card, id 12.
        Tap.on(tile(1));

        // The tap reports card 12 at position 1, yet the selection stays on card 11 and tile 0
        // keeps its visible, selected marker: choosing only informs the editor, which decides
        // whether to call setSelectedId.
        assertEquals(List.of("card 12 at 1"), events);
        assertEquals(11, row.getSelectRichText().id);
        assertEquals(View.VISIBLE, tile(0).findViewById(R.id.select_state).getVisibility());
        assertTrue(tile(0).findViewById(R.id.select_state).isSelected());
    }

    @Test
    public void theFullWidthRowOffersClosingTheInsetOneDoesNot() {
        // The true flag gives the row its close button, which reports a single close event when
        // tapped.
        row.updateRichColorModel(Arrays.asList(card(11, "https://cdn.example/pink.png")), true);
        Tap.on(row.findViewById(R.id.iv_close));
        assertEquals(List.of("close"), events);

        // With an empty list and the flag false, the close button is hidden, and the adapter still
        // reports one item although no card was passed in.
        row.updateRichColorModel(new ArrayList<>(), false);
        assertEquals(View.GONE, row.findViewById(R.id.iv_close).getVisibility());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rv_rich_color)).getAdapter().getItemCount());
    }
}
