/*
 * Drives BeautifyEditFilterView inside a real activity, covering filter and beautify modes. Setup
 * fills CameraDataProvider's static category arrays and records init requests and filter clicks.
 * In filter mode, setType asks once for the list, setFilterParams supplies it, and picking a
 * filter or the delete button marks one choice as selected at a time. The beautify test calls the
 * strength seek bar's listener directly to check snapping. Teardown clears the static arrays and
 * MartianApp's static instance so later tests start clean.
 */
package cn.syvefen.android.mediaedit.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.CameraDataProvider;
import cn.syvefen.android.mediaedit.entity.CameraFilterTypeIndex;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickerParams;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.app.TestMartianApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The media editor's filter panel: the list the editor loads, picking a filter, going back to the original. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class BeautifyEditFilterViewTest {

    private BeautifyEditFilterView panel;
    /**
     * Every filter reported through onFilterClick, in order; the delete button's choice lands here
     * too.
     */
    private final List<FilterParams> picked = new ArrayList<>();
    /**
     * Counts calls to the init-filter listener, so a test can check that selecting the filter type
     * requests the list exactly once.
     */
    private int initRequests;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        panel = new BeautifyEditFilterView(activity);
        activity.setContentView(panel);
        // What the editor's filter loader hands over before the list (FilterEditFunc): category names and starts.
        CameraDataProvider.cameraFilterType = new String[]{"人像", "风景"};
        // One index entry for each of the two category names above.
        CameraDataProvider.filterTypesIndex = new CameraFilterTypeIndex[]{
                new CameraFilterTypeIndex(0, 0), new CameraFilterTypeIndex(1, 1)};
        panel.setOnInitFilterListener(() -> initRequests++);
        // Only onFilterClick records anything; the other callbacks are required by the interface
        // and are not under test.
        panel.setOnItemClick(new BeautifyEditFilterView.OnItemClick() {
            @Override public void onStickerClick(View view, StickerParams params) { }
            @Override public void onFilterClick(FilterParams filterParams) { picked.add(filterParams); }
            @Override public void onChangeVoiceClick(VoiceChangeParams params) { }
            @Override public void onProgressChange(int progress) { }
            @Override public void onTitleStyleClick(TitleStyleResource style, int second, View view) { }
            @Override public void onAiFilterClick(AiFilterParams p) { }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Both arrays are static on CameraDataProvider and would otherwise leak into other tests.
        CameraDataProvider.cameraFilterType = null;
        CameraDataProvider.filterTypesIndex = null;
        // MartianApp keeps its instance in a static: let no later test see this test's application.
        java.lang.reflect.Field instance = MartianApp.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static FilterParams filter(String nameCN) {
        // The same text fills the first three fields, so the text the row shows matches no matter
        // which of them it uses.
        return new FilterParams(nameCN, nameCN, nameCN, null, 0, R.drawable.icon_camera_filter_nature, 0);
    }

    /**
     * Idles first so the RecyclerView has laid out its rows; otherwise
     * findViewHolderForAdapterPosition can return null.
     */
    private View row(int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = panel.rcSticker;
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickingAFilterFromTheLoadedListAppliesIt() {
        panel.setType(BeautifyEditFilterView.Type.FILTER);
        // Switching to filter mode must ask the editor for the list once, before any list exists.
        assertEquals(1, initRequests);

        FilterParams warm = filter("暖阳");
        FilterParams film = filter("胶片");
        panel.setFilterParams(Arrays.asList(warm, film));
        assertEquals("胶片", ((TextView) row(1).findViewById(R.id.text)).getText().toString());

        // Tapping a row reports that exact FilterParams object, selects its avatar and leaves the
        // delete button unselected.
        Tap.on(row(1));
        assertEquals(1, picked.size());
        assertSame(film, picked.get(0));
        assertTrue(row(1).findViewById(R.id.rl_avatar).isSelected());
        assertFalse(panel.findViewById(R.id.iv_delete).isSelected());

        Tap.on(panel.findViewById(R.id.iv_delete));
        // The delete button reports CameraDataProvider.originFilter and moves the selection from
        // the row to itself.
        assertSame(CameraDataProvider.originFilter, picked.get(1));
        assertTrue(panel.findViewById(R.id.iv_delete).isSelected());
        assertFalse(row(1).findViewById(R.id.rl_avatar).isSelected());
    }

    @Test
    public void theFilterInUseIsMarkedWhenTheListArrives() {
        panel.setType(BeautifyEditFilterView.Type.FILTER);
        // The current filter is named before the list arrives; the row with a matching name must
        // be selected once the list comes in.
        panel.setCurrentFilterPosition("胶片");
        panel.setFilterParams(Arrays.asList(filter("暖阳"), filter("胶片")));

        assertTrue(row(1).findViewById(R.id.rl_avatar).isSelected());
        assertFalse(row(0).findViewById(R.id.rl_avatar).isSelected());
    }

    @Test
    public void aStrengthReleasedNearTheDefaultSnapsToIt() {
        panel.setType(BeautifyEditFilterView.Type.BEAUTIFY);
        SeekBar strength = panel.findViewById(R.id.seekBarW);
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(strength).getOnSeekBarChangeListener();

        // 77 is 3 below 80 and snaps to it; 60 is 20 below and stays where it is.
        strength.setProgress(77);
        listener.onStopTrackingTouch(strength);
        assertEquals(80, strength.getProgress());
        // The label beside the bar shows the snapped value, not the released one.
        assertEquals("80", ((TextView) panel.findViewById(R.id.tvSeekBarProgressW)).getText().toString());

        strength.setProgress(60);
        listener.onStopTrackingTouch(strength);
        assertEquals(60, strength.getProgress());
    }
}
