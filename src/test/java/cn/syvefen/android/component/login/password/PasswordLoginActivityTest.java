/*
 * Opens the password login page through the router with the area, phone and toRegister extras,
 * then builds the activity from the recorded intent. It checks that the password stays masked,
 * that the confirm button has a sensible size and that a tap sends the login.
 */
package cn.syvefen.android.component.login.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.login.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The password sign-in of a registered phone, opened as the visitor's sign-in dialog opens it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest {
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void theHiddenPasswordIsSentByTheConfirmButton() throws Exception {
        api.start();
        api.answers.put("/v7/account/login", "{}");
        // The area is passed without a plus sign, and the test expects it to reach the request
        // body as area=86.
        RingRouter.instance().route("/login/passwordLoginActivity").withString("Area", "86")
                .withString("Phone", "13800000000").withBoolean("toRegister", false).navigate();
        // Read once without polling, since navigate is expected to record the start at once.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PasswordLoginActivity page = Robolectric.buildActivity(PasswordLoginActivity.class, started).setup().get();

        EditText password = page.findViewById(R.id.etPwd);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        View confirm = page.findViewById(R.id.rlConfirm);
        View screen = page.getWindow().getDecorView();
        // The height is bounded on both sides: the button must be laid out, yet stay under a
        // quarter of the window.
        assertTrue(confirm.isShown() && confirm.getHeight() > 0 && confirm.getHeight() < screen.getHeight() / 4);
        assertTrue(((TextView) page.findViewById(R.id.tvConfirm)).getText().length() > 0);

        password.setText("secret12");
        // Typing a password is enough to enable confirm.
        assertTrue(confirm.isEnabled());
        Tap.on(confirm);
        TestApi.waitFor(() -> api.bodies.containsKey("/v7/account/login"));
        assertTrue(api.bodies.get("/v7/account/login"), api.bodies.get("/v7/account/login").contains("area=86"));
    }
}
