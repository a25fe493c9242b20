/*
 * Shows a CommunicateMenuDialog created with false and records each listener call as a string
 * while the voice, video and cancel buttons are tapped in that order. The final list shows that
 * each button reaches its own listener method. It also shows that the flag given to newInstance
 * comes back unchanged as the canChat argument of onVideoButtonClick.
 */
package cn.syvefen.android.component.chat.dialog;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.syvefen.android.component.chat.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Calling the other user from the private chat: the call sheet offers voice and video; each tap
 * goes to the chat page, the video one with whether video calls are open to this user.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicateMenuDialogTest {

    @Test
    public void voiceAndVideoTapsReachThePageWithTheVideoPermission() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> taps = new ArrayList<>();
        // This false is expected to return as canChat in the video callback, producing "video
        // false".
        CommunicateMenuDialog sheet = CommunicateMenuDialog.newInstance(false);
        sheet.addListener(new CommunicateMenuDialog.CommunicateDialogActionListener() {
            @Override
            public void onVideoButtonClick(CommunicateMenuDialog dialog, boolean canChat) {
                taps.add("video " + canChat);
            }

            @Override
            public void onVoiceButtonClick(CommunicateMenuDialog dialog) {
                taps.add("voice");
            }

            @Override
            public void onCancel(DialogFragment dialog) {
                taps.add("cancel");
            }
        });
        sheet.show(activity.getSupportFragmentManager(), "communicate");
        // Runs the show transaction so that getView returns the inflated layout before the buttons
        // are looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        Tap.on(sheet.getView().findViewById(R.id.btn_voice_chat));
        Tap.on(sheet.getView().findViewById(R.id.btn_video_chat));
        Tap.on(sheet.getView().findViewById(R.id.btn_cancel));

        // The recorded order matches the tap order, so each listener fired once, synchronously,
        // during its own tap.
        assertEquals(List.of("voice", "video false", "cancel"), taps);
    }
}
