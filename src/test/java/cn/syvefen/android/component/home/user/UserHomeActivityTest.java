/*
 * Robolectric tests of another user's home page, opened by route with that user's encrypted id
 * while signed in as a different user. signInAndAnswerAnotherUser starts the test server, signs in
 * as 10001 through DataCenter and answers the profile request for 10002; each test must call it
 * first, because that is where the server starts. Each test then adds answers for topics or posts,
 * opens the page, polls until the expected texts are visible and checks both the screen and the
 * requests the page sent.
 */
package cn.syvefen.android.component.home.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.home.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another user's page, opened by the route "/user/userHomeActivity" with the user's id. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {
    /**
     * A fresh TestApi per test, since JUnit creates a new instance for each one.
     */
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /** Signs in as user 10001 and answers for another user; returns that user's id. */
    private String signInAndAnswerAnotherUser() throws Exception {
        api.start();
        Mine me = new Mine();
        // Ids go through genUserIdEcpt so they have the same form that DataCenter stores and
        // compares.
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.signature = "小鹿";
        // Signing in before the page opens makes the page being tested belong to another user than
        // the one signed in.
        DataCenter.updateWhenUserLogin(me, "token-10001");
        String other = DataCenter.genUserIdEcpt("10002");
        // registerDay 10 and postCount 3 are what the header test expects as "10天，3" followed by
        // the count_moment string.
        api.answers.put("/v2/user/info", "{\"userIdEcpt\":\"" + other + "\",\"signature\":\"阿木\",\"gender\":\"MALE\","
                + "\"registerDay\":\"10\",\"postCount\":3}");
        return other;
    }

    /**
     * The activity class is known here, so the started intent is only used for its extras.
     */
    private static UserHomeActivity open(String user) {
        RingRouter.instance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", user).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(UserHomeActivity.class, started).setup().get();
    }

    /** The text on the screen that shows exactly this, with room to be seen; null when none does. */
    private static View shown(View v, String text) {
        // Unlike a visible-rect check, this needs the view to be shown and laid out with a width
        // above zero, and it returns the matching view rather than a flag.
        if (v instanceof TextView && v.isShown() && v.getWidth() > 0 && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first; the first match in child order is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        return shown(v, text) != null;
    }

    @Test
    public void thePageShowsTheTopicsOfTheUserThatTheServerAnswers() throws Exception {
        String other = signInAndAnswerAnotherUser();
        api.answers.put("/v1/selected/tags", "{\"hasPool\":true,\"tagInfoDTOS\":["
                + "{\"tagId\":7,\"tagName\":\"旅行\"},{\"tagId\":8,\"tagName\":\"读书\"}]}");
        // An empty object gives the page's suggestion call an answer.
        api.answers.put("/furion/querySuggestAction", "{}");
        UserHomeActivity page = open(other);
        View screen = page.getWindow().getDecorView();
        // 全部 is not in the answered tags; the page shows it next to the two tags from the server.
        TestApi.waitFor(() -> shows(screen, "全部") && shows(screen, "旅行") && shows(screen, "读书"));

        // The tag request is made for the user being viewed, not the one signed in.
        assertEquals(other, api.requests.get("/v1/selected/tags").getRequestUrl().queryParameter("userIdEcpt"));
        assertTrue(shows(screen, "全部"));
        assertTrue(shows(screen, "旅行"));
        assertTrue(shows(screen, "读书"));
    }

    @Test
    public void aTopicWithNoPostsIsAskedForOnce() throws Exception {
        String other = signInAndAnswerAnotherUser();
        api.answers.put("/v1/selected/tags", "{\"hasPool\":true,\"tagInfoDTOS\":[{\"tagId\":7,\"tagName\":\"旅行\"}]}");
        // The topic's post list and the homepage list are both empty, so a tap on the topic gets
        // an empty answer.
        api.answers.put("/v1/selected/posts", "{\"postList\":[]}");
        api.answers.put("/v5/post/homepage", "{\"postList\":[]}");
        api.answers.put("/furion/querySuggestAction", "{}");
        UserHomeActivity page = open(other);
        View screen = page.getWindow().getDecorView();
        TestApi.waitFor(() -> shows(screen, "旅行"));

        assertTrue(Tap.text(screen, "旅行"));
        TestApi.waitFor(() -> false); // the empty answer shows and the list stays still
        int asked = 0;
        // takeRequest with a zero timeout returns null once the server's queue is empty, so this
        // drains every request of the test, earlier ones included, and counts only the topic's
        // post requests.
        for (RecordedRequest r; (r = api.server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            asked += r.getPath().contains("/v1/selected/posts") ? 1 : 0;
        }
        // One request means the empty answer did not lead to another fetch.
        assertEquals(1, asked);
        assertTrue(shows(screen, page.getString(R.string.c_usr_home_topic_empty)));
    }

    @Test
    public void thePageShowsTheUserThatTheServerAnswers() throws Exception {
        String other = signInAndAnswerAnotherUser();
        UserHomeActivity page = open(other);
        TextView sign = page.findViewById(R.id.signTop);
        TextView time = page.findViewById(R.id.user_time);
        // Built from the answered registerDay 10 and postCount 3: "10天，3" plus the count_moment
        // string.
        String days = "10天，3" + page.getString(R.string.count_moment);
        // Both texts are filled after the profile answer arrives, so the wait needs both before
        // the assertions.
        TestApi.waitFor(() -> "阿木".contentEquals(sign.getText()) && days.contentEquals(time.getText()));

        assertEquals(other, api.requests.get("/v2/user/info").getRequestUrl().queryParameter("userIdEcpt"));
        assertEquals("阿木", sign.getText().toString());
        assertEquals(days, time.getText().toString());
    }
}
