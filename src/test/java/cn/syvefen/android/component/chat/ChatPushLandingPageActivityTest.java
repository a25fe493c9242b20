/*
 * Checks that ChatPushLandingPageActivity is already finishing right after create, so it never
 * stays on screen.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatPushLandingPageActivityTest {

    @Test
    public void landsAndClosesAtOnce() {
        ChatPushLandingPageActivity activity =
                Robolectric.buildActivity(ChatPushLandingPageActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
