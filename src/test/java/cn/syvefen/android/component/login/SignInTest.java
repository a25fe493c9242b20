package cn.syvefen.android.component.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.login.code.CodeLoginActivity;
import cn.syvefen.android.component.login.view.LoginFragment;
import cn.syvefen.android.component.login.view.SubUserLoginActivity;
import cn.syvefen.android.component.login.view.WelcomeFragment;
import cn.syvefen.android.component.startup.main.MainActivity;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.client.component.middle.platform.utils.sp.StartUpSp;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in from the start: with no stored account the main screen shows the welcome page; the
 * code login (phone, SMS code) stores the account and the main screen shows its tabs. The welcome
 * page's picture lists scroll every 10 ms, so the looper is run by time (TestApi.waitFor) and the
 * Choreographer is paused (else a frame is always due and a tap's idle never ends).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final TestApi api = new TestApi();
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() throws Exception {
        if (main != null) main.pause().stop().destroy(); // the app's activity list is static: the next test's start must not find this one
        api.server.shutdown();
    }

    private static Intent next() throws InterruptedException {
        Intent[] started = new Intent[1];
        TestApi.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static Fragment shown(FragmentActivity page) {
        return page.getSupportFragmentManager().getFragments().isEmpty() ? null
                : page.getSupportFragmentManager().getFragments().get(0);
    }

    /** Taps the word in a showing dialog of the page; false when none shows it yet. */
    private static boolean tapInDialog(FragmentActivity page, String word) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && Tap.text(((DialogFragment) f).getDialog().getWindow().getDecorView(), word)) {
                return true;
            }
        }
        return false;
    }

    /** A new user's start: the main screen shows the welcome page, its notification dialog closed by 以后再说. */
    private void welcome() throws Exception {
        api.appListener = false; // the app's start task (TaskAppStartUpTask) has joined it
        api.start();
        StartUpSp.putBoolean("sp_key_agree_ring", true); // the consent was given at the start
        ShadowChoreographer.setPaused(true);
        // no stored account: the main screen (the start's "/common/homepage") shows the welcome page
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        TestApi.waitFor(() -> tapInDialog(main.get(), "以后再说"));
        assertTrue(String.valueOf(shown(main.get())), shown(main.get()) instanceof WelcomeFragment);
        assertFalse(tapInDialog(main.get(), "以后再说"));
    }

    @Test
    public void theWelcomePagesAgreementIsTickedAndOpenedByTouch() throws Exception {
        welcome();
        View page = shown(main.get()).requireView();
        View tick = page.findViewById(R.id.iv_agree_to_login);
        Tap.on(tick);
        TestApi.waitFor(tick::isSelected);
        assertTrue(tick.isSelected());
        Tap.on(tick);
        TestApi.waitFor(() -> !tick.isSelected());
        assertFalse(tick.isSelected());
        Tap.on(page.findViewById(R.id.login_new_agreement));
        Intent h5 = next();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("url"), h5.getStringExtra("url").contains("protocol/user"));
    }

    @Test
    public void weChatSignInAsksForTheAgreementThenFindsNoWeChat() throws Exception {
        welcome();
        View page = shown(main.get()).requireView();
        Tap.on(page.findViewById(R.id.miv_wechat_login));
        TestApi.waitFor(() -> tapInDialog(main.get(), "同意"));
        TestApi.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(page.findViewById(R.id.iv_agree_to_login).isSelected());
        assertEquals("您还未安装微信客户端", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void theSignInPagesBackControlClosesIt() throws Exception {
        welcome();
        Tap.on(shown(main.get()).requireView().findViewById(R.id.tv_code_login));
        SubUserLoginActivity page = Robolectric.buildActivity(SubUserLoginActivity.class, next()).setup().get();
        TestApi.waitFor(() -> shown(page) instanceof LoginFragment);
        View back = page.findViewById(R.id.back_icon);
        TestApi.waitFor(() -> back.getWidth() > 0); // laid out by the next frame
        Tap.on(back);
        TestApi.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPhoneAndItsCodeSignInAndTheMainScreenShowsItsTabs() throws Exception {
        api.answers.put("/v2/account/phoneRegistered", "{\"register\":true}");
        api.answers.put("/v4/account/smsCode", "{}");
        api.answers.put("/v7/account/codeLogin", "{\"loginSuccess\":true,\"userIdEcpt\":\"ecpt-30001\",\"token\":\"token-30001\","
                + "\"signature\":\"小鹿\",\"gender\":\"FEMALE\",\"avatarName\":\"avatar-1\",\"birthday\":946684800000}");
        welcome();
        Tap.on(shown(main.get()).requireView().findViewById(R.id.tv_code_login));
        Intent login = next();
        assertEquals(SubUserLoginActivity.class.getName(), login.getComponent().getClassName());
        SubUserLoginActivity phonePage = Robolectric.buildActivity(SubUserLoginActivity.class, login).setup().get();
        TestApi.waitFor(() -> shown(phonePage) instanceof LoginFragment);
        Fragment phoneForm = shown(phonePage);
        // the agreement box can be seen and ticked
        android.view.View agree = phoneForm.requireView().findViewById(R.id.iv_agree);
        TestApi.waitFor(() -> agree.getWidth() > 0);
        Tap.on(agree);
        TestApi.waitFor(agree::isSelected);
        assertTrue(agree.isSelected());
        ((EditText) phoneForm.requireView().findViewById(R.id.etPhone)).setText("13800000000");
        Tap.on(phoneForm.requireView().findViewById(R.id.rlConfirm));

        Intent codePage = next();
        assertEquals(CodeLoginActivity.class.getName(), codePage.getComponent().getClassName());
        assertEquals("13800000000", codePage.getStringExtra("Phone"));
        Activity code = Robolectric.buildActivity(CodeLoginActivity.class, codePage).setup().get();
        ((EditText) code.findViewById(R.id.etCode)).setText("1234");

        Intent home = next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("ecpt-30001", DataCenter.getUserIdEcpt());
        assertEquals("token-30001", DataCenter.getToken());
        assertEquals("小鹿", AccountDbHelper.getMainUser().signature);
        // the main screen is brought to the front with the new intent (single top, clear top)
        main.newIntent(home);
        TestApi.waitFor(() -> main.get().getHeavenFragments() != null && main.get().getHeavenFragments().size() == 4);
        assertEquals(4, main.get().getHeavenFragments().size());
    }
}
