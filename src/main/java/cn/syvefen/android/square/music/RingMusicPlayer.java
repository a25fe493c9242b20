/*
 * Plays one MusicEntity at a time through a single, lazily built IjkMediaPlayer and passes each
 * playback event to the registered MusicPlayListener objects. playMusic silences the other audio
 * services, then either resumes the same entity or stops the old one, sets the data source and
 * calls prepareAsync. When preparation finishes, onPrepared requests transient audio focus, starts
 * playback and begins a once-per-second progress loop on a main-thread Handler. The isPlaying flag
 * is the shared intent state: playMusic sets it before preparation ends, and onPrepared starts
 * only if it is still true. pause and stop clear the flag and the Handler's pending callbacks, and
 * stop nulls the player so the next playMusic builds a fresh one.
 */
package cn.syvefen.android.square.music;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.VoiceManagerService;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.quarolor.slplayer.player.SLPlayerKit;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import logging.Logger2;


import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class RingMusicPlayer implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener {
    /**
     * Created on first use by instance(); every static entry point, including the audio focus
     * listener, goes through it.
     */
    private static RingMusicPlayer sInstance;
    private IjkMediaPlayer mMediaPlayer;
    private MusicEntity mCurrentMusic;
    /**
     * A copy-on-write list lets a listener add or remove itself inside a callback without breaking
     * the loops that iterate it.
     */
    private List<MusicPlayListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Only the progress loop posts to this Handler, which is why pause and stop can remove every
     * pending message with a null token.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Records intended playback, not the player's real state: it is already true while
     * prepareAsync is still running.
     */
    private boolean isPlaying;
    /**
     * Static, so the same instance reaches requestAudioFocus and abandonAudioFocus, which match
     * the listener by identity. Any loss of focus pauses playback.
     */
    public static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                RingMusicPlayer.instance().pause();
                break;
            // On a duck request playback is paused as well; pause() does nothing if not playing.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                RingMusicPlayer.instance().pause();
                break;
        }
    };

    private RingMusicPlayer() {}

    /**
     * The unlocked check handles the common case; the re-check inside the lock makes sure that
     * racing first callers still end up with one instance.
     */
    public static RingMusicPlayer instance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (RingMusicPlayer.class) {
            if (sInstance == null) {
                sInstance = new RingMusicPlayer();
            }
            return sInstance;
        }
    }

    /**
     * Sends each listener the current position, then schedules itself again 1000 ms later, so it
     * keeps running until pause or stop removes the callback. stop removes it before nulling
     * mMediaPlayer, so a tick never reads a released field.
     */
    private void updateProgress() {
        for (MusicPlayListener listener : mListeners) {
            listener.updateProgress(mMediaPlayer.getCurrentPosition(), mCurrentMusic);
        }

        mHandler.postDelayed(this::updateProgress, 1000);
    }

    public void addMusicPlayListener(MusicPlayListener listener) {
        mListeners.add(listener);
    }

    public MusicEntity getCurrentMusic() {
        return mCurrentMusic;
    }

    /**
     * Returns 0 when no player exists, for example after stop.
     */
    public int getCurrentPosition() {
        return mMediaPlayer == null ? 0 : (int) mMediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return (int) (mMediaPlayer == null ? 0 : mMediaPlayer.getDuration());
    }

    public boolean getIsPlaying() {
        return isPlaying;
    }

    public List<MusicPlayListener> getListeners() {
        return mListeners;
    }

    /**
     * Unlike getCurrentPosition, returns 0 while paused or preparing, because it only reads the
     * player when isPlaying() is true.
     */
    public int getPosition() {
        return isPlaying() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * During async preparation the flag is true but the player is not yet playing, so this returns
     * false until onPrepared starts it.
     */
    public boolean isPlaying() {
        return isPlaying && mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * Keeps the player and mCurrentMusic, so a later playMusic with an equal entity resumes
     * through play() instead of reloading.
     */
    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        isPlaying = false;
        for (MusicPlayListener listener : mListeners) {
            listener.onCompletion(mCurrentMusic);
        }
    }

    /**
     * Shows a toast, clears the flag and notifies listeners, but leaves the player and the current
     * entity in place.
     */
    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int i, int i1) {
        Logger2.error("播放出错了~");
        ToastUtils.show("播放失败了");
        isPlaying = false;
        for (MusicPlayListener listener : mListeners) {
            listener.onError(mCurrentMusic);
        }

        return false;
    }

    /**
     * Starts only if the flag is still set and the player still exists. A stop() between
     * prepareAsync and this callback clears both, so nothing plays.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (isPlaying && mMediaPlayer != null) {
            AudioManager audioManager = (AudioManager) CornerStone.getContext().getSystemService(Context.AUDIO_SERVICE);

            if (audioManager != null) {
                audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }

            mMediaPlayer.start();
            updateProgress();
            for (MusicPlayListener listener : mListeners) {
                listener.onPrepare(mCurrentMusic);
            }
        }
    }

    /**
     * Because the guard uses isPlaying(), a call made during preparation does nothing and leaves
     * the flag set.
     */
    public void pause() {
        if (isPlaying() && mMediaPlayer != null) {
            isPlaying = false;
            mMediaPlayer.pause();
            for (MusicPlayListener listener : mListeners) {
                listener.onPause(mCurrentMusic);
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Resumes a player that is already prepared. It pauses MusicPlayer first so the two don't
     * overlap. Unlike onPrepared, it makes no audio focus request.
     */
    public void play() {
        if (!isPlaying() && mMediaPlayer != null) {
            MusicPlayer.getInstance().pause();
            isPlaying = true;
            mMediaPlayer.start();
            updateProgress();
            // If a listener throws IllegalStateException, the exception is swallowed and the
            // listeners after it in the list are not called.
            try {
                for (MusicPlayListener listener : mListeners) {
                    listener.onPlay(mCurrentMusic);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Other voice, ringtone and music output is stopped before the URL check, so even a call with
     * an empty URL silences them.
     */
    public void playMusic(MusicEntity music) {
        VoiceManagerService service = RingRouter.instance().service(VoiceManagerService.class);
        if (service != null) {
            service.stopPlayVoice();
        }
        LoveBellingService service1 = RingRouter.instance().service(LoveBellingService.class);
        if (service1 != null) {
            service1.stopMusic();
        }
        MusicPlayer.getInstance().pause();
        if (TextUtils.isEmpty(music.getUrl())) {
            return;
        }
        // An equal entity resumes if it is paused, or is left alone if it is playing. A different
        // one is fully stopped first.
        if (mCurrentMusic != null) {
            if (mCurrentMusic.equals(music)) {
                if (!isPlaying()) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setLooping(music.isLooping());
                        play();
                    }
                }

                return;
            } else {
                // Keeps audio focus; the new track's onPrepared requests it again.
                stop(false);
            }
        }

        // The player is null on the first call and after any stop. The listeners and option are
        // set once per player instance.
        if (mMediaPlayer == null) {
            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setOption(1, "dns_cache_clear", 1L);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnPreparedListener(this);
        }

        mMediaPlayer.setLooping(music.isLooping());

        try {
            // 本地文件直接读取，否则按网络地址播放
            if (FileUtil.isFileExist(music.getUrl())) {
                if (music.getHeaders() != null) {
                    mMediaPlayer.setDataSource(CornerStone.getContext(), Uri.fromFile(new File(music.getUrl())), music.getHeaders());
                } else {
                    mMediaPlayer.setDataSource(CornerStone.getContext(), Uri.fromFile(new File(music.getUrl())));
                }
            } else {
                if (music.getHeaders() != null) {
                    mMediaPlayer.setDataSource(CornerStone.getContext(), Uri.parse(music.getUrl()), music.getHeaders());
                } else {
                    mMediaPlayer.setDataSource(CornerStone.getContext(), Uri.parse(music.getUrl()));
                }
            }

            // mCurrentMusic and the flag are set only after setDataSource succeeds. On IOException
            // the new player stays but mCurrentMusic is left as before, which is null if a
            // different track was just stopped.
            mMediaPlayer.prepareAsync();
            mCurrentMusic = music;
            isPlaying = true;
            SLPlayerKit.getInstance().log("music:  " + music.getUrl());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void removeMusicPlayListener(MusicPlayListener listener) {
        mListeners.remove(listener);
    }

    public void seekTo(long pos) {
        if (null == mMediaPlayer) return;
        mMediaPlayer.seekTo(pos);
    }

    public void setCurrentMusic(MusicEntity music) {
        mCurrentMusic = music;
    }

    /**
     * Writes the flag directly. Setting it to true before preparation ends lets onPrepared start
     * playback.
     */
    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    public boolean stop() {
        return stop(true);
    }

    /**
     * Returns false and notifies no one when nothing is current. Otherwise it clears the flag and
     * the progress loop before release. Listeners always receive finishActivity false.
     */
    public boolean stop(boolean isAbandonAudio) {
        if (mCurrentMusic == null) {
            return false;
        }
        isPlaying = false;
        mHandler.removeCallbacksAndMessages(null);
        // 保留当前播放器引用，字段随后会被置空
        IjkMediaPlayer player = mMediaPlayer;
        if (player != null) {
            // The release work runs in doAfterNext of a one-item stream scheduled through
            // RxSchedulers.observableToMain, so it may finish after this method returns.
            Observable.just(isAbandonAudio)
                    .doAfterNext(aBoolean -> {
                        // Audio focus is abandoned whenever requested, whether the player was
                        // playing, paused or unprepared.
                        if (player.isPlaying()) {
                            player.stop();
                        }
                        if (aBoolean) {
                            abandonAudioFocus();
                        }

                        // reset then release frees the native player; this instance is never used
                        // again.
                        player.reset();
                        player.release();
                    }).compose(RxSchedulers.observableToMain()).subscribe();
            mMediaPlayer = null;
        }
        for (MusicPlayListener listener : mListeners) {
            listener.onStop(false, mCurrentMusic);
        }

        // Cleared only after the listeners run, so onStop still receives the entity that was
        // stopped.
        mCurrentMusic = null;
        return true;
    }

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) CornerStone.getContext().getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    /**
     * updateProgress always arrives on the main thread from the Handler. The other callbacks run
     * on the thread of the call or player event that triggered them.
     */
    public interface MusicPlayListener {
        void onCompletion(MusicEntity mCurrentMusic);

        void onError(MusicEntity mCurrentMusic);

        void onPause(MusicEntity mCurrentMusic);

        void onPlay(MusicEntity mCurrentMusic);

        void onPrepare(MusicEntity mCurrentMusic);

        void onStop(boolean finishActivity, MusicEntity mCurrentMusic);

        void updateProgress(long progress, MusicEntity mCurrentMusic);
    }
}
