/*
 * Opens the following and followers lists through their routes against canned answers from the
 * shared follow-list endpoint. It checks the names shown, the request's query, row taps, and the
 * search panel. The helpers find every shown RecyclerView with the id list. They read each adapter
 * position by scrolling to it and forcing a measure and layout at 1080×1920. So rows below the
 * fold are bound and can be read or tapped without touch scrolling. setUp starts the server before
 * any route opens, and every test puts its answer before opening a page. The routes carry isMe and
 * targetIdEcpt, which decide whose lists are asked for.
 */
package cn.syvefen.android.component.home.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.home.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My following and followers lists, opened as the count buttons of my page open them. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {
    private final TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        api.start();
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /** The name on each row of the shown lists, top to bottom (each row is brought on screen in turn). */
    private static List<String> names(Activity page) {
        // Positions whose row has no name view add nothing, so the result can be shorter than the
        // item count.
        List<String> names = new ArrayList<>();
        for (RecyclerView list : lists(page.getWindow().getDecorView(), new ArrayList<>())) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                // scrollToPosition only requests a layout. The explicit measure and layout below
                // make the RecyclerView bind the row at once, so findViewByPosition can return it.
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                // Returns null when the position was not laid out, for example when it lies beyond
                // the measured 1920 height after scrolling.
                View row = list.getLayoutManager().findViewByPosition(i);
                TextView name = row == null ? null : row.findViewById(R.id.name);
                if (name != null) {
                    names.add(name.getText().toString());
                }
            }
        }
        return names;
    }

    /** The row of the shown lists at this position, laid out on screen. */
    private static View row(Activity page, int position) {
        // Only the side effect of names() is used here: every shown list has already been scrolled
        // and laid out through all its positions.
        names(page);
        for (RecyclerView list : lists(page.getWindow().getDecorView(), new ArrayList<>())) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Returns the first list that has a row at this position. With two matching lists, the
            // earlier one in depth-first order wins.
            View row = list.getLayoutManager().findViewByPosition(position);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        // Only shown RecyclerViews with the id list are collected. The recursion below also
        // continues inside a matched list.
        if (v instanceof RecyclerView && v.isShown() && v.getId() == R.id.list) {
            out.add((RecyclerView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                lists(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static Activity open(String route) throws Exception {
        // Opens a page as the viewer's own lists: isMe true, targetIdEcpt "me-ecpt", which is
        // checked in a request's query below.
        RingRouter.instance().route(route).withBoolean("isMe", true).withString("targetIdEcpt", "me-ecpt").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }

    @Test
    public void anotherUsersListsOfferNoOneKeyClean() throws Exception {
        // the button clears the viewer's own lists ("MY_FOLLOW", "MY_FANS"), not the shown user's
        api.answers.put("/v2/user/follow/getList", "{\"pageCursor\":\"-1\",\"userList\":[]}");
        // Both list routes are checked in turn with the same empty answer, each for another user
        // (isMe false).
        for (String route : new String[] {"/home/UserCenterFollowActivity", "/home/UserCenterFollowedActivity"}) {
            RingRouter.instance().route(route).withBoolean("isMe", false).withString("targetIdEcpt", "u2").navigate();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity list = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                    .setup().get();
            // The route string is the failure message, so a failure names the page that showed the
            // button.
            assertFalse(route, list.findViewById(R.id.imv_onekey_clean).isShown());
        }
    }

    @Test
    public void theListsShowTheUsersThatTheServerAnswers() throws Exception {
        api.answers.put("/v2/user/follow/getList", "{\"pageCursor\":\"-1\",\"userList\":["
                + "{\"userIdEcpt\":\"u1\",\"signature\":\"小鹿\",\"followState\":1},"
                + "{\"userIdEcpt\":\"u2\",\"signature\":\"阿木\",\"alias\":\"老木\",\"followState\":1}]}");
        Activity following = open("/home/UserCenterFollowActivity");
        // Polls until at least two named rows can be read, since the answer arrives
        // asynchronously.
        TestApi.waitFor(() -> names(following).size() >= 2);
        // The second user has an alias, so the row shows "老木" instead of its signature "阿木".
        assertEquals("[小鹿, 老木]", names(following).subList(0, 2).toString());
        // The following page asks with followType 1 for the target given in the route.
        assertEquals("1", api.requests.get("/v2/user/follow/getList").getRequestUrl().queryParameter("followType"));
        assertEquals("me-ecpt", api.requests.get("/v2/user/follow/getList").getRequestUrl().queryParameter("targetIdEcpt"));

        // Replaces the answer before the followers page opens; the followers page then reads the
        // new single user.
        api.answers.put("/v2/user/follow/getList", "{\"pageCursor\":\"-1\",\"userList\":["
                + "{\"userIdEcpt\":\"u3\",\"signature\":\"星星\",\"followState\":2}]}");
        Activity followers = open("/home/UserCenterFollowedActivity");
        TestApi.waitFor(() -> names(followers).contains("星星"));
        assertEquals("星星", names(followers).get(0));
        // The requests entry for this path now holds the followers page's request, which asks with
        // followType 3.
        assertEquals("3", api.requests.get("/v2/user/follow/getList").getRequestUrl().queryParameter("followType"));
    }

    @Test
    public void tappingARowOpensThatUsersPage() throws Exception {
        api.answers.put("/v2/user/follow/getList", "{\"pageCursor\":\"-1\",\"userList\":["
                + "{\"userIdEcpt\":\"u1\",\"signature\":\"小鹿\",\"followState\":1},"
                + "{\"userIdEcpt\":\"u2\",\"signature\":\"阿木\",\"followState\":1}]}");
        Activity following = open("/home/UserCenterFollowActivity");
        TestApi.waitFor(() -> names(following).size() >= 2);

        // row(following, 1) is the second user, u2, laid out on screen so it can be tapped.
        Tap.on(row(following, 1));
        Intent[] opened = new Intent[1];
        // Polls, because the tap may start the user's page through posted work.
        TestApi.waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent started = opened[0];
        assertEquals(UserHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("u2", started.getStringExtra(UserHomeActivity.KEY_USER_ID_ECPT));
        // The page is opened with the source FOLLOW, besides the user's id.
        assertEquals("FOLLOW", started.getStringExtra(UserHomeActivity.KEY_SOURCE));

        // the user's page opens and asks for that user
        api.answers.put("/v2/user/info", "{\"userIdEcpt\":\"u2\",\"signature\":\"阿木\"}");
        api.answers.put("/furion/querySuggestAction", "{}");
        // The answers above are set before the activity is built, because it asks for the user as
        // it starts.
        Robolectric.buildActivity(UserHomeActivity.class, started).setup();
        TestApi.waitFor(() -> api.requests.containsKey("/v2/user/info"));
        // The info request asks for the tapped user's id, u2.
        assertEquals("u2", api.requests.get("/v2/user/info").getRequestUrl().queryParameter("userIdEcpt"));
    }

    @Test
    public void aSearchedUserCanBeTappedAndTheSearchCancelled() throws Exception {
        api.answers.put("/v2/user/follow/getList", "{\"pageCursor\":\"-1\",\"userList\":["
                + "{\"userIdEcpt\":\"u2\",\"signature\":\"阿木\",\"followState\":1}]}");
        Activity following = open("/home/UserCenterFollowActivity");
        TestApi.waitFor(() -> names(following).size() >= 1);
        // Tapping the search field in the header opens a separate search panel, with its own
        // search view, v_search.
        Tap.on(((CommonSearchView) following.findViewById(R.id.searchLayout)).getEtSearch());
        CommonSearchView search = following.findViewById(R.id.v_search);
        // Only the text is set, with no editor action. Results are expected to filter as the text
        // changes, and "阿" matches the one user, 阿木.
        search.getEtSearch().setText("阿");
        RecyclerView results = following.findViewById(R.id.follow_list);
        // Waits until the results list is shown and has bound at least one row.
        TestApi.waitFor(() -> results.isShown() && results.getChildCount() > 0);

        Tap.on(results.getChildAt(0));
        Intent[] opened = new Intent[1];
        TestApi.waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(UserHomeActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("u2", opened[0].getStringExtra(UserHomeActivity.KEY_USER_ID_ECPT));

        Tap.on(search.getTvRight()); // 取消, at the top of the search panel
        // Cancelling hides the results and the whole search panel, lin_search.
        TestApi.waitFor(() -> !results.isShown());
        assertFalse(following.findViewById(R.id.lin_search).isShown());
    }
}
