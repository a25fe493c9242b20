/*
 * Stores three comment notices in the notice database, two on tab 1 and one on tab 0, then starts
 * NewNoticeListActivity with the tab key given as the string "1", as a push opens it. Once the
 * list's adapter has at least two items, the test measures and lays out the RecyclerView at 1080
 * by 1920, collects each row's comment text in child order and checks that only tab 1's notices
 * appear, newer first, and that the refresh view is hidden. Database writes run on a joined worker
 * thread because Room refuses them on the main thread.
 */
package cn.syvefen.android.component.bell.newnotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bell's notice list (/notice/NewNoticeListActivity, opened from a push with its tab as text). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class NewNoticeListActivityTest {

    /**
     * Polls up to 100 times, each sleeping 50 ms and then running the tasks already due on the
     * main looper, so about 5 s; unlike TestApi.waitFor it never moves the looper clock forward,
     * so delayed messages stay pending.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * createTime fixes the expected order: notice 2 at 2000 is newer than notice 1 at 1000, so it
     * must come first.
     */
    private static Notice notice(long id, NoticeType type, int tab, String prefix, String content, long time) {
        Notice n = new Notice();
        n.id = id;
        n.type = type;
        n.tabIndex = tab;
        n.prefix = prefix;
        n.content = content;
        n.createTime = time;
        return n;
    }

    @Test
    public void aPushOpensTheNoticeTabAndItsStoredNoticesShowNewestFirst() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
        EmojiManager.install(new IosEmojiProvider()); // as the app's start task does
        // Notices are stored (off the main thread, as Room wants) as the IM hands them over; the list
        // reads them back per tab.
        Thread store = new Thread(() -> NoticeDbManager.getInstance().getNoticeDataBase().noticeDao().insertNotice(
                notice(1, NoticeType.COMMENT_POST, 1, "小鹿", "写得真好", 1_000L),
                notice(2, NoticeType.COMMENT_POST, 1, "阿木", "同感", 2_000L),
                notice(3, NoticeType.COMMENT_POST, 0, "别的", "另一页", 3_000L)));
        // Joining before the activity starts makes sure all three rows are in the table when the
        // list first queries it.
        store.start();
        store.join();

        // The tab travels as the text "1", not an int, which is the form the test gives for a
        // push.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NewNoticeListActivity.class)
                .putExtra(NewNoticeListActivity.KEY_TAB_TYPE, "1");
        NewNoticeListActivity page = Robolectric.buildActivity(NewNoticeListActivity.class, push).setup().get();
        RecyclerView list = page.findViewById(R.id.list);
        // The adapter may not be set yet, so it is checked for null before its count is read; the
        // count may include the load-more footer, hence at least two rather than exactly.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Measuring and laying out by hand at a fixed size makes the list bind its rows as
        // children before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The rows' texts top to bottom (the load-more footer has none).
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.notice_comment_content);
            // Rows without the content view, such as the footer, are skipped, so rows counts
            // notice rows only.
            if (content != null) {
                rows.add(content.getText().toString());
            }
        }
        assertEquals(rows.toString(), 2, rows.size());
        // Notice 2 at 2000 must be first and notice 1 at 1000 second; notice 3 is on tab 0, and
        // the size check of two already shows it is absent.
        assertTrue(rows.get(0), rows.get(0).contains("阿木") && rows.get(0).contains("同感"));
        assertTrue(rows.get(1), rows.get(1).contains("小鹿") && rows.get(1).contains("写得真好"));
        assertEquals(View.GONE, page.findViewById(R.id.scroll_refresh).getVisibility());
    }
}
