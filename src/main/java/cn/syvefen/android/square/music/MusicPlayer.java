/*
 * Plays one track at a time through a shared IjkMediaPlayer and reports each state change to
 * registered listeners. Before loading a track, start stops any voice playback and
 * LoveBellingService music and pauses RingMusicPlayer, then either resumes the loaded player for
 * the same URL or releases it and prepares a new one asynchronously. onPrepared begins playback
 * only if isPlaying is still set, so pausing or stopping during preparation keeps it silent.
 * Transient audio focus is requested when playback begins and abandoned on pause, stop, completion
 * and error.
 */
package cn.syvefen.android.square.music;

import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.VoiceManagerService;
import cn.syvefen.android.square.music.bean.MusicConfig;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import java.io.File;
import java.util.Vector;
import logging.Logger2;


import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@Deprecated
public class MusicPlayer implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    /**
     * Intended state, set when start begins preparing; isPlaying() also requires the player to
     * report playback.
     */
    private boolean isPlaying;
    private IjkMediaPlayer mediaPlayer;

    /**
     * Each listener is held at most once, compared by identity in addListener.
     */
    private Vector<MusicPlayerListener> listeners = new Vector<>();

    /**
     * Kept after stop or a failed start, so getMusic still returns the last track.
     */
    private Music music;

    private static class SingletonHolder {
        static MusicPlayer instance = new MusicPlayer();
    }

    public static MusicPlayer getInstance() {
        return SingletonHolder.instance;
    }


    public void addListener(MusicPlayerListener listener) {
        if (listener == null) {
            return;
        }
        for (MusicPlayerListener item : listeners) {
            if (item == listener) {
                return;
            }
        }

        listeners.add(listener);
    }

    /**
     * Milliseconds cast to int; 0 unless actually playing.
     */
    public int getDuration() {
        if (isPlaying()) {
            return (int) mediaPlayer.getDuration();
        }
        return 0;
    }

    public Music getMusic() {
        return music;
    }

    public int getPosition() {
        if (isPlaying()) {
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Seconds within the current minute, not total seconds: 125000 ms gives 125 % 60 = 5. A
     * non-positive position, such as the 0 from a stopped player, is returned as is.
     */
    public int getPositionSeconds() {
        int position = getPosition();
        if (position > 0) {
            return position / 1000 % 60;
        }
        return position;
    }

    /**
     * A player still preparing reports false here even though start has already set the flag.
     */
    public boolean isPlaying() {
        if (isPlaying && mediaPlayer != null && mediaPlayer.isPlaying()) {
            return true;
        }

        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        isPlaying = false;
        abandonAudioFocus();

        // Listener exceptions are swallowed per listener, so the others are still told.
        for (MusicPlayerListener item : listeners) {
            try {
                item.onCompletion(music);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Logger2.d("播放出错了~");
        isPlaying = false;
        abandonAudioFocus();
        for (MusicPlayerListener item : listeners) {
            RxUtils.runOnUiThread(b -> {
                item.onError(music);
            });
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {

        // Cleared by pause or stop during preparation, which leaves the prepared player idle.
        if (!isPlaying) {
            return;
        }

        AudioManager service = (AudioManager) CornerStone.getContext().getSystemService(android.content.Context.AUDIO_SERVICE);
        if (service != null) {
            service.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        for (MusicPlayerListener item : listeners) {
            item.onPrepare(music);
        }
    }

    public void pause() {

        try {
            // Only acts while the flag is set; focus is abandoned before the player is paused, and
            // listeners get onStop with close false.
            if (isPlaying) {
                isPlaying = false;
                abandonAudioFocus();
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }

                for (MusicPlayerListener item : listeners) {
                    item.onStop(music, false);
                }
            }
        } catch (Exception e) {
        }
    }

    public void play() {
        try {
            if (!isPlaying() && mediaPlayer != null) {
                // RingMusicPlayer is paused first, so the two players are not left playing
                // together.
                RingMusicPlayer.instance().pause();

                isPlaying = true;
                AudioManager service = (AudioManager) CornerStone.getContext().getSystemService(android.content.Context.AUDIO_SERVICE);
                if (service != null) {
                    service.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }

                // Listeners learn of the resume through onPrepare, the same callback used after a
                // fresh preparation.
                if (music != null)
                    for (MusicPlayerListener item : listeners) {
                        item.onPrepare(music);
                    }
            }
        } catch (Exception e) {
        }
    }

    public void removeListener(MusicPlayerListener listener) {
        if (listener != null) {
            try {
                listeners.remove(listener);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Ignored when no player exists; time goes straight to the player's seekTo, which takes
     * milliseconds.
     */
    public void seekTo(long time) {
        if (mediaPlayer == null) {
            return;
        }

        mediaPlayer.seekTo(time);
    }

    /**
     * Only forwards the music, config and action to listeners; player state is untouched.
     */
    public void setData(Music music, MusicConfig config, String action) {
        for (MusicPlayerListener item : listeners) {
            item.onSetData(music, config, action);
        }
    }

    public boolean start(Music music, Mode mode) {
        VoiceManagerService voiceManagerService = RingRouter.instance().service(VoiceManagerService.class);
        if (voiceManagerService != null) {
            voiceManagerService.stopPlayVoice();
        }

        // Runs before the null and empty URL checks, so even a rejected call silences the other
        // audio sources.
        RingMusicPlayer.instance().pause();
        LoveBellingService loveBellingService = RingRouter.instance().service(LoveBellingService.class);
        if (loveBellingService != null) {
            loveBellingService.stopMusic();
        }

        if (music == null) {
            return false;
        }

        if (TextUtils.isEmpty(music.url)) {
            return false;
        }

        if (this.music != null) {

            // Same URL with a live player resumes it rather than rebuilding; a different URL goes
            // through stop, which releases the old player.
            if (mediaPlayer != null && this.music.url.equals(music.url)) {
                AudioManager service = (AudioManager) CornerStone.getContext().getSystemService(android.content.Context.AUDIO_SERVICE);
                service.setMode(AudioManager.MODE_NORMAL);
                service.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                play();
                return true;
            }

            //停止当前播放并销毁
            stop();
        }

        mediaPlayer = new IjkMediaPlayer();
        this.music = music;
        try {
            // Existing local paths become file Uris and other values are parsed as Uris; headers
            // are passed only when set.
            if (FileUtil.isFileExist(music.url)) {
                if (music.headers == null) {
                    mediaPlayer.setDataSource(CornerStone.getContext(), Uri.fromFile(new File(music.url)));
                } else {
                    mediaPlayer.setDataSource(CornerStone.getContext(), Uri.fromFile(new File(music.url)), music.headers);
                }
            } else {
                if (music.headers == null) {
                    mediaPlayer.setDataSource(CornerStone.getContext(), Uri.parse(music.url));
                } else {
                    mediaPlayer.setDataSource(CornerStone.getContext(), Uri.parse(music.url), music.headers);
                }
            }
            mediaPlayer.setLooping(music.looping);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync();

            // Set before preparation finishes so that onPrepared will start playback.
            isPlaying = true;
            for (MusicPlayerListener item : listeners) {
                RxUtils.runOnUiThread(b -> item.onStart(this.music, mode));
            }

            return true;
        } catch (Exception e) {
            isPlaying = false;
            mediaPlayer.release();
            mediaPlayer = null;
            return false;
        }
    }

    /**
     * Returns true in both branches; the local copy keeps each posted onStop on the stopped track
     * even if start assigns a new one before the UI thread runs them.
     */
    public boolean stop() {
        isPlaying = false;
        abandonAudioFocus();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (music != null) {
            Music stopped = music;
            for (MusicPlayerListener item : listeners) {
                RxUtils.runOnUiThread(b -> item.onStop(stopped, false));
            }
            return true;
        }
        return true;
    }

    /**
     * Carried to listeners' onStart; playback does not depend on it.
     */
    public enum Mode {
        OriMusic,    //原声
        Normal,      //音乐
    }

    public interface MusicPlayerListener {

        void onCompletion(Music music);

        void onError(Music music);

        void onPrepare(Music music);

        void onSetData(Music music, MusicConfig config, String action);

        void onStart(Music music, Mode mode);

        void onStop(Music music, boolean close);

    }

    private MusicPlayer() {

    }

    /**
     * Focus is requested and abandoned with a null listener throughout.
     */
    private void abandonAudioFocus() {
        AudioManager service = (AudioManager) CornerStone.getContext().getSystemService(android.content.Context.AUDIO_SERVICE);
        if (service != null) {
            service.abandonAudioFocus(null);
        }
    }
}
