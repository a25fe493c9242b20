package cn.syvefen.android.component.chat.voicecall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The small window of a 1V1 call: the service shows it on every start command, and only one of it
 * is ever on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Floating1V1DisplayServiceTest {

    @Test
    public void aSecondStartLeavesOneSmallWindow() {
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<Floating1V1DisplayService> controller = Robolectric.buildService(Floating1V1DisplayService.class).create();
        controller.startCommand(0, 1);
        controller.startCommand(0, 2);

        WindowManager windowManager = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
        assertEquals(1, ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().size());
    }
}
