/*
 * Walks a newly signed-in user through the sign-up pages in order, each one started by the page
 * before: next() takes the started intent, checks its class and builds the activity. Each page
 * stores its choice in RegisterControl's register info as it moves on, and the nickname page sends
 * them all to /v6/user/register. The reloaded user from the protobuf fastLogin answer then fills
 * DataCenter before the home page opens.
 */
package cn.syvefen.android.component.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.sp.StartUpSp;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.RegisterControl;
import cn.syvefen.android.client.component.middle.platform.utils.user.RegisterInfo;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.home.proto.FastUserInfo;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.startup.main.MainActivity;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.net.URLDecoder;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new user's steps after the code login ("/login/SexChoice" on): sex, birthday, avatar, nickname, home. */
@RunWith(RobolectricTestRunner.class)
public class RegisterStepsTest {
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    private static <T extends Activity> T next(Class<T> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails at once if the started page is not the expected one, naming the wrong class.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** A person's slow drag up over a wheel by the given number of rows, held still before lifting. */
    private static void dragUp(View wheel, int rows) {
        // One wheel row is taken as 16 sp times 2.4, truncated to whole pixels. At a scale of 1
        // that is 38.4, so 38 px, and four rows make 152 px.
        float row = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, wheel.getResources().getDisplayMetrics()) * 2.4f);
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves 50 ms apart each cover a tenth of the distance. Two more events then sit at
        // the end point well afterwards before the lift, so the finger is still when it lifts and
        // the wheel gets no fling speed.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 10, y - rows * row * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1610, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
    }

    @Test
    public void eachStepSavesWhatWasChosenAndTheLastSendsItAll() throws Exception {
        api.appListener = false; // the app's start task (TaskAppStartUpTask) has joined it
        api.start();
        StartUpSp.putBoolean("sp_key_agree_ring", true); // the consent was given at the start
        Mine me = new Mine(); // signed in by the code, the profile still empty
        me.userIdEcpt = DataCenter.genUserIdEcpt("20001");
        DataCenter.updateWhenUserLogin(me, "token-20001");
        api.answers.put("/v6/user/register", "{}");
        api.raw.put("/v6/account/fastLogin/protobuf", FastUserInfo.Response.newBuilder().setCode(10001).setSuccess(true)
                .setData(FastUserInfo.Response.Data.newBuilder().setUserIdEcpt(me.userIdEcpt).setSignature("小鹿").setGender("FEMALE"))
                .build().toByteArray()); // the signed-up user, as the server answers it

        RingRouter.instance().route("/login/SexChoice").navigate(); // as the code login leads on
        Tap.on(next(SexChoiceActivity.class).findViewById(R.id.fl_female));
        // Choosing female is stored as sex 0 in the register info.
        assertEquals(Integer.valueOf(0), RegisterControl.acquireRegisterInfo().getSex());

        BirthdayActivity birthday = next(BirthdayActivity.class);
        dragUp(birthday.findViewById(R.id.month), 4); // January to May
        // The condition is never true, so the wait lasts as long as TestApi.waitFor allows, giving
        // the wheel time to settle before the tap.
        TestApi.waitFor(() -> false); // the wheel settles (a fling ends as frames are drawn)
        Tap.on(birthday.findViewById(R.id.tv_next));
        // Only the month moved, so the year and day stay 2000 and 01, giving 2000-05-01.
        assertEquals("2000-05-01", RegisterControl.acquireRegisterInfo().getBirthday());

        // The avatar page is passed without picking anything.
        Tap.on(next(AvatarChoiceActivity.class).findViewById(R.id.tv_next));

        NickNameActivity nickName = next(NickNameActivity.class);
        ((EditText) nickName.findViewById(R.id.et_name)).setText("小鹿");
        Tap.on(nickName.findViewById(R.id.tv_complete));
        TestApi.waitFor(() -> api.bodies.containsKey("/v6/user/register"));

        RegisterInfo saved = RegisterControl.acquireRegisterInfo();
        assertEquals("小鹿", saved.getSignature());
        // The body is form-encoded, so it is decoded before the search for the nickname.
        String sent = URLDecoder.decode(api.bodies.get("/v6/user/register"), "UTF-8");
        // The body is expected to carry gender=1, the birthday and the nickname as signature, all
        // together.
        assertTrue(sent, sent.contains("gender=1") && sent.contains("birthday=2000-05-01") && sent.contains("signature=小鹿"));

        TestApi.waitFor(nickName::isFinishing); // the user is loaded, then the home opens
        assertEquals("小鹿", DataCenter.getUser().signature);
        assertEquals(Gender.FEMALE, DataCenter.getUser().gender);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Steps the activity through its lifecycle up to resume, but unlike setup() it stops short
        // of visible().
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).create().start().postCreate(null).resume().get();
        // Waits until the home page holds its four tab fragments.
        TestApi.waitFor(() -> main.getHeavenFragments() != null && main.getHeavenFragments().size() == 4);
        assertEquals(4, main.getHeavenFragments().size()); // the signed-up user sees the tabs
    }
}
