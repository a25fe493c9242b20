/*
 * Callback contract for audio playback events; start, stop and completion each receive the
 * MediaPlayer involved.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.media.MediaPlayer;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed()
public interface IAudioPlayListener {



    /**
     * 播放
     */
    void onStart(MediaPlayer mediaPlayer);

    /**
     * 停止
     */
    void onStop(MediaPlayer mediaPlayer);

    /**
     * 播放完成
     */
    void onComplete(MediaPlayer mediaPlayer);
}
