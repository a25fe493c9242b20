/*
 * Shows SignBgDialogFragment in a bare FragmentActivity and checks its text and its two buttons.
 * The helper builds the dialog through its companion factory with two click callbacks that append
 * a tag to a shared list, shows it and flushes the fragment transaction. The test taps one button,
 * checks the list and that the dialog is gone, then opens a second dialog and taps the other
 * button. The @Before step sets the dynamic-resources options that the dialog uses while building
 * its view.
 */
package cn.syvefen.android.component.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvefen.android.client.component.middle.platform.R;

import cn.brarilio.android.Tap;
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization;
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesOptions;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Changing one's home-page background when the server limits it (UserBgManager.showNewDialog): the
 * dialog shows the server's text; "modify" goes on with the normal change, "modify now" with the
 * subscription, and each closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SignBgDialogFragmentTest {

    /** The dialog looks up its special icon in the dynamic resources, which the app's start task sets up. */
    @Before
    public void dynamicResourcesAsTheAppStartsThem() {
        // A static field, set again for every test because each Robolectric test gets a new
        // application object.
        RingResourcesInitialization.options =
                new RingResourcesOptions.Builder().setContext(RuntimeEnvironment.getApplication()).build();
    }

    /**
     * Each callback appends its own tag to the caller's list, so the entries and their order show
     * which buttons ran and how many times. executePendingTransactions runs the show at once and
     * the idle lets posted view work finish, so requireView works on the returned dialog.
     */
    private static SignBgDialogFragment show(FragmentActivity activity, List<String> chosen) {
        SignBgDialogFragment dialog = SignBgDialogFragment.Companion.newInstance("",
                "本月背景更换次数已用完，开通超级星人可立即更换",
                v -> chosen.add("normal"), v -> chosen.add("superstar"));
        dialog.show(activity.getSupportFragmentManager(), "SignBgDialogFragment");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void theLimitTextShowsAndEachChoiceRunsItsStepAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        SignBgDialogFragment dialog = show(activity, chosen);
        TextView text = dialog.requireView().findViewById(R.id.video_task_card_description);
        assertEquals("本月背景更换次数已用完，开通超级星人可立即更换", text.getText().toString());

        // Closing goes through a fragment transaction, so the main looper is idled before isAdded
        // is checked.
        Tap.on(dialog.requireView().findViewById(R.id.tv_modify));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("normal"), chosen);
        assertFalse(dialog.isAdded());

        // A second dialog in the same activity, appending to the same list: the list must grow to
        // exactly normal then superstar, which shows the second button runs only its own callback.
        SignBgDialogFragment again = show(activity, chosen);
        Tap.on(again.requireView().findViewById(R.id.tv_modify_immediately));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("normal", "superstar"), chosen);
        assertFalse(again.isAdded());
    }
}
