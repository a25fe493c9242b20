/*
 * Declares callbacks for receiving decoded frames with offset, length, flag, timestamp and
 * orientation, plus thumbnails, audio and video format changes, duration and completion.
 */
package com.quarolor.slmediasdkandroid.clip.player.interfaces;

import android.graphics.Bitmap;

public interface ICodecDecode {
    void onFrame(byte[] buf, int offset, int length, int flag, long ts, int orientation);
    void onTumb(String path, int id, Bitmap bitmap, long time);
    void onVideoFormatChanged(int width, int height);
    void onAudioFormatChanged(int sampleRateInHz, int channelCount);
    void onCodecData(long durationUs);
    void onFinish();
}
