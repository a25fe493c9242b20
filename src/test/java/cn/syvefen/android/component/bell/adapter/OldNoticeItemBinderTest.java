/*
 * Stores two notices in the Room notice table, lists only one of them in a NoticeMsgAdapter on a
 * RecyclerView, clicks that row and polls the table until its read flag is set, then checks that
 * the other notice stayed unread. Each database call runs on a short-lived thread that is joined
 * at once, because Room refuses queries on the main thread, while the main looper is idled for the
 * UI. tearDown destroys the notice database so the next test starts with an empty table.
 */
package cn.syvefen.android.component.bell.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.bell.newnotice.NewNoticeHandler;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tapping an unread notice in the bell's list marks it read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class OldNoticeItemBinderTest {

    @After
    public void tearDown() {
        NoticeDbManager.getInstance().destoryNoticeDataBase();
    }

    /**
     * Only id and type are set; every other field keeps its default value.
     */
    private static Notice notice(long id, NoticeType type) {
        Notice n = new Notice();
        n.id = id;
        n.type = type;
        return n;
    }

    /** Room wants its queries off the main thread. */
    private static boolean read(NoticeDao dao, NoticeType type) throws InterruptedException {
        AtomicBoolean read = new AtomicBoolean();
        // get(0) needs at least one stored notice of the type; with none, the worker thread dies
        // on the index, the flag stays false and the method returns false.
        Thread t = new Thread(() -> read.set(dao.queryNoticeByType(type).get(0).read));
        t.start();
        t.join();
        return read.get();
    }

    @Test
    public void tappingANoticeWithNoPostLeavesOtherSuchNoticesUnread() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
        NoticeDao dao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao();
        Notice helper = notice(1, NoticeType.CONTRIBUTION_ASSISTANT);
        Thread store = new Thread(() -> dao.insertNotice(helper, notice(2, NoticeType.FOLLOW_YOU)));
        store.start();
        store.join();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The handler is a dynamic proxy: every method answers 0 when it returns int and null for
        // any other return type, so the adapter can call into it without a real handler.
        NoticeMsgAdapter adapter = new NoticeMsgAdapter(page, (NewNoticeHandler) Proxy.newProxyInstance(
                NewNoticeHandler.class.getClassLoader(), new Class<?>[]{NewNoticeHandler.class}, (p, m, a) -> m.getReturnType() == int.class ? 0 : null));
        // Only the contribution-assistant notice is bound; the follow notice sits in the table but
        // never in the list, so a change to it could only come from the click path touching other
        // rows.
        adapter.addDataList(Collections.singletonList(helper));
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(adapter);
        page.setContentView(list);
        // Running the main looper lets the RecyclerView lay out and bind its first row, so
        // getChildAt(0) returns a view to click.
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(0).performClick();
        // Polls up to 100 times, each a 50 ms sleep plus 50 ms of main-looper time, so about 5 s;
        // a notice still unread after that fails the assertion below.
        TestApi.waitFor(() -> {
            try {
                return read(dao, NoticeType.CONTRIBUTION_ASSISTANT);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });

        assertTrue(read(dao, NoticeType.CONTRIBUTION_ASSISTANT));
        assertFalse(read(dao, NoticeType.FOLLOW_YOU));
    }
}
