package cn.syvefen.android.component.chat.window;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syvefen.android.component.chat.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Long-pressing a message opens its menu (copy, delete, report ...): a row per action; tapping a
 * row runs that action once, a quick second tap is ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLongClickPopUpTest {

    @Test
    public void theMenuShowsEachActionAndATapRunsItOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ChatLongClickPopUp.MenuItem> items = new ArrayList<>();
        items.add(new ChatLongClickPopUp.MenuItem("复制", 0, 0));
        items.add(new ChatLongClickPopUp.MenuItem("删除", 0, 1));
        items.add(new ChatLongClickPopUp.MenuItem("举报", 0, 2));
        List<String> run = new ArrayList<>();
        ChatLongClickPopUp menu = new ChatLongClickPopUp(activity)
                .setOnItemClickListener((view, item, index) -> run.add(index + " " + item.getTitle()))
                .bindData(items);

        ViewGroup rows = menu.getContentView().findViewById(R.id.container);
        assertEquals(3, rows.getChildCount());
        assertEquals("删除", ((TextView) rows.getChildAt(1).findViewById(R.id.textview)).getText().toString());

        rows.getChildAt(1).performClick();
        rows.getChildAt(1).performClick();

        assertEquals(List.of("1 删除"), run);
    }
}
