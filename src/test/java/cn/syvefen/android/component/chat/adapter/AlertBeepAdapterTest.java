/*
 * Places an AlertBeepAdapter over a list of ConcernAlert entries into a RecyclerView in a bare
 * activity, then taps rows. It checks both the entries' selected flags and each row's arrow, which
 * marks the chosen one. Each test idles the main looper after layout and after taps, so rows are
 * bound and rebound.
 */
package cn.syvefen.android.component.chat.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.syvefen.android.client.component.middle.platform.bean.ConcernAlert;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Picking the alert sound for a specially followed friend: one sound is chosen at a time, the
 * chosen row shows the tick, and choosing another moves it there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class AlertBeepAdapterTest {

    /**
     * Builds one entry from its name, selected flag and music index.
     */
    private static ConcernAlert alert(String name, boolean selected, int music) {
        ConcernAlert alert = new ConcernAlert();
        alert.setAlertName(name);
        alert.setSelected(selected);
        alert.setIndexMusic(music);
        return alert;
    }

    @Test
    public void choosingAnotherSoundMovesTheSingleChoiceAndReportsItOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ConcernAlert> alerts = new ArrayList<>();
        alerts.add(alert("默认", true, 0));
        alerts.add(alert("叮咚", false, 1));
        alerts.add(alert("心跳", false, 2));
        List<String> chosen = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The listener records each reported name, so the number of reports can be checked as well
        // as the name.
        list.setAdapter(new AlertBeepAdapter(alerts, (v, t) -> chosen.add(t.getAlertName())));
        activity.setContentView(list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("叮咚", row(list, 1).titleView.getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).imgArrow.getVisibility());
        // The last row's divider is hidden.
        assertEquals(View.GONE, row(list, 2).vLine.getVisibility());

        Tap.on(row(list, 2).itemView);
        // A second tap on the row just chosen; chosen holding a single 心跳 shows that this tap was
        // not reported.
        Tap.on(row(list, 2).itemView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of("心跳"), chosen);
        assertEquals(List.of(false, false, true),
                List.of(alerts.get(0).isSelected(), alerts.get(1).isSelected(), alerts.get(2).isSelected()));
        assertEquals(View.GONE, row(list, 0).imgArrow.getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).imgArrow.getVisibility());
    }

    @Test
    public void choosingASoundClearsAChosenOneThatWasNeverOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ConcernAlert> alerts = new ArrayList<>();
        // Sixty entries with only the last one chosen. The null check below confirms that its row
        // is never bound.
        for (int i = 0; i < 60; i++) {
            alerts.add(alert("铃声" + i, i == 59, i));
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AlertBeepAdapter(alerts, (v, t) -> { }));
        activity.setContentView(list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, row(list, 59));

        Tap.on(row(list, 1).itemView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Row 1 is now chosen, and the chosen flag of entry 59 is cleared in the data even though
        // its row never existed.
        assertEquals(List.of(true, false),
                List.of(alerts.get(1).isSelected(), alerts.get(59).isSelected()));
    }

    /**
     * Returns null for a position that is not currently bound.
     */
    private static AlertBeepViewHolder row(RecyclerView list, int position) {
        return (AlertBeepViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
