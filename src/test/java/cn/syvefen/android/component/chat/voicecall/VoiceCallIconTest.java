/*
 * Sets the VoiceRtcEngine singleton's status to 1, clears isVoiceMatch and sets 65 seconds of chat
 * time, then shows the VoiceCallIcon bubble and reads its status text from the last view the
 * window manager holds.
 */
package cn.syvefen.android.component.chat.voicecall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.chat.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The floating bubble of a voice call: shown while a normal call is connected, it tells how long
 * the call has run.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallIconTest {

    @Test
    public void theBubbleOfAConnectedCallShowsItsElapsedTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceRtcEngine engine = VoiceRtcEngine.getInstance();
        engine.setCurrentStatus(1);
        engine.isVoiceMatch = false;
        // 65 seconds should read as two-digit minutes and seconds: one minute and five seconds,
        // 01:05.
        engine.chatTime = 65;
        try {
            VoiceCallIcon.getInstance(activity).show("10086", "channel-1");

            // The bubble is added as its own window, not into the activity's content, so it is
            // looked up among the shadow window manager's views, taking the last one added.
            List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
            TextView status = windows.get(windows.size() - 1).findViewById(R.id.statusTv);
            assertEquals("01:05", status.getText().toString());
        } finally {
            // The engine and the icon are singletons, so the finally block hides the bubble and
            // resets status and chat time even when the assert fails.
            VoiceCallIcon.getInstance(activity).hide();
            engine.setCurrentStatus(-1);
            engine.chatTime = 0;
        }
    }
}
