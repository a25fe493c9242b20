/*
 * Opens the history-name dialog with two names and a callback that records each event into a
 * shared list. The test then taps the second row and the delete-all icon and checks the order of
 * the recorded events. open() builds the host activity, then fills and shows the dialog. It idles
 * the main looper so the views exist before the test reads them.
 */
package cn.syvefen.cpnt_voiceparty.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.brarilio.android.Tap;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * Creating a party room: the names the user gave earlier rooms are offered; tapping one picks it, the
 * bin asks to clear them (CreateChatRoomActivity opens it so).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RoomHistoryNameDialogTest {

    /**
     * The callback fills this in call order; each test instance gets a new list.
     */
    private final List<String> events = new ArrayList<>();

    private RoomHistoryNameDialog open() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomHistoryNameDialog dialog = RoomHistoryNameDialog.newInstance();
        // A resizable copy, because a list from Arrays.asList alone cannot grow or shrink.
        dialog.setData(new ArrayList<>(Arrays.asList("Night talk", "Jazz corner")));
        dialog.setCallback(new RoomHistoryNameDialog.IRoomHistoryCallback() {
            @Override
            public void onNameSelect(String jumpName) {
                events.add("picked " + jumpName);
            }

            @Override
            public void onDeleteHistoryName() {
                events.add("clear");
            }
        });
        dialog.show(page.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void earlierNamesAreShownAndATapPicksOne() {
        RoomHistoryNameDialog dialog = open();
        RecyclerView names = dialog.getMRootView().findViewById(R.id.rv_name_list);

        // findViewByPosition returns null when position 1 has not been laid out, which the next
        // assertion catches.
        View second = names.getLayoutManager().findViewByPosition(1);
        assertNotNull(second);
        assertEquals("Jazz corner", ((TextView) second.findViewById(R.id.tv_history_name)).getText().toString());
        Tap.on(second);
        Tap.on(dialog.getMRootView().findViewById(R.id.iv_delete_all));

        // The pick comes first and carries the tapped row's text; the bin tap adds clear after it.
        assertEquals(List.of("picked Jazz corner", "clear"), events);
    }
}
