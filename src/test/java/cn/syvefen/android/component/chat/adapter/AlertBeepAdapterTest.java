package cn.syvefen.android.component.chat.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import cn.syvefen.android.client.component.middle.platform.bean.ConcernAlert;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Picking the alert sound for a specially followed friend: one sound is chosen at a time, the
 * chosen row shows the tick, and choosing another moves it there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class AlertBeepAdapterTest {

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
        FrameLayout parent = new FrameLayout(activity);
        List<ConcernAlert> alerts = new ArrayList<>();
        alerts.add(alert("默认", true, 0));
        alerts.add(alert("叮咚", false, 1));
        alerts.add(alert("心跳", false, 2));
        List<String> chosen = new ArrayList<>();
        AlertBeepAdapter adapter = new AlertBeepAdapter(alerts, (v, t) -> chosen.add(t.getAlertName()));

        List<AlertBeepViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AlertBeepViewHolder row = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(row, i);
            rows.add(row);
        }
        assertEquals("叮咚", rows.get(1).titleView.getText().toString());
        assertEquals(View.VISIBLE, rows.get(0).imgArrow.getVisibility());
        assertEquals(View.GONE, rows.get(2).vLine.getVisibility());

        rows.get(2).itemView.performClick();
        rows.get(2).itemView.performClick();
        for (int i = 0; i < rows.size(); i++) {
            adapter.onBindViewHolder(rows.get(i), i);
        }

        assertEquals(List.of("心跳"), chosen);
        assertEquals(List.of(false, false, true),
                List.of(alerts.get(0).isSelected(), alerts.get(1).isSelected(), alerts.get(2).isSelected()));
        assertEquals(View.GONE, rows.get(0).imgArrow.getVisibility());
        assertEquals(View.VISIBLE, rows.get(2).imgArrow.getVisibility());
    }
}
