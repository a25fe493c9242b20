/*
 * Opens the code page for a new number with type "REGISTER". It checks that a sign-up answered
 * with null data neither leaves the loading shown nor closes the page.
 */
package cn.syvefen.android.component.login.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.login.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code page of a new number ("REGISTER", as NewLoginPresenter opens it through CodeValidActivity.launch). */
@RunWith(RobolectricTestRunner.class)
public class CodeValidActivityTest {
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void aSignUpAnsweredWithoutDataKeepsThePageOpen() throws Exception {
        api.start();
        api.answers.put("/v4/account/validateCode", "true");
        // The literal JSON null is the register reply that carries no account.
        api.answers.put("/v8/account/register", "null"); // a success that carries no account

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeValidActivity.class)
                .putExtra("Phone", "13800000000").putExtra("Area", "86").putExtra("validCodeType", "REGISTER");
        CodeValidActivity page = Robolectric.buildActivity(CodeValidActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.etCode)).setText("1234");
        // Typing the code alone sets off validation and then registration, with no tap. The wait
        // needs both the request and the hidden loading, because the request arriving does not
        // mean its answer has been handled.
        TestApi.waitFor(() -> api.requests.containsKey("/v8/account/register") && !page.loadingIsShowing());
        // One more idle runs anything posted after the answer, such as a finish, before the page
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(api.requests.containsKey("/v8/account/register"));
        assertFalse(page.loadingIsShowing());
        assertFalse(page.isFinishing());
    }
}
