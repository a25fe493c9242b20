/*
 * Inserts one LIKE_TAG_INTRO notice through NoticeFoldDao on a background thread, then looks it up
 * by fold type and expects a single fold carrying the notice's id. setUp initializes MMKV before
 * the database is touched. tearDown calls destoryNoticeDataBase after each test.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import static org.junit.Assert.assertEquals;

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeFold;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class NoticeFoldDaoTest {

    /** Room wants its queries off the main thread. */
    private static <T> T offMain(java.util.function.Supplier<T> work) throws InterruptedException {
        // The result travels back through the AtomicReference. join ensures the worker has
        // finished and its write is visible.
        AtomicReference<T> result = new AtomicReference<>();
        Thread t = new Thread(() -> result.set(work.get()));
        t.start();
        t.join();
        return result.get();
    }

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        NoticeDbManager.getInstance().destoryNoticeDataBase();
    }

    @Test
    public void foldedNoticesAreFoundByTheirFoldType() throws Exception {
        NoticeFoldDao dao = NoticeDbManager.getInstance().getNoticeDataBase().noticeFoldDao();
        Notice notice = new Notice();
        notice.id = 1;
        notice.type = NoticeType.LIKE_TAG_INTRO;
        notice.targetId = 7;
        notice.createTime = 1000;
        // The insert also runs off the main thread. The null return only satisfies the Supplier.
        offMain(() -> {
            dao.insertNewNotices(Collections.singletonList(notice));
            return null;
        });

        // The fold type is passed as the enum constant's name string, not as the enum itself.
        List<NoticeFold> folds = offMain(() -> dao.getAllNoticeByFoldType(NoticeType.LIKE_TAG_INTRO.name()));

        assertEquals(1, folds.size());
        assertEquals(1, folds.get(0).id);
    }
}
