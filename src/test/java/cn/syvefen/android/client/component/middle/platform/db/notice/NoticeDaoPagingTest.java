/*
 * Writes five notice rows on a background thread, then reads the second page of three different
 * queries, each expected to hold ids [3, 2]. offMain runs work on a new thread and joins it.
 * notice builds a row for tab 1 and post 7, and tearDown calls destoryNoticeDataBase after each
 * test. Ids and times rise together (id i at i × 1000), so newest-first order is 5, 4, 3, 2, 1 and
 * the second pair of two is 3, 2.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import static org.junit.Assert.assertEquals;

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeGift;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Notice pages read from the notice database hold one page each, the next page following on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class NoticeDaoPagingTest {

    /** Room wants its queries off the main thread. */
    private static <T> T offMain(java.util.function.Supplier<T> work) throws InterruptedException {
        // Carries the result across threads, since the lambda cannot assign a plain local. join
        // makes the stored value visible before get.
        AtomicReference<T> result = new AtomicReference<>();
        Thread t = new Thread(() -> result.set(work.get()));
        t.start();
        t.join();
        return result.get();
    }

    /**
     * Every notice shares the type, tab 1 and target post 7, so only createTime tells them apart.
     */
    private static Notice notice(long id, long time) {
        Notice n = new Notice();
        n.id = id;
        n.type = NoticeType.COMMENT_POST;
        n.tabIndex = 1;
        n.targetPostId = 7;
        n.createTime = time;
        return n;
    }

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Runs after every test, including one whose assert threw.
        NoticeDbManager.getInstance().destoryNoticeDataBase();
    }

    @Test
    public void theSecondPageOfATabHoldsTheNextTwoNotices() throws Exception {
        NoticeDao dao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao();
        offMain(() -> {
            for (long i = 1; i <= 5; i++) {
                dao.insertNotice(notice(i, i * 1000));
            }
            // offMain needs a return value, and the inserts have nothing to give back.
            return null;
        });

        // Sorted by createTime descending, five rows split into pages of two as [5, 4], [3, 2],
        // [1]. The expected ids are the second page.
        List<Notice> page = offMain(() -> dao.queryNoticeByTypeList(1, 1, 2, false));

        List<Long> ids = new ArrayList<>();
        for (Notice n : page) {
            ids.add(n.id);
        }
        assertEquals("[3, 2]", ids.toString());
    }

    @Test
    public void theSecondPageOfATypeOrChannelHoldsTheNextTwoNotices() throws Exception {
        NoticeDao dao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao();
        offMain(() -> {
            for (long i = 1; i <= 5; i++) {
                dao.insertNotice(notice(i, i * 1000));
            }
            return null;
        });

        List<NoticeType> types = new ArrayList<>();
        types.add(NoticeType.COMMENT_POST);
        // The type list holds only COMMENT_POST, which is the type every inserted notice carries.
        List<Notice> page = offMain(() -> dao.queryNoticeByTypeAndChannelListRead(types, 2, 1, 2));

        List<Long> ids = new ArrayList<>();
        for (Notice n : page) {
            ids.add(n.id);
        }
        assertEquals("[3, 2]", ids.toString());
    }

    @Test
    public void theSecondPageOfAPostsGiftsHoldsTheNextTwoGifts() throws Exception {
        NoticeGiftDao dao = NoticeDbManager.getInstance().getNoticeDataBase().noticeGiftDao();
        offMain(() -> {
            for (long i = 1; i <= 5; i++) {
                NoticeGift gift = new NoticeGift();
                gift.id = i;
                gift.postId = 7;
                // Each gift carries a notice with the same id and time, plus postId 7, which the
                // query below passes as its last argument.
                gift.notice = notice(i, i * 1000);
                gift.createTime = i * 1000;
                dao.insertNotice(gift);
            }
            return null;
        });

        List<NoticeGift> page = offMain(() -> dao.getMoreNotice(1, 2, 7));

        List<Long> ids = new ArrayList<>();
        for (NoticeGift g : page) {
            ids.add(g.id);
        }
        assertEquals("[3, 2]", ids.toString());
    }
}
