/*
 * Starts the relaunch service by hand and moves the paused main looper's clock forward in two
 * steps to bound its delay. Nothing has started after 40 ms, the launcher activity has started by
 * 60 ms, and by then the service has stopped itself.
 */
package cn.syvefen.android.component.setting.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KillSelfServiceTest {

    @Test
    public void relaunchesTheAppsLauncherAfterItsDelayThenStops() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<KillSelfService> controller = Robolectric.buildService(KillSelfService.class).create();
        controller.startCommand(0, 1);

        ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());

        // That makes 40 + 20 = 60 ms in all, so the relaunch is scheduled more than 40 ms and at
        // most 60 ms after the start command.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals(Intent.ACTION_MAIN, launched.getAction());
        assertTrue(launched.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("cn.brarilio.android.ui.main.TrampolineActivity", launched.getComponent().getClassName());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
