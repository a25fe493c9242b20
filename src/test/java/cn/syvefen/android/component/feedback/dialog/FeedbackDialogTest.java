/*
 * Shows a FeedbackDialog for one questionnaire SceneResult on a FragmentActivity and recreates the
 * activity. It then checks that the fragment found under the tag "FeedbackDialog" is still a
 * FeedbackDialog showing the scene's title in R.id.titleTv. The main looper is idled after showing
 * and after recreating so that the fragment transactions commit before the lookup.
 */
package cn.syvefen.android.component.feedback.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.component.feedback.api.FeedbackResult;
import cn.syvefen.android.middle.scene.SceneResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.syvefen.android.client.component.middle.platform.R;

/** The feedback questionnaire, up while the screen under it is turned and built anew. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    @Test
    public void theQuestionnaireStaysUpWhenTheScreenIsBuiltAnew() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        SceneResult scene = new SceneResult(1, null, "GLOBAL_QUESTIONNAIRE_POPUP", "你觉得怎么样", null, null,
                null, null, null, null, "打个分吧", null, 0, null, null, 0, 0, 0L, new HashMap<>(), -1, -1);
        FeedbackResult result = new FeedbackResult();
        result.setSceneResults(new ArrayList<>(java.util.List.of(scene)));
        new FeedbackDialog(result, null).show(page.get().getSupportFragmentManager());
        shadowOf(getMainLooper()).idle();

        // Recreation builds a new activity and re-creates its fragments through their no-argument
        // constructors. The title must therefore be restored from the dialog's saved state or
        // arguments, not from the result passed above.
        page.recreate();
        shadowOf(getMainLooper()).idle();

        Fragment shown = page.get().getSupportFragmentManager().findFragmentByTag("FeedbackDialog");
        assertTrue(shown instanceof FeedbackDialog);
        assertEquals("你觉得怎么样",
                ((TextView) shown.requireView().findViewById(R.id.titleTv)).getText().toString());
    }
}
