/*
 * Drives the bind-phone page end to end under Robolectric, with TestApi standing in for the
 * server. Each test signs a user into DataCenter, loads canned answers keyed by request path,
 * opens the page through the router, then types and taps as a user would. The requests the page
 * makes are read back by path from TestApi's maps of requests and bodies. The router only records
 * the start of the activity, so each test takes that intent and builds the activity from it.
 */
package cn.syvefen.android.component.login.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.home.proto.FastUserInfo;
import cn.syvefen.android.component.login.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a phone ("/login/bindphone", as the chat and the login module open it): phone, code, bind, close. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private final TestApi api = new TestApi();

    /**
     * Runs after each test, failed ones included, so the mock server started by api.start() never
     * outlives its test.
     */
    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void aTypedPhoneWithItsCodeIsBound() throws Exception {
        api.start();
        Mine me = new Mine();
        // A signed-in user must exist first, because the page and its requests act for the user
        // held in DataCenter, here id 20001 with its token.
        me.userIdEcpt = DataCenter.genUserIdEcpt("20001");
        DataCenter.updateWhenUserLogin(me, "token-20001");
        api.answers.put("/v4/account/smsCode", "{}");
        api.answers.put("/v4/account/validateCode", "true");
        api.answers.put("/account/oauth/bindPhone", "{}");
        // This endpoint answers in protobuf, so its answer goes into raw as bytes rather than a
        // string. Code 10001 with success true is the success reply, and the signature "bound" is
        // what the last assertion looks for in DataCenter.
        api.raw.put("/v6/account/fastLogin/protobuf", FastUserInfo.Response.newBuilder().setCode(10001).setSuccess(true)
                .setData(FastUserInfo.Response.Data.newBuilder().setUserIdEcpt(me.userIdEcpt).setSignature("bound"))
                .build().toByteArray()); // the user reloaded after the bind

        RingRouter.instance().route("/login/bindphone").navigate();
        // A one-slot array lets the lambda below store the intent it finds, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // Under Robolectric, navigate() does not build the activity; the shadow application only
        // records the intent, so this polls until one appears.
        TestApi.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class, started[0]).setup().get();
        View phoneForm = page.findViewById(R.id.phone_Layout);
        TestApi.waitFor(phoneForm::isShown); // no one-tap number on this phone: the code form shows

        ((EditText) page.findViewById(R.id.etPhone)).setText("13800000000");
        Tap.on(page.findViewById(R.id.tv_get_code));
        TestApi.waitFor(() -> api.requests.containsKey("/v4/account/smsCode"));
        // The default country is expected in the smsCode query as the bare "86", with no plus
        // sign.
        assertEquals("86", api.requests.get("/v4/account/smsCode").getRequestUrl().queryParameter("area"));

        ((EditText) page.findViewById(R.id.code)).setText("1234");
        View bind = page.findViewById(R.id.rlConfirm);
        // Checks that the button is usable, not only present: it must be shown, enabled and laid
        // out with a nonzero height.
        assertTrue(bind.isShown() && bind.isEnabled() && bind.getHeight() > 0);
        Tap.on(bind);
        TestApi.waitFor(() -> api.bodies.containsKey("/account/oauth/bindPhone"));
        // The body doubles as the failure message, so a mismatch prints what was actually sent.
        assertTrue(api.bodies.get("/v4/account/validateCode"), api.bodies.get("/v4/account/validateCode").contains("code=1234"));
        JSONObject bound = new JSONObject(api.bodies.get("/account/oauth/bindPhone"));
        assertEquals("86", bound.getString("area"));
        // The sent phone is passed through DataCenter.getRealPhone before the comparison, so the
        // body does not carry the typed number as is.
        assertEquals("13800000000", DataCenter.getRealPhone(bound.getString("phone")));
        TestApi.waitFor(page::isFinishing); // the page closes once the user is reloaded
        assertTrue(page.isFinishing());
        assertEquals("bound", DataCenter.getUser().signature);
    }

    @Test
    public void typingTheCodeWhileTheResendCountsDownKeepsGetCodeLocked() throws Exception {
        api.start();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("20001");
        DataCenter.updateWhenUserLogin(me, "token-20001");
        api.answers.put("/v4/account/smsCode", "{}");

        RingRouter.instance().route("/login/bindphone").navigate();
        Intent[] started = new Intent[1];
        TestApi.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class, started[0]).setup().get();
        TestApi.waitFor(page.findViewById(R.id.phone_Layout)::isShown);

        ((EditText) page.findViewById(R.id.etPhone)).setText("13800000000");
        TextView getCode = page.findViewById(R.id.tv_get_code);
        Tap.on(getCode);
        // Polls until the label switches to the countdown text starting "重新发送", which shows that
        // the code request went through and the timer began.
        TestApi.waitFor(() -> getCode.getText().toString().startsWith("重新发送"));
        assertFalse(getCode.isClickable());

        ((EditText) page.findViewById(R.id.code)).setText("1234"); // the code that came by SMS
        // Typing into the code field must not make the button clickable again while the countdown
        // runs.
        assertFalse(getCode.isClickable()); // no second request while the countdown runs
    }

    @Test
    public void aCountryPickedInThePickerIsShownAndAskedForTheCode() throws Exception {
        api.start();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("20001");
        DataCenter.updateWhenUserLogin(me, "token-20001");
        api.answers.put("/v4/account/smsCode", "{}");

        RingRouter.instance().route("/login/bindphone").navigate();
        Intent[] started = new Intent[1];
        TestApi.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class, started[0]).setup().get();
        TestApi.waitFor(page.findViewById(R.id.phone_Layout)::isShown);

        TextView country = page.findViewById(R.id.tvCountryCode);
        Tap.on(country);
        // Tapping the country label opens the picker for a result, and the intent is taken back so
        // that the result can be delivered against it.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        // Result code 200 with "name" and "area" extras stands for a country picked in the picker.
        // Area "1" is expected to show as "+1" but to be sent as "1".
        shadowOf(page).receiveResult(picker, 200, new Intent().putExtra("name", "美国").putExtra("area", "1"));
        assertEquals("+1", country.getText().toString());

        ((EditText) page.findViewById(R.id.etPhone)).setText("2025550123");
        Tap.on(page.findViewById(R.id.tv_get_code));
        TestApi.waitFor(() -> api.requests.containsKey("/v4/account/smsCode"));
        assertEquals("1", api.requests.get("/v4/account/smsCode").getRequestUrl().queryParameter("area"));
    }
}
