/*
 * Opens the group-creation screen through the router, as the app does, with an empty friend list
 * as the server's answer, and checks that the empty-list hint shows. setUp puts canned answers on
 * the test server and starts it. It then waits until the app's config update calls back, so the
 * test body only runs after that update has finished. The test takes the intent the route started,
 * builds that activity, and polls until the list request has been sent and the hint is visible on
 * screen.
 */
package cn.syvefen.android.component.group.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.startup.api.model.config.ConfigUpdate;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Group create's friend list, opened by its route as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateGroupSelectFriendFragmentTest {
    private final TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        api.answers.put("/message/getGroupConfigLimit", "{\"limitSize\":14,\"currSize\":0}");
        api.start();
        api.answers.put("/app/apollo/config", "{}");
        boolean[] applied = new boolean[1];
        // The callback can only flag completion through the one-element array, because a lambda
        // cannot assign a local; waitFor polls that flag.
        ConfigUpdate.update(() -> {
            applied[0] = true;
            return Unit.INSTANCE;
        });
        TestApi.waitFor(() -> applied[0]);
    }

    @After
    public void tearDown() throws Exception {
        // Each test instance owns its own TestApi server, which is stopped here.
        api.server.shutdown();
    }

    /**
     * Depth-first search for a TextView whose text equals the given text, that is shown, and that
     * has some area inside the window (getGlobalVisibleRect returns true). A view that is not a
     * ViewGroup ends the loop without any pass.
     */
    private static boolean onScreen(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v.getGlobalVisibleRect(new Rect());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (onScreen(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void noFriendsShowsTheNoFriendsHint() throws Exception {
        api.answers.put("/user/follow/getList", "{\"userList\":[],\"pageCursor\":\"-1\"}");
        RingRouter.instance().build("/im/GroupCreateActivity").withString("tabIndex", "0").withString("source", "0").navigate();
        Intent[] next = new Intent[1];
        // Robolectric only records the activity that the route starts. This polls the shadow
        // application until that intent shows up and keeps it in the one-slot array.
        TestApi.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The class comes from the intent's component, so the test builds whatever activity the
        // route resolves to. setup() runs it through create, start and resume.
        View root = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                .setup().get().getWindow().getDecorView();
        // Both conditions are polled together, so the assertions below only run once the list
        // request has gone out and the hint has rendered.
        TestApi.waitFor(() -> api.requests.containsKey("/user/follow/getList") && onScreen(root, "暂无好友"));
        assertTrue(api.requests.containsKey("/user/follow/getList"));
        assertTrue(onScreen(root, "暂无好友"));
    }
}
