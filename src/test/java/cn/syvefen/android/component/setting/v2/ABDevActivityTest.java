/*
 * Goes from the router path to a stored dev value on the AB screen. Two experiments are seeded as
 * the server's remote values with Exp.initTest, the screen is built from the intent the router
 * start recorded, and the test waits until both rows show. Searching "2110" leaves only 211039,
 * and tapping that row opens the "abtest" dialog. After a dev value of "b" is confirmed, the row,
 * ExpCompact's reading and the "sp_exp_dev_ab" preferences all give "b". png writes screenshots of
 * the search and dialog states along the way.
 */
package cn.syvefen.android.component.setting.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.lib.abtest.Exp;
import cn.syvefen.lib.abtest.ExpCompact;

import java.io.File;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The AB screen ("/setting/ABDevActivity"): an experiment is searched, its row tapped and a dev value entered. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ABDevActivityTest {
    /**
     * Holds the mock server the screen talks to; it is started in the test and shut down after it.
     */
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /** The shown row's text of the given column for the experiment key; null when no such row shows. */
    private static TextView cell(RecyclerView list, String key, int column) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView k = list.getChildAt(i).findViewById(R.id.tv_key);
            // Only a row that is shown and has a width counts, so a child that is attached but
            // hidden or not yet laid out does not match on stale text.
            if (k != null && k.isShown() && k.getWidth() > 0 && key.contentEquals(k.getText())) {
                return list.getChildAt(i).findViewById(column);
            }
        }
        return null;
    }

    /** A PNG of the screen in /tmp, drawn by the app's test helper cn.brarilio.android.ScreenPng. */
    private static void png(Activity activity, Dialog dialog, String name) throws Exception {
        // Calls the helper's static write(Activity, Dialog, File) by name, with the file placed in
        // /tmp under the given name.
        ReflectionHelpers.callStaticMethod(Class.forName("cn.brarilio.android.ScreenPng"), "write",
                ReflectionHelpers.ClassParameter.from(Activity.class, activity), ReflectionHelpers.ClassParameter.from(Dialog.class, dialog),
                ReflectionHelpers.ClassParameter.from(File.class, new File("/tmp", name)));
    }

    @Test
    public void aDevValueEnteredForASearchedExperimentIsTheValueTheAppReads() throws Exception {
        api.start();
        HashMap<String, String> remote = new HashMap<>(); // the experiments the server handed out
        remote.put("211039", "a");
        remote.put("2086", "1");
        Exp.initTest(1, "device-1", remote);
        RingRouter.instance().build("/setting/ABDevActivity").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ABDevActivity page = Robolectric.buildActivity(ABDevActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.dev_rv);
        TestApi.waitFor(() -> cell(list, "211039", R.id.tv_key) != null && cell(list, "2086", R.id.tv_key) != null);

        EditText search = page.findViewById(R.id.et_search);
        // The field is tapped first so it has focus, as it would when a user types.
        Tap.on(search);
        search.setText("2110");
        // 211039 contains "2110" and 2086 does not, so the wait ends once the filter has dropped
        // the 2086 row.
        TestApi.waitFor(() -> cell(list, "211039", R.id.tv_key) != null && cell(list, "2086", R.id.tv_key) == null);
        png(page, null, "ab-screen-search.png");
        Tap.on(cell(list, "211039", R.id.tv_key));
        TestApi.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("abtest") != null);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("abtest");
        EditText dev = dialog.requireView().findViewById(R.id.et_dev);
        Tap.on(dev);
        dev.setText("b");
        png(page, dialog.getDialog(), "ab-screen-dialog.png");
        Tap.on(dialog.requireView().findViewById(R.id.ab_ok));
        // Waits both for the dialog to leave and for the row to redraw with the new value, since
        // either may happen last.
        TestApi.waitFor(() -> !dialog.isAdded() && cell(list, "211039", R.id.tv_value) != null
                && "b".contentEquals(cell(list, "211039", R.id.tv_value).getText()));

        assertEquals("b", cell(list, "211039", R.id.tv_value).getText().toString());
        assertEquals("b", ExpCompact.getValue("211039", String.class));
        assertEquals("b", page.getSharedPreferences("sp_exp_dev_ab", Context.MODE_PRIVATE).getString("211039", null));
    }
}
