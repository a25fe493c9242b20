/*
 * Wraps an IjkMediaPlayer that plays one voice clip at a time and passes its events on to a single
 * AudioListener. prepareAudio loads a source from a local file, streams it straight from the URL,
 * or downloads it to the cache first. Playback never starts by itself: play() starts it once the
 * clip is prepared and otherwise waits on idle. While the clip plays, an endless one-second
 * animator pushes the current position to the listener. Audio focus is requested on each start and
 * playback pauses when focus is lost; stop() gives focus up and releases the native player until
 * the next prepareAudio.
 */
package cn.syvefen.android.component.home.voiceintro.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.NonNull;

import cn.daldedex.android.config.SConfiger;
import cn.quarolor.android.lib.download.MateDownload;
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.MD5Utils;

import java.io.File;
import java.io.IOException;
import logging.Logger2;


import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioPlayer implements AudioListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * Used only as a ticker: its 0..1 values are ignored, and each frame calls onAnimationUpdate,
     * which reports the playback position.
     */
    private ValueAnimator mAnimator = ValueAnimator.ofInt(0, 1);
    private IjkMediaPlayer mMediaPlayer;

    private AudioListener mAudioListener;
    /**
     * False from prepareAudio until onPrepared. While it is false, getDuration returns 0 and
     * play() waits.
     */
    private volatile boolean mPrepared;
    /**
     * Set in onPrepared and cleared by abandonAudioFocus, so focus is requested only between a
     * prepare and the next stop.
     */
    private AudioManager audioManager;
    /**
     * Pauses playback only on permanent or transient loss; any other focus change, such as a duck
     * request, leaves playback running.
     */
    public AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;

    public AudioPlayer() {
        // With INFINITE repeats the animator keeps ticking until it is cancelled on completion or
        // error, or paused by onPause.
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(this);

        onAudioFocusChangeListener = focusChange -> {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                pause();
            }
        };

        // The player calls back into this object, which updates its own state before forwarding
        // each event to mAudioListener.
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreparedListener(this);
    }

    public void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
            audioManager = null;
        }
    }

    /**
     * 获取当前播放的时间
     */
    public int getCurrentPosition() {
        if (null == mMediaPlayer) {
            return 0;
        }
        // The player's millisecond position is narrowed to int.
        return (int) mMediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        if (null == mMediaPlayer) {
            return 0;
        }
        // Duration is reported as 0 until onPrepared. The views treat 0 as not ready and ignore
        // clicks.
        if (mPrepared) {
            return (int) mMediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (mAudioListener != null) {
            mAudioListener.onUpdateProgress(getCurrentPosition());
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Stops the progress ticker so no updates follow the end of the clip.
        mAnimator.cancel();
        if (mAudioListener != null) {
            mAudioListener.onCompletion(iMediaPlayer);
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Logger2.d("播放出错了~");
        mAnimator.cancel();
        if (mAudioListener != null) {
            mAudioListener.onError(iMediaPlayer, what, extra);
        }

        // Returning true tells the player the error has been handled.
        return true;
    }

    @Override
    public void onPause() {
        mAnimator.pause();
        if (mAudioListener != null) {
            mAudioListener.onPause();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // The audio manager is fetched only here, so focus requests begin once a source is ready.
        audioManager = (AudioManager) CornerStone.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Keeps the player paused after preparation, so only play() begins output.
        mMediaPlayer.pause();
        mPrepared = true;
        if (mAudioListener != null) {
            mAudioListener.onPrepared(iMediaPlayer);
        }
    }

    @Override
    public void onStart() {

        if (audioManager != null) {
            // Transient focus is requested on every start. The result is not checked, so playback
            // goes on either way.
            audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        mAnimator.start();

        if (mAudioListener != null) {
            mAudioListener.onStart();
        }
    }

    @Override
    public void onUpdateProgress(long progress) {
        if (mAudioListener != null) {
            mAudioListener.onUpdateProgress(progress);
        }
    }

    public void pause() {
        // Acts only while the clip is playing, so onPause reaches listeners only on a real
        // transition. On a finished or stopped clip this does nothing.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            onPause();
        }
    }

    public void play() {
        if (isPlaying()) {
            return;
        }
        if (mPrepared) {
            mMediaPlayer.start();
            onStart();
        } else {
            // Retry on idle until the player is prepared
            Looper.myQueue().addIdleHandler(() -> {
                if (mMediaPlayer == null) return false;
                if (mPrepared) {
                    mMediaPlayer.start();
                    onStart();
                    return false;
                } else {
                    return true;
                }
            });
        }
    }

    /**
     * 设置音频
     */
    public void prepareAudio(final MusicEntity music) {
        // Cleared first, so play() and getDuration treat the new source as not ready until its own
        // onPrepared.
        mPrepared = false;
        if (mMediaPlayer == null) {
            // stop() released the player (the view was detached); a new source gets a new one.
            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnPreparedListener(this);
        }
        // reset returns the player to idle so that a new data source can be set.
        mMediaPlayer.reset();
        mMediaPlayer.setLooping(music.isLooping());
        // A value of 0 keeps the player from starting by itself once it is prepared.
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        try {
            // An existing local path plays from the file. Otherwise the URL is streamed with its
            // headers if the config flag voice_card_preload_closed is true, and downloaded first
            // if not.
            if(FileUtil.isFileExist(music.getUrl())){
                if (music.getHeaders() != null) {
                    mMediaPlayer.setDataSource(CornerStone.getContext(), Uri.fromFile(new File(music.getUrl())), music.getHeaders());
                } else {
                    mMediaPlayer.setDataSource(CornerStone.getContext(), Uri.fromFile(new File(music.getUrl())));
                }
                mMediaPlayer.prepareAsync();
            }else if (SConfiger.getBoolean("voice_card_preload_closed")){
                if (music.getHeaders() != null) {
                    mMediaPlayer.setDataSource(CornerStone.getContext(), Uri.parse(music.getUrl()), music.getHeaders());
                } else {
                    mMediaPlayer.setDataSource(CornerStone.getContext(), Uri.parse(music.getUrl()));
                }
                mMediaPlayer.prepareAsync();
            } else {
                String url = music.getUrl();
                DownloadOption option = new DownloadOption();
                // Downloads go to the app cache under ring/audiocard, named by the MD5 of the URL,
                // so a given URL always maps to the same file name.
                option.saveDir(MartianApp.getInstance().getCacheDir().getAbsolutePath() + "/ring/audiocard/");
                option.setFileName(MD5Utils.md5String(url));
                MateDownload.INSTANCE.builder()
                        .url(url)
                        .config(option)
                        .listener(new SimpleDownloadListener() {
                            @Override
                            public void onDownloadSuccess(@NonNull File file) {
                                try {
                                    // stop() may have released the player while the download ran;
                                    // in that case the file is left unused.
                                    if (mMediaPlayer == null) return;
                                    // A missing or empty file leaves mPrepared false, so play()
                                    // does not start.
                                    if (file.exists() && file.length() > 0) {
                                        // Resetting first keeps setDataSource valid even if
                                        // another source was set on this player during the
                                        // download.
                                        mMediaPlayer.reset();
                                        mMediaPlayer.setLooping(music.isLooping());
                                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
                                        if (music.getHeaders() != null) {
                                            mMediaPlayer.setDataSource(CornerStone.getContext(), Uri.fromFile(file), music.getHeaders());
                                        } else {
                                            mMediaPlayer.setDataSource(CornerStone.getContext(), Uri.fromFile(file));
                                        }
                                        mMediaPlayer.prepareAsync();
                                    }
                                }catch (Exception e){
                                    // Failures here are only logged; no listener callback is made.
                                    SLogKt.SLogApi.e("AudioPlayer", "prepareAudio : "+e.getMessage());
                                }

                            }
                        }).build().start();
            }
        } catch (IOException e) {
            // A failed setDataSource is logged and leaves the player unprepared; listeners are not
            // told.
            SLogKt.SLogApi.e("AudioPlayer", "prepareAudio : "+e.getMessage());
        }
    }

    public void seekTo(long msec) {
        try {
            // Any throwable from seeking is swallowed, so a seek on a player in a bad state is
            // silently skipped.
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(msec);
            }
        }catch (Throwable ignored){

        }
    }

    public void setAudioListener(AudioListener audioListener) {
        mAudioListener = audioListener;
    }

    /**
     * Releases the native player; only a later prepareAudio makes a new one to play again.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            // stop is called only while playing. reset and release then free the native player,
            // and nulling it makes the getters return 0 or false and makes prepareAudio create a
            // new player.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            abandonAudioFocus();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Runs even when there was no player, so in every case the animator is paused and the
        // listener is told.
        onPause();
    }

    public void play(MusicEntity music) {
        // Since preparation is asynchronous, play() usually waits through the idle handler until
        // onPrepared.
        prepareAudio(music);
        play();
    }
}
