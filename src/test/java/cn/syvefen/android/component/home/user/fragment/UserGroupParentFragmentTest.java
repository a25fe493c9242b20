/*
 * Robolectric test of the groups tab on the follow page, opened with initIdx 1 and groups answered
 * by the test server. setUp starts the server and rebuilds the static group API service; tearDown
 * shuts the server down. The test finds the tab fragment's view and types into its search. A
 * matching search must show 读书会, and a search that matches nothing must show the empty layout
 * without leaving the earlier result on screen.
 */
package cn.syvefen.android.component.home.user.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.group.ChatGroupApiService;
import cn.syvefen.android.component.home.api.group.IChatGroupApi;
import cn.syvefen.android.net.RingApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The groups tab of the follow page, opened on that tab by the route "/user/FollowActivity". */
@RunWith(RobolectricTestRunner.class)
public class UserGroupParentFragmentTest {
    /**
     * A fresh TestApi per test instance.
     */
    private final TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        // Started before the static field is replaced, so the service is built while this test's
        // server is running.
        api.start();
        // the list's API service keeps the address it was first made with (once a process), each test has its own server
        ReflectionHelpers.setStaticField(ChatGroupApiService.class, "api", RingApiManager.getInstance().obtainApi(IChatGroupApi.class));
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /** A text view showing exactly this text, on the screen. */
    private static boolean onScreen(View v, String text) {
        // Matches exact text, including styled text, only when the view and its ancestors are
        // visible and some part of it is on screen.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v.getGlobalVisibleRect(new Rect());
        }
        // Depth-first; the first visible match ends the walk.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (onScreen(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aSearchThatFindsNothingShowsNoGroupOfTheSearchBefore() throws Exception {
        api.answers.put("/message/group/my-follows", "[{\"id\":1,\"groupId\":1001,\"groupName\":\"周末徒步\"},"
                + "{\"id\":-1,\"groupId\":1002,\"groupName\":\"读书会\"}]");
        // An empty object answers the follower count call the page makes.
        api.answers.put("/follow/users/count", "{}");
        // initIdx 1 opens the follow page on the groups tab.
        RingRouter.instance().build("/user/FollowActivity").withInt("initIdx", 1).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        View[] groups = new View[1];
        // The fragments are scanned again on each poll, because the tab's fragment and its view
        // may not exist yet; the wait ends only once 读书会 is visible in it.
        TestApi.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
                if (f instanceof UserGroupParentFragment && f.getView() != null) {
                    groups[0] = f.getView();
                }
            }
            return groups[0] != null && onScreen(groups[0], "读书会");
        });
        View tab = groups[0];
        // Tapping the search field puts the tab into search mode before any text is typed.
        Tap.on(((CommonSearchView) tab.findViewById(R.id.searchLayout)).getEtSearch());
        CommonSearchView search = tab.findViewById(R.id.v_search);
        View found = tab.findViewById(R.id.follow_list);
        search.getEtSearch().setText("读书");
        TestApi.waitFor(() -> onScreen(found, "读书会"));
        assertTrue(onScreen(found, "读书会"));

        // 读书x matches neither group name, so the filter leaves no rows.
        search.getEtSearch().setText("读书x");
        View none = tab.findViewById(R.id.ll_search_empty);
        // Both conditions are needed: the empty layout showing and no 读书会 row left over from the
        // previous search.
        TestApi.waitFor(() -> none.isShown() && !onScreen(found, "读书会"));
        assertTrue(none.isShown());
        assertFalse(onScreen(found, "读书会"));
    }
}
