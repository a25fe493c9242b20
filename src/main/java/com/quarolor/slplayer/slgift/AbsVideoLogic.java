/*
 * Manages audio focus for video playback: muteMode records the mute flag and requests focus from
 * the system AudioManager, muteRelease abandons it, and setVolume sets the music stream volume.
 * The AudioManager is fetched on the first muteMode call with a non-null context, so setVolume and
 * muteRelease do nothing before that.
 */
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.media.AudioManager;

import com.quarolor.slplayer.extra.LogUtil;

public abstract class AbsVideoLogic {

    /**
     * The same listener instance is passed to both request and abandon so that they match; it
     * forwards to an empty handler.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = channel -> onAudioFocusChange(channel);

    private boolean isMute;

    private AudioManager mAudioManager;

    public boolean muteMode() {
        return isMute;
    }

    private static void onAudioFocusChange(int channel) {
    }

    abstract void release();

    protected void muteRelease() {
        if (null != mAudioManager) {
            mAudioManager.abandonAudioFocus(focusChangeListener);
            mAudioManager = null;
            LogUtil.d("SLPlayer mAudioManager abandonAudioFocus");
        }
    }

    public void setVolume(int volume) {
        if (mAudioManager != null) {
            // Flag 0 changes the volume without showing any system UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volume,0);
        }
    }

    /**
     * The flag is recorded even when context is null. Muted playback asks for transient focus that
     * lets other audio duck; otherwise it asks for full focus.
     */
    public void muteMode(Context context, boolean muteMode) {
        isMute = muteMode;
        if (null == context) {
            LogUtil.d("context illegal!");
            return;
        }
        if (null == mAudioManager) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        int result = muteMode ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK : AudioManager.AUDIOFOCUS_GAIN;
        mAudioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, result);
        LogUtil.d("SLPlayer AudioManager requestAudioFocus ");
    }


}
