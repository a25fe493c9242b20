/*
 * Feeds AudioRecordView.onPressToSpeakBtnTouch a hand-made down and up pair aimed at a separate
 * Button, then runs the main looper well past the hold time. A click listener on the button and
 * the callback's onVoiceStart flag show whether a click or a recording start came out of that
 * gesture.
 */
package cn.syvefen.android.component.chat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.syvefen.android.client.component.middle.platform.utils.audio.record.SpeechUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Holding the voice button records; a quick press that drags up or down and lets go is neither a
 * click on the button nor a recording.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordViewTest {

    @Test
    public void aQuickDragIsNeitherAClickNorARecording() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // RECORD_AUDIO is granted, so a missing permission cannot be why recording does not start.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FrameLayout root = new FrameLayout(activity);
        AudioRecordView recordView = new AudioRecordView(activity);
        root.addView(recordView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button button = new Button(activity);
        root.addView(button);
        activity.setContentView(root);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        boolean[] started = {false};
        // Only onVoiceStart records anything; the other callback methods are left empty and do not
        // affect the asserts.
        SpeechUtil.EaseVoiceRecorderCallback callback = new SpeechUtil.EaseVoiceRecorderCallback() {
            @Override
            public void onVoiceStart() {
                started[0] = true;
            }

            @Override
            public void onVoiceStop() {
            }

            @Override
            public void onSendMessage() {
            }

            @Override
            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
            }
        };

        // Down on the button, then up 60 px higher at once, well within the 400 ms hold.
        recordView.onPressToSpeakBtnTouch(button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900, 1500, 0), callback);
        recordView.onPressToSpeakBtnTouch(button, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 900, 1440, 0), callback);
        // Idling a full second, past the 400 ms hold, lets any delayed work posted by the down
        // event run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The test never calls performClick on the button itself, so a non-zero count could only
        // come from the view under test.
        assertEquals(0, clicks[0]);
        assertFalse(started[0]);
    }
}
