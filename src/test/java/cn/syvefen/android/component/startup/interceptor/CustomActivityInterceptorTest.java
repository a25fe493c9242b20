/*
 * Navigates to the /custom/container route twice through the router and checks which activities
 * Robolectric records as started. A plain route starts InterceptActivity exactly once. A route
 * whose type extra holds the WxCustomerService name starts nothing.
 */
package cn.syvefen.android.component.startup.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.component.startup.view.InterceptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** "/custom/container" opens its screen once for an ordinary route and not at all for the WeChat customer service type. */
@RunWith(RobolectricTestRunner.class)
public class CustomActivityInterceptorTest {

    @Test
    public void theContainerOpensOnceOrIsRedirected() {
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
        // The application is written into the router's static sContext by reflection, so that
        // navigation starts activities on this test's application, whose started list is read
        // below.
        ReflectionHelpers.setStaticField(RingRouter.class, "sContext", RuntimeEnvironment.getApplication());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        RingRouter.instance().build("/custom/container").navigate();
        // Draining the main looper lets any navigation posted to the main thread finish before the
        // started list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InterceptActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // The second read returns null, which shows that only one start was recorded.
        assertNull(app.getNextStartedActivity());

        RingRouter.instance().build("/custom/container").withString("type", RouterType.WxCustomerService.name()).navigate();
        shadowOf(Looper.getMainLooper()).idle();
        // With the type extra set to RouterType.WxCustomerService's name, no activity is started.
        assertNull(app.getNextStartedActivity());
    }
}
