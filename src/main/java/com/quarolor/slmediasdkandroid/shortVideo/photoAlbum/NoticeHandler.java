package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;

/**
 * Brings the render thread's progress to the main thread: noticeUpdate hands the current time
 * (ms) to the update listener there. Stop and error drop the updates still pending, so no stale
 * progress arrives after playback ended.
 */
public class NoticeHandler extends Handler {

    private static final int MSG_UPDATE = 1;

    private volatile OnUpdateListener updateListener;

    public NoticeHandler() {
        super(Looper.getMainLooper());
    }

    public void setUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void noticeUpdate(int currTime) {
        obtainMessage(MSG_UPDATE, currTime, 0).sendToTarget();
    }

    public void noticeStop() {
        removeMessages(MSG_UPDATE);
    }

    public void noticeError(String msg) {
        removeMessages(MSG_UPDATE);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE) {
            OnUpdateListener listener = updateListener;
            if (listener != null) {
                listener.onUpdate(msg.arg1);
            }
        }
    }
}
