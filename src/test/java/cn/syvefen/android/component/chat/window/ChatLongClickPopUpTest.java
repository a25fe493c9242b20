/*
 * Builds a ChatLongClickPopUp for three MenuItems with a listener that records each click as
 * "index title", and shows it anchored to a centred TextView. It then checks that the menu's
 * R.id.container has one row per item, taps the second row, and checks the record and that the
 * menu closed. Idling the main looper before and after showing lets the anchor be laid out and the
 * popup appear before its content is read.
 */
package cn.syvefen.android.component.chat.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brarilio.android.Tap;
import cn.syvefen.android.component.chat.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Long-pressing a message opens its menu (copy, delete, report ...): a row per action; tapping a
 * row runs that action once and closes the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLongClickPopUpTest {

    @Test
    public void theMenuShowsEachActionAndATapRunsItOnceAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ChatLongClickPopUp.MenuItem> items = new ArrayList<>();
        items.add(new ChatLongClickPopUp.MenuItem("复制", 0, 0));
        items.add(new ChatLongClickPopUp.MenuItem("删除", 0, 1));
        items.add(new ChatLongClickPopUp.MenuItem("举报", 0, 2));
        List<String> run = new ArrayList<>();
        // Each click appends its index and title, e.g. tapping the second row adds "1 删除".
        ChatLongClickPopUp menu = new ChatLongClickPopUp(activity)
                .setOnItemClickListener((view, item, index) -> run.add(index + " " + item.getTitle()))
                .bindData(items);

        // the long-pressed message: a text in the middle of the page
        FrameLayout page = new FrameLayout(activity);
        TextView message = new TextView(activity);
        message.setText("周末去看海吗");
        page.addView(message, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        activity.setContentView(page);
        // The anchor needs a laid-out position before the popup is placed against it.
        ShadowLooper.idleMainLooper();
        menu.showPopupWindow(message);
        ShadowLooper.idleMainLooper();

        ViewGroup rows = menu.getContentView().findViewById(R.id.container);
        assertEquals(3, rows.getChildCount());
        assertEquals("删除", ((TextView) rows.getChildAt(1).findViewById(R.id.textview)).getText().toString());

        Tap.on(rows.getChildAt(1));

        // Equality with a one-element list proves the listener ran exactly once, with index 1 for
        // the second row.
        assertEquals(List.of("1 删除"), run);
        assertFalse(menu.isShowing());
    }
}
