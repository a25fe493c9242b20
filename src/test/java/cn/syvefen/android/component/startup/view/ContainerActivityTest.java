/*
 * Navigates to /place/container, takes the intent the router started, builds ContainerActivity
 * from it and checks that the fragment in fragment_container is a SquareFragment. TestApi's server
 * is started before navigation and shut down after each test.
 */
package cn.syvefen.android.component.startup.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.startup.R;
import cn.syvefen.android.component.startup.main.SquareFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The container screen ("/place/container") holds the square fragment under the route it is registered with. */
@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {
    /**
     * Holds the mock server that the test starts before navigating; tearDown shuts it down whether
     * the test passed or failed.
     */
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void theContainerShowsTheSquareFragment() throws Exception {
        api.start();
        RingRouter.instance().build("/place/container").navigate();
        // The intent is taken from the application's started list, so the activity is built with
        // the extras the route put in.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, started).setup().get();

        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment's string is the failure message, so a failing run shows what was found
        // there instead.
        assertTrue(String.valueOf(shown), shown instanceof SquareFragment);
    }
}
