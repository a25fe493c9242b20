package cn.syvefen.android.component.home.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.home.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another user's page, opened by the route "/user/userHomeActivity" with the user's id. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void thePageShowsTheUserThatTheServerAnswers() throws Exception {
        api.start();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.signature = "小鹿";
        DataCenter.updateWhenUserLogin(me, "token-10001");
        String other = DataCenter.genUserIdEcpt("10002");
        api.answers.put("/v2/user/info", "{\"userIdEcpt\":\"" + other + "\",\"signature\":\"阿木\",\"gender\":\"MALE\","
                + "\"registerDay\":\"10\",\"postCount\":3}");

        RingRouter.instance().build("/user/userHomeActivity").withString("KEY_USER_ID_ECPT", other).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class, started).setup().get();
        TextView sign = page.findViewById(R.id.signTop);
        TestApi.waitFor(() -> "阿木".contentEquals(sign.getText()));

        assertEquals(other, api.requests.get("/v2/user/info").getRequestUrl().queryParameter("userIdEcpt"));
        assertEquals("阿木", sign.getText().toString());
        assertEquals("10天，3" + page.getString(R.string.count_moment), ((TextView) page.findViewById(R.id.user_time)).getText().toString());
    }
}
