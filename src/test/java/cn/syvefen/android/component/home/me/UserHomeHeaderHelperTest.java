/*
 * Opens another user's page through the route "/user/userHomeActivity", signed in as a different
 * user, against canned server answers. It checks two things in the header. Tapping the follow
 * count starts the follow-list activity for that user. A brand user whose answer carries tags and
 * no entrance name shows exactly one entry in the operation list. Each test first calls the
 * sign-in helper, which also starts the server, then opens the page and polls for the header view
 * it needs.
 */
package cn.syvefen.android.component.home.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.UserCenterFollowActivity;
import cn.syvefen.android.component.home.user.UserHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The header of another user's page, opened by the route "/user/userHomeActivity". */
@RunWith(RobolectricTestRunner.class)
public class UserHomeHeaderHelperTest {
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /** Signs in as user 10001 and answers user 10002 with these extra fields; returns 10002's id. */
    private String signInAndAnswerAnotherUser(String fields) throws Exception {
        // Starts the server here, so each test must call this before open() triggers any request.
        api.start();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        DataCenter.updateWhenUserLogin(me, "token-10001");
        String other = DataCenter.genUserIdEcpt("10002");
        // Appends the extra fields right after "state":0 inside the JSON object, so fields must be
        // empty or begin with a comma.
        api.answers.put("/v2/user/info", "{\"userIdEcpt\":\"" + other + "\",\"signature\":\"阿木\",\"state\":0" + fields + "}");
        api.answers.put("/user/homepage/metrics", "{\"followNum\":2,\"beFollowNum\":5}");
        api.answers.put("/furion/querySuggestAction", "{}");
        return other;
    }

    private static UserHomeActivity open(String user) {
        // Reads the started intent right after navigate() without polling, so it relies on the
        // route having started the activity by the time navigate() returns.
        RingRouter.instance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", user).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(UserHomeActivity.class, started).setup().get();
    }

    @Test
    public void tappingTheFollowCountOpensTheUsersFollowList() throws Exception {
        String other = signInAndAnswerAnotherUser("");
        UserHomeActivity page = open(other);
        View screen = page.getWindow().getDecorView();
        // The follow container is inflated before the profile loads, so the wait also requires it
        // to be shown.
        TestApi.waitFor(() -> screen.findViewById(R.id.ll_follow_container) != null
                && screen.findViewById(R.id.ll_follow_container).isShown());

        Tap.on(screen.findViewById(R.id.ll_follow_container));
        shadowOf(Looper.getMainLooper()).idle();

        // The tap should start exactly one new activity, recorded by the shadow application.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UserCenterFollowActivity.class.getName(), next.getComponent().getClassName());
        // The follow list is keyed by the viewed user's encrypted id, not the viewer's.
        assertEquals(other, next.getStringExtra("targetIdEcpt"));
    }

    @Test
    public void aBrandWithOneTagAndNoEntranceNameShowsItsTagEntry() throws Exception {
        // A brand user with brand tags turned on, a single related-tags value, and no entrance
        // name field.
        String other = signInAndAnswerAnotherUser(
                ",\"brandUser\":true,\"brandUserInfo\":{\"showBrandTags\":true,\"brandRelateTags\":\"12\"}");
        UserHomeActivity page = open(other);
        View screen = page.getWindow().getDecorView();
        // Polls until the operation list is shown and has laid out exactly one child, which is the
        // tag entry.
        TestApi.waitFor(() -> screen.findViewById(R.id.rv_operation_config) != null
                && screen.findViewById(R.id.rv_operation_config).isShown()
                && ((RecyclerView) screen.findViewById(R.id.rv_operation_config)).getChildCount() == 1);

        RecyclerView entries = screen.findViewById(R.id.rv_operation_config);
        assertTrue(entries.isShown());
        assertEquals(1, entries.getChildCount());
    }
}
