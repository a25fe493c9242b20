/*
 * Opens the developer screen the way the app does, through the router path, then taps its AB
 * button and checks that ABDevActivity is started. Robolectric records started intents without
 * launching them, so each screen here is built from the recorded intent. AppBuildConfig.DEBUG is a
 * mutable static: its value is saved when the test object is created and put back after each test,
 * so other tests see the build's own value.
 */
package cn.syvefen.android.component.setting.env;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.v2.ABDevActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The developer screen ("/debug/envSwitch") of a debug build: its AB button opens the AB screen. */
@RunWith(RobolectricTestRunner.class)
public class EnvActivityTest {
    private final boolean debug = AppBuildConfig.DEBUG;

    @After
    public void restore() {
        AppBuildConfig.DEBUG = debug;
    }

    @Test
    public void theAbButtonOpensTheAbScreen() throws Exception {
        AppBuildConfig.DEBUG = true; // as a debug build has it
        RingRouter.instance().build("/debug/envSwitch").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EnvActivity page = Robolectric.buildActivity(EnvActivity.class, started).setup().get();

        View ab = page.findViewById(R.id.switch_ab_test);
        ab.requestRectangleOnScreen(new Rect(0, 0, ab.getWidth(), ab.getHeight()), true); // the list scrolled to it, as a finger does
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(ab);
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept.
        // It goes in an array because the lambda can assign an array element but not a local
        // variable.
        TestApi.waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ABDevActivity.class.getName(), opened[0].getComponent().getClassName());
    }
}
