/*
 * Shows each login dialog on a bare FragmentActivity, reads the texts it displays and taps its
 * buttons, checking which callback runs and that the dialog goes away. The agreement dialog is a
 * DialogFragment shown through the fragment manager. The ban dialog is a plain dialog built from
 * the activity, a message and a listener.
 */
package cn.syvefen.android.component.login.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.syvefen.android.component.login.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The login screens' two dialogs: the agreement to accept before logging in, and the ban notice. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogsTest {

    private static FragmentActivity activity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The AppCompat theme is set on the activity before any dialog inflates its views from it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return activity;
    }

    @Test
    public void acceptingTheAgreementRunsTheLoginStepOnceAndClosesTheDialog() {
        FragmentActivity activity = activity();
        // The counter sits in an array so the lambda can change it; a count rather than a flag
        // proves the step ran exactly once.
        int[] accepted = {0};
        LoginAgreementDialog dialog = LoginAgreementDialog.newInstance(
                new SpannableStringBuilder("我已阅读并同意《用户协议》和《隐私政策》"), () -> {
                    accepted[0]++;
                    // The callback is a Kotlin function, so a Java lambda has to return
                    // Unit.INSTANCE.
                    return kotlin.Unit.INSTANCE;
                });
        dialog.show(activity.getSupportFragmentManager(), "LoginAgreementDialog");
        // show() only queues a fragment transaction; running it now makes requireView() usable
        // below.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper(); // the dialog is laid out on its window

        TextView title = dialog.requireView().findViewById(R.id.tv_agreement_title);
        TextView text = dialog.requireView().findViewById(R.id.tv_agreement);
        // The dialog sets the title itself, whatever text is passed in, while the body shows the
        // passed text unchanged.
        assertEquals("聊有伴用户协议和隐私政策", title.getText().toString());
        assertEquals("我已阅读并同意《用户协议》和《隐私政策》", text.getText().toString());

        Tap.on(dialog.requireView().findViewById(R.id.tv_submit));
        ShadowLooper.idleMainLooper();
        assertEquals(1, accepted[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void closingTheAgreementDoesNotGoOnWithTheLogin() {
        FragmentActivity activity = activity();
        int[] accepted = {0};
        LoginAgreementDialog dialog = LoginAgreementDialog.newInstance(new SpannableStringBuilder("协议"), () -> {
            accepted[0]++;
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "LoginAgreementDialog");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        Tap.on(dialog.requireView().findViewById(R.id.imv_close));
        ShadowLooper.idleMainLooper();
        // Closing must leave the callback uncalled and still remove the dialog.
        assertEquals(0, accepted[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theBanNoticeShowsTheServersMessageAndReportsTheAnswer() {
        FragmentActivity activity = activity();
        List<String> answers = new ArrayList<>();
        BanDialog.OnClickListener listener = new BanDialog.OnClickListener() {
            @Override
            public void onNo() {
                answers.add("no");
            }

            @Override
            public void onYes() {
                answers.add("yes");
            }
        };
        BanDialog dialog = new BanDialog(activity, "账号因违规已被限制登录，是否申诉？", listener);
        dialog.show();
        ShadowLooper.idleMainLooper();
        TextView message = dialog.findViewById(R.id.message);
        assertEquals("账号因违规已被限制登录，是否申诉？", message.getText().toString());
        Tap.on(dialog.findViewById(R.id.yes));
        // One tap reports once through the listener and dismisses the dialog in the same step,
        // with no looper idle needed.
        assertEquals(List.of("yes"), answers);
        assertFalse(dialog.isShowing());

        // A null message is expected to show as empty text rather than fail. The same listener is
        // reused, so the answers list keeps both taps in order.
        BanDialog noMessage = new BanDialog(activity, null, listener);
        noMessage.show();
        ShadowLooper.idleMainLooper();
        assertEquals("", ((TextView) noMessage.findViewById(R.id.message)).getText().toString());
        Tap.on(noMessage.findViewById(R.id.no));
        assertEquals(List.of("yes", "no"), answers);
        assertFalse(noMessage.isShowing());
    }
}
