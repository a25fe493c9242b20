/*
 * Record-touch helper whose only method ignores its listener and event and always returns false.
 */
package cn.syvefen.android.component.chat.view;

import android.view.MotionEvent;

public final class RecordTouchUtil {

    public static boolean handleRecordTouch(AudioRecordView.AudioRecordViewListener audioRecordViewListener, MotionEvent motionEvent) {
        return false;
    }

}
