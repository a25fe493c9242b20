package cn.syvefen.android.component.home.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.compoentservice.SquareService;
import cn.syvefen.android.user.service.IUserService;
import cn.quarolor.android.component.RingRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** My page, the fragment that the user service hands to the main screen's last tab. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    private static View shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** One page a test: the square's post API keeps the first server's address for the process. */
    @Test
    public void myPageShowsMyDaysAndPostsThatTheServerAnswers() throws Exception {
        api.start();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.signature = "小鹿";
        DataCenter.updateWhenUserLogin(me, "token-10001");
        api.answers.put("/v2/user/info", "{\"userIdEcpt\":\"" + me.userIdEcpt + "\",\"signature\":\"小鹿\",\"registerDay\":\"12\",\"postCount\":3}");
        api.answers.put("/user/homepage/metrics", "{\"followNum\":2,\"beFollowNum\":5}");
        api.answers.put("/v5/post/homepage", "{\"type\":0,\"postList\":[{\"id\":901,\"type\":\"TEXT\",\"content\":\"周末去看海\","
                + "\"authorIdEcpt\":\"" + me.userIdEcpt + "\",\"createTime\":1797000000000}]}");
        api.answers.put("/v3/post/praise", "null");
        // the start looks the square service up once (HeavenModel.init), which registers the post rows' factories
        RingRouter.instance().service(SquareService.class);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment page = RingRouter.instance().service(IUserService.class).getMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        String shown = "12" + host.getString(R.string.day_me) + ", 3" + host.getString(R.string.count_moment);
        TestApi.waitFor(() -> page.getView() != null && page.requireView().findViewById(R.id.me_time) != null
                && shown.contentEquals(((TextView) page.requireView().findViewById(R.id.me_time)).getText()));

        assertEquals(shown, ((TextView) page.requireView().findViewById(R.id.me_time)).getText().toString());

        // my post, liked from its row's action button
        RecyclerView posts = page.requireView().findViewById(R.id.userSquareRecyclerView);
        TestApi.waitFor(() -> { // scrolls down until the post shows, as a finger would
            posts.scrollToPosition(posts.getAdapter() == null ? 0 : posts.getAdapter().getItemCount() - 1);
            return shown(posts, "周末去看海") != null;
        });
        View row = shown(posts, "周末去看海");
        while (row.getParent() != posts) {
            row = (View) row.getParent();
        }
        View action = row.findViewById(R.id.ivOtherAction);
        Tap.on(action);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        View like = popup.getContentView().findViewById(R.id.flLike);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Tap.on(like);
        TestApi.waitFor(() -> api.requests.containsKey("/v3/post/praise"));

        assertEquals("901", api.requests.get("/v3/post/praise").getRequestUrl().queryParameter("postId"));
    }
}
