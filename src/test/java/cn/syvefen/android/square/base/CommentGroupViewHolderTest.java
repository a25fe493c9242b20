/*
 * Checks CommentGroupViewHolder.doDeleteComment against a MockWebServer that refuses to delete
 * comment 7 with code 10003 and accepts every other delete with 10001. The test sets up storage
 * and the shadow network itself, points ApiConstants.NEW_APIA at the server and builds a holder on
 * an inflated binding inside a bare FragmentActivity. The holder gets an adapter over a shared
 * rows list and a post with two comments, and both comments are then deleted in order. Afterwards
 * only the refused comment may remain in rows, and the post's count must drop by exactly one.
 */
package cn.syvefen.android.square.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiManager;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.ringnet.SNet;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.databinding.ItemCommentGroupBinding;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A post's comment rows: deleting one of the user's comments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class CommentGroupViewHolderTest {

    /**
     * Started inside the test rather than in a setup method, but tearDown still shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Only the id is set; the delete request's path is built from it, and that path is what the
     * dispatcher tells apart.
     */
    private static CommentInfo comment(long id) {
        CommentInfo c = new CommentInfo();
        c.id = id;
        return c;
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheCommentAndTheCount() throws Exception {
        // The server refuses to delete comment 7 and deletes comment 8.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A prefix match, so a path for comment 70 would also be refused; the test only
                // uses ids 7 and 8.
                return new MockResponse().setBody(request.getPath().startsWith("/comments/7")
                        ? "{\"code\":10003,\"message\":\"busy\",\"data\":null}"
                        : "{\"code\":10001,\"message\":\"ok\",\"data\":null}");
            }
        });
        server.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        SNet.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        RingNet.reset(DomainsManager.getDomainMap(0));
        ApiConstants.NEW_APIA = RingApiManager.getInstance().obtainApiByUrl(server.url("/").toString());

        // The activity only supplies a context for inflating the comment row's binding.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentGroupViewHolder holder = new CommentGroupViewHolder(
                ItemCommentGroupBinding.inflate(LayoutInflater.from(activity)), null);
        CommentInfo refused = comment(7);
        CommentInfo deleted = comment(8);
        List<Object> rows = new ArrayList<>(List.of(refused, deleted));
        // Layout id 0 and an empty convert are enough because nothing is drawn; the test watches
        // the rows list that the adapter holds.
        holder.setDetailCommentAdapter(new BaseQuickAdapter<Object, BaseViewHolder>(0, rows) {
            @Override
            protected void convert(BaseViewHolder h, Object item) {
            }
        });
        // Post 42 with a count of 2 matches the two rows, so a correct run ends with the count at
        // 1.
        holder.setPost(new Post());
        holder.getPost().id = 42;
        holder.getPost().comments = 2;

        holder.doDeleteComment(refused);
        // Blocks until the refused delete has reached the server, so the two requests arrive in a
        // known order.
        server.takeRequest();
        holder.doDeleteComment(deleted);
        // Up to 100 rounds of 30 ms, about 3 seconds, idling the main looper so the delete's
        // callback can remove the row; the loop stops as soon as comment 8 is gone.
        for (int i = 0; i < 100 && rows.contains(deleted); i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        // Comment 7 stays because its delete was refused, and comment 8 is removed.
        assertEquals(List.of(refused), rows);
        assertEquals(1, holder.getPost().comments);
    }
}
