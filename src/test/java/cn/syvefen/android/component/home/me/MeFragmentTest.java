/*
 * Hosts my page fragment, got from the user service, in a plain AppCompatActivity against the test
 * server, with a signed-in user. It checks that the days-and-posts line is built from the server's
 * answer. It then scrolls the post list with real touch events until my post's action button is
 * fully visible, taps it, and taps like in the popup. Last, it checks that the like request names
 * the post's id. A wrapping dispatcher answers any later homepage page with an empty list, so
 * loading more stops after one post. The helpers locate views by their text and synthesize the
 * swipe gestures.
 */
package cn.syvefen.android.component.home.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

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

    /**
     * Depth-first search for the first shown TextView with exactly this text. Unlike a rect check,
     * a row partly scrolled off still counts as shown.
     */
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

    /**
     * Finds the post's content text within the list, then climbs to the row that is a direct child
     * of the RecyclerView, and returns that row's action button. It returns null while the post is
     * not bound to any row.
     */
    private static View postAction(RecyclerView posts) {
        View row = shown(posts, "周末去看海");
        // The climb always ends at posts, because the text was found by searching inside posts.
        while (row != null && row.getParent() != posts) {
            row = (View) row.getParent();
        }
        return row == null ? null : row.findViewById(R.id.ivOtherAction);
    }

    /** A finger drawn up across the view's visible part, held still before it lifts (so no fling). */
    private static void swipeUp(View view) {
        Rect visible = new Rect();
        view.getGlobalVisibleRect(visible);
        long down = SystemClock.uptimeMillis();
        // Five y positions from just above the bottom edge up to just below the top. The last is
        // repeated, so the finger holds at the top.
        float[] ys = {visible.bottom - 1, visible.bottom - 20, visible.exactCenterY(), visible.top + 1, visible.top + 1};
        // Runs six events, i = 0..5: DOWN at i=0, MOVE for i=1..4, UP at i=5. For UP,
        // ys[Math.min(5, 4)] reuses the last y.
        for (int i = 0; i <= ys.length; i++) {
            int what = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times are down + 20·i, plus 300 ms for i ≥ 4. So moves land at 20, 40 and 60
            // ms, then 380 ms, and UP at 400 ms. The finger rests at top+1 from 60 ms to 400 ms,
            // leaving near-zero velocity at lift, so the list does not fling.
            MotionEvent event = MotionEvent.obtain(down, down + 20L * i + (i >= ys.length - 1 ? 300 : 0), what,
                    visible.exactCenterX(), ys[Math.min(i, ys.length - 1)], 0);
            // Dispatching from the root view sends the event down the hierarchy as a real touch
            // would, using the window coordinates taken from the global rect.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the scroll and layout work that the gesture posted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** One page a test: the square's post API keeps the first server's address for the process. */
    @Test
    public void myPageShowsMyDaysAndPostsThatTheServerAnswers() throws Exception {
        api.start();
        Mine me = new Mine();
        // Signs in as user 10001. The answers below reuse the same encrypted id, so the page
        // treats the profile and post as the viewer's own.
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.signature = "小鹿";
        DataCenter.updateWhenUserLogin(me, "token-10001");
        // registerDay 12 and postCount 3 are the two numbers that the me_time line must show.
        api.answers.put("/v2/user/info", "{\"userIdEcpt\":\"" + me.userIdEcpt + "\",\"signature\":\"小鹿\",\"registerDay\":\"12\",\"postCount\":3}");
        api.answers.put("/user/homepage/metrics", "{\"followNum\":2,\"beFollowNum\":5}");
        api.answers.put("/v5/post/homepage", "{\"type\":0,\"postList\":[{\"id\":901,\"type\":\"TEXT\",\"content\":\"周末去看海\","
                + "\"authorIdEcpt\":\"" + me.userIdEcpt + "\",\"createTime\":1797000000000}]}");
        api.answers.put("/v3/post/praise", "null");
        // Keeps TestApi's dispatcher so that requests other than a later homepage page still get
        // the canned answers.
        Dispatcher answers = api.server.getDispatcher();
        api.server.setDispatcher(new Dispatcher() { // the page after my one post is empty, as a real server's
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // A request with a non-empty lastId asks for the page after the first. It gets an
                // empty postList, while the first homepage request falls through to the canned
                // single post.
                String after = request.getRequestUrl().queryParameter("lastId");
                return request.getPath().contains("/v5/post/homepage") && after != null && !after.isEmpty()
                        ? new MockResponse().setBody("{\"code\":10001,\"success\":true,\"data\":{\"type\":0,\"postList\":[]}}")
                        : answers.dispatch(request);
            }
        });
        // the start looks the square service up once (HeavenModel.init), which registers the post rows' factories
        RingRouter.instance().service(SquareService.class);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment page = RingRouter.instance().service(IUserService.class).getMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Expected line, for example "12" + day_me + ", 3" + count_moment, built from the app's
        // own string resources, so it does not depend on their wording.
        String shown = "12" + host.getString(R.string.day_me) + ", 3" + host.getString(R.string.count_moment);
        // Waits until the view exists, me_time is inflated, and its text equals the expected line.
        TestApi.waitFor(() -> page.getView() != null && page.requireView().findViewById(R.id.me_time) != null
                && shown.contentEquals(((TextView) page.requireView().findViewById(R.id.me_time)).getText()));

        assertEquals(shown, ((TextView) page.requireView().findViewById(R.id.me_time)).getText().toString());

        // my post, liked from its row's action button
        RecyclerView posts = page.requireView().findViewById(R.id.userSquareRecyclerView);
        // Each poll swipes once if the button is not yet fully in view. The final check also needs
        // the scroll state to be idle, so the tap does not land while the list is still moving.
        TestApi.waitFor(() -> { // swipes the page up until the post's action shows whole, as a finger would
            View shownAction = postAction(posts);
            Rect visible = new Rect();
            // The button counts as whole only when its visible rect height equals its full height.
            // A clipped button fails this check and triggers another swipe.
            if (shownAction != null && shownAction.getGlobalVisibleRect(visible) && visible.height() == shownAction.getHeight()
                    && posts.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                return true;
            }
            swipeUp(posts);
            return false;
        });
        View action = postAction(posts);
        Tap.on(action);
        // The action opens a PopupWindow, which the shadow application records as the latest one.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        View like = popup.getContentView().findViewById(R.id.flLike);
        // Lets the popup finish its posted layout before its like button is tapped.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Tap.on(like);
        TestApi.waitFor(() -> api.requests.containsKey("/v3/post/praise"));

        // The like request's postId must be 901, the id of the only post in the canned homepage
        // answer.
        assertEquals("901", api.requests.get("/v3/post/praise").getRequestUrl().queryParameter("postId"));
    }
}
