/*
 * Tests EditFuncWordView inside a Robolectric FragmentActivity, logging each listener callback as
 * a short string in events so tests compare the exact sequence. setUp lays the panel out and idles
 * the looper before attaching the listener, so nothing the panel reports while being laid out is
 * recorded. tearDown destroys the panel and clears MartianApp's static instance.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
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

import java.util.ArrayList;
import java.util.List;

/** Adding text to a picture: the text panel's styles, background and alignment as the editor hears of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class EditFuncWordViewTest {

    /**
     * Filled by the listener in call order; compared whole, so an extra or missing callback fails
     * a test.
     */
    private final List<String> events = new ArrayList<>();
    private EditFuncWordView panel;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        panel = new EditFuncWordView(activity);
        activity.setContentView(panel);
        // Runs the panel's posted layout work before any tap or listener.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        panel.setMOnEditFuncWordListener(new EditFuncWordView.OnEditFuncWordListener() {
            @Override public void onTabSwitch(int tabType) { events.add("tab " + tabType); }
            @Override public void onTextBgClick(boolean bg) { events.add("background " + bg); }
            @Override public void onAlignClick(Paint.Align align) { events.add("align " + align); }
            @Override public void keyBoardState(boolean isShow) { events.add("keyboard " + isShow); }
        });
    }

    @After
    public void tearDown() throws Exception {
        // The panel is destroyed first, while the application instance is still set.
        panel.destroy();
        // MartianApp keeps its instance in a static: let no later test see this test's application.
        java.lang.reflect.Field instance = MartianApp.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theClassicStyleOffersBackgroundAndAlignment() {
        // Classic is the style selected on a freshly built panel.
        assertTrue(panel.findViewById(R.id.tvClassic).isSelected());

        Tap.on(panel.findViewById(R.id.ivTextBg));
        Tap.on(panel.findViewById(R.id.ivAlign));

        // The first background tap reports true and the first alignment tap reports LEFT; neither
        // fires a tab or keyboard event.
        assertEquals(List.of("background true", "align LEFT"), events);
        // The background button keeps its selected state after the tap.
        assertTrue(panel.findViewById(R.id.ivTextBg).isSelected());
    }

    @Test
    public void theSignatureStyleHidesTheClassicOnlyButtons() {
        Tap.on(panel.findViewById(R.id.tvSignature));

        // Choosing signature reports exactly one tab event, carrying TAB_TYPE_SIGNATURE.
        assertEquals(List.of("tab " + EditFuncWordView.TAB_TYPE_SIGNATURE), events);
        assertTrue(panel.findViewById(R.id.tvSignature).isSelected());
        assertFalse(panel.findViewById(R.id.tvClassic).isSelected());
        // Both classic-only buttons are hidden with GONE, so they take no space.
        assertEquals(View.GONE, panel.findViewById(R.id.ivTextBg).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.ivAlign).getVisibility());
    }

    @Test
    public void tappingTheStyleInUseSwitchesNothing() {
        // Neither call changes the selection or reports an event: the first names the tab already
        // in use, and 5 also leaves classic selected.
        panel.switchTab(EditFuncWordView.TAB_TYPE_CLASSIC);
        panel.switchTab(5);

        assertTrue(events.isEmpty());
        assertTrue(panel.findViewById(R.id.tvClassic).isSelected());
    }
}
