/*
 * Drives the group apply pages against a TestApi server whose canned answers are keyed by request
 * path, and shuts the server down after each test. One test opens the apply list by route, taps
 * the row and checks the ids handed to the detail page. The other feeds a new intent to an open
 * detail page and checks that the page loads and agrees to the apply that intent names.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.group.bean.ApplyRecordModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A group's apply list and an apply's detail, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupApplyTest {
    /**
     * Holds the canned answers and the recorded requests and bodies that the tests read by path.
     * JUnit makes a new instance of the class for each test, so each test has its own.
     */
    private final TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        api.answers.put("/message/getAllApplyList", "{\"pageIndex\":1,\"pageSize\":20,\"list\":[{\"id\":77,\"status\":1,\"signature\":\"小明\",\"reason\":\"想一起爬山\"}]}");
        api.answers.put("/message/getApplyDetail", "{\"id\":77,\"status\":1,\"signature\":\"小明\",\"reason\":\"想一起爬山\",\"source\":1}");
        api.answers.put("/message/reviewApply", "{\"success\":true}");
        GroupSquareTest.serve(api);
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void aTappedApplyRowHandsItsRecordToTheDetail() throws Exception {
        RingRouter.instance().build("/im/GroupApplyListActivity").withLong("group_id", 1001L).navigate();
        View list = GroupSquareTest.open(GroupSquareTest.started());
        TestApi.waitFor(() -> GroupSquareTest.onScreen(list, "小明"));
        assertTrue(Tap.text(list, "小明"));
        Intent detail = GroupSquareTest.started();
        // Both the long extra and the parcelable record must carry id 77, which comes from the
        // list answer; the 0 default would reveal a missing extra.
        assertEquals(77L, detail.getLongExtra("apply_id", 0));
        ApplyRecordModel record = detail.getParcelableExtra(GroupApplyDetailActivity.KEY_PARAM);
        // A missing record compares null with 77, so the assertion fails instead of throwing.
        assertEquals(Long.valueOf(77L), record == null ? null : record.getId());
    }

    @Test
    public void aReusedDetailLoadsAndAgreesToTheNewApply() throws Exception {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), GroupApplyDetailActivity.class).putExtra("group_id", 1001L).putExtra("apply_id", 77L);
        ActivityController<GroupApplyDetailActivity> shown = Robolectric.buildActivity(GroupApplyDetailActivity.class, first).setup();
        TestApi.waitFor(() -> api.requests.containsKey("/message/getApplyDetail"));
        // Cleared so that the checks below see only the request made after the new intent.
        api.requests.clear();
        shown.newIntent(new Intent(first).putExtra("group_id", 1002L).putExtra("apply_id", 88L)); // singleTop: the open detail is reused
        View page = shown.get().getWindow().getDecorView();
        TestApi.waitFor(() -> api.requests.containsKey("/message/getApplyDetail") && GroupSquareTest.onScreen(page, "同意"));
        assertEquals("88", api.requests.get("/message/getApplyDetail").getRequestUrl().queryParameter("applyId"));
        assertTrue(Tap.text(page, "同意"));
        TestApi.waitFor(() -> api.bodies.containsKey("/message/reviewApply"));
        // The detail answer still returns id 77, so "id":88 here shows that the reviewed id comes
        // from the new intent, not from the loaded record.
        assertTrue(api.bodies.get("/message/reviewApply").contains("\"id\":88"));
    }
}
