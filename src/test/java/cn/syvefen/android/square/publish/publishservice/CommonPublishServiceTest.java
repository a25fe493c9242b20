/*
 * Runs the text-post publish path end to end against a local mock server, then checks the outgoing
 * request, the toast and the saved drafts and retry tasks. setUp points the publish API at the
 * server, marks the device online, installs a signed-in user with postCount 3 and clears any
 * drafts, publish status and failed tasks left by an earlier test. publish() drives the real start
 * call, checks which service it chose, runs that service and pumps the main looper until a toast
 * appears. Each test queues exactly one response before calling publish(), because the helper
 * takes one request from the server.
 */
package cn.syvefen.android.square.publish.publishservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingApiManager;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.ringnet.SNet;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.task.PublishUploadManager;
import cn.syvefen.android.square.task.PublishUploadTask;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.tencent.mmkv.MMKV;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Publishing a text post: what the server is sent, what the person is told, and the draft kept for a retry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class CommonPublishServiceTest {

    /**
     * Started in setUp and shut down in tearDown, so each test gets a fresh server and its own
     * request queue.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Storage has to be initialised before anything reads or writes the drafts and settings
        // kept in it, which the cleanup calls below already do.
        SKV.init(true);
        // The phone is online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        SNet.INSTANCE.setContext(app);
        RingNet.reset(DomainsManager.getDomainMap(0));
        // Only the API object in NEW_APIA is redirected, so the publish request goes to the mock
        // server while the rest keep the domain map reset above.
        ApiConstants.NEW_APIA = RingApiManager.getInstance().obtainApiByUrl(server.url("/").toString());
        Mine me = new Mine();
        me.userIdEcpt = "me-ecpt";
        me.postCount = 3;
        // The user is written straight into DataCenter's static field; the success test expects
        // its postCount to go from 3 to 4.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
        PostPublishUtil.clean();
        PostPublishUtil.resetPublishStatus();
        // The loop walks a copy, so removing tasks cannot disturb the iteration even if
        // getFailTasks hands back the manager's own list.
        for (PublishUploadTask task : new ArrayList<>(PublishUploadManager.getInstance().getFailTasks())) {
            PublishUploadManager.getInstance().removeFailTask(task);
        }
    }

    @After
    public void tearDown() throws Exception {
        // The static user and publish status would otherwise carry over into the next test class
        // run in the same process.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        PostPublishUtil.resetPublishStatus();
        server.shutdown();
    }

    /** Starts the publish as the publish screen does and runs the service that the start picks. */
    private RecordedRequest publish(String text) throws Exception {
        // Only the text is set; the empty media list makes this a post with no uploads, so the
        // service can go straight to the add-post request.
        Post post = new Post();
        post.content = text;
        PostPublishUtil.startService(app, post, new ArrayList<PublishChain.MediaChain>(),
                PostPublishUtil.Type.TYPE_TEXT_IMG, "publish", false);
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        // Fails early if startService picked another service class, before that class is ever
        // built.
        assertEquals(APublishService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 mimic the system's first delivery of the intent to the service.
        Robolectric.buildService(APublishService.class, started).create().startCommand(0, 1);
        // The request is made from the main thread's queue and answered there once the IO thread has it.
        for (int i = 0; i < 100 && (ShadowToast.getLatestToast() == null); i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null if nothing arrived within a second, which makes the first assertion on the
        // request fail with a NullPointerException.
        return server.takeRequest(1, TimeUnit.SECONDS);
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The cast assumes the toast carries a TextView as its view; a toast without a view yields
        // null here.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    @Test
    public void aTextPostIsSentAndMarkedPublished() throws Exception {
        // Code 10001 with newPostId 880 is the success case; the assertions below show the id
        // being copied into the saved draft.
        server.enqueue(new MockResponse().setBody(
                "{\"code\":10001,\"message\":\"ok\",\"data\":{\"newPostId\":880,\"locationStr\":\"\",\"firstPost\":false}}"));

        RecordedRequest request = publish("今天的第一条瞬间");

        assertEquals("POST", request.getMethod());
        assertTrue(request.getPath(), request.getPath().startsWith("/v4/post/add"));
        assertTrue(request.getBody().readUtf8().contains("\"content\":\"今天的第一条瞬间\""));
        assertEquals("发布成功", toast());
        List<Post> drafts = PostPublishUtil.getDraftPost();
        assertEquals(1, drafts.size());
        assertEquals(880L, drafts.get(0).id);
        // sendStatus 1 is what a successfully published draft carries in this test.
        assertEquals(1, drafts.get(0).sendStatus);
        assertEquals(4, DataCenter.getUser().postCount);
        // The publish lock must be released afterwards, or no further post could be started.
        assertTrue(APublishService.canPublish);
    }

    @Test
    public void aSuccessWithoutDataDoesNotCrash() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":null}"));

        Throwable[] crash = new Throwable[1];
        // Exceptions thrown while the main looper is idled on this thread land in crash[0] instead
        // of ending the test, and the handler is removed straight afterwards.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        publish("没有返回数据的瞬间");
        Thread.currentThread().setUncaughtExceptionHandler(null);

        assertEquals("发布成功", toast());
        assertEquals(null, crash[0]);
    }

    @Test
    public void aNetworkFailureKeepsThePostAsAnUnsentDraft() throws Exception {
        // Code 100010 leads to the network-failure text asserted below, rather than the success
        // text.
        server.enqueue(new MockResponse().setBody("{\"code\":100010,\"message\":\"network\",\"data\":null}"));

        publish("发不出去的瞬间");

        assertEquals("网络异常导致瞬间发布失败，已为您保存草稿", toast());
        List<Post> drafts = PostPublishUtil.getDraftPost();
        assertEquals(1, drafts.size());
        assertEquals("发不出去的瞬间", drafts.get(0).content);
        List<PublishUploadTask> retry = PublishUploadManager.getInstance().getFailTasks();
        assertEquals(1, retry.size());
        // The retry task keeps its own copy of the post, so both the draft list and the fail-task
        // list are checked.
        assertEquals("发不出去的瞬间", retry.get(0).getPostResendCash().post.content);
        assertTrue(APublishService.canPublish);
    }
}
