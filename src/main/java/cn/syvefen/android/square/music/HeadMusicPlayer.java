/*
 * Plays one track at a time through a single shared IjkMediaPlayer and tells registered listeners
 * about each state change. start either resumes the player when the same URL is already loaded, or
 * releases the old player and prepares a new one asynchronously; onPrepared then begins playback
 * only if isPlaying is still set, so a pause or stop during preparation keeps it silent. The flag,
 * the player and the current Music are shared by all methods. Transient audio focus is requested
 * when playback begins and abandoned on pause, stop, completion and error.
 */
package cn.syvefen.android.square.music;

import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.compoentservice.VoiceManagerService;
import cn.syvefen.android.square.music.bean.MusicConfig;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import java.io.File;
import java.util.Vector;
import logging.Logger2;


import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class HeadMusicPlayer implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    /**
     * Intended state, set as soon as start begins preparing; isPlaying() also needs the player
     * itself to report playback.
     */
    private boolean isPlaying;
    private IjkMediaPlayer mediaPlayer;

    /**
     * A Vector, so single adds and removes are synchronized; addListener keeps each listener at
     * most once, compared by identity.
     */
    private Vector<MusicPlayerListener> listeners = new Vector<>();

    /**
     * The last music passed to start; stop and a failed start leave it set, so isSame and getMusic
     * still refer to it.
     */
    private Music music;

    private static class SingletonHolder {
        static HeadMusicPlayer instance = new HeadMusicPlayer();
    }

    public static HeadMusicPlayer getInstance() {
        return HeadMusicPlayer.SingletonHolder.instance;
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
     * Milliseconds narrowed to int, or 0 while not actually playing, including during preparation
     * and after pause.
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
     * A player that is still preparing gives false here even though start has already set the
     * flag.
     */
    public boolean isPlaying() {
        if (isPlaying && mediaPlayer != null && mediaPlayer.isPlaying()) {
            return true;
        }

        return false;
    }


    public boolean isSame(MusicPost info) {
        if (music == null) return false;
        else return music.isSame(info);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        isPlaying = false;
        abandonFocus();

        // Exceptions from listeners are swallowed per listener, so the others are still told.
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
        // Each listener's onError is posted to the UI thread, and false is returned.
        isPlaying = false;
        abandonFocus();
        for (MusicPlayerListener item : listeners) {
            RxUtils.runOnUiThread(b -> {
                item.onError(music);
            });
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {

        // A pause or stop between prepareAsync and this callback clears the flag, so preparation
        // finishes without starting playback.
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

        // Listeners are called directly here, while onStart, onError and the onStop from stop are
        // posted to the UI thread.
        for (MusicPlayerListener item : listeners) {
            item.onPrepare(music);
        }
    }

    public void pause() {

        try {
            // Only acts while the flag is set; listeners then get onStop with close false, and any
            // exception is swallowed.
            if (isPlaying) {
                isPlaying = false;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                abandonFocus();

                for (MusicPlayerListener item : listeners) {
                    item.onStop(music, false);
                }
            }
        } catch (Exception e) {
        }
    }

    public void play() {
        try {
            // Resumes an existing player only when it is not already playing; listeners learn of
            // it through onPrepare, as after a fresh preparation.
            if (!isPlaying() && mediaPlayer != null) {
                isPlaying = true;
                if (mediaPlayer != null) {
                    AudioManager service = (AudioManager) CornerStone.getContext().getSystemService(android.content.Context.AUDIO_SERVICE);
                    if (service != null) {
                        service.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                    mediaPlayer.start();
                }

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
     * Forwards the music and config to every listener without touching player state.
     */
    public void setData(Music music, MusicConfig config) {
        for (MusicPlayerListener item : listeners) {
            item.onSetData(music, config);
        }
    }

    public boolean start(Music music, Mode mode) {
        // Voice playback is stopped first, even when the music then turns out to be null or
        // without a URL.
        VoiceManagerService voiceManagerService = RingRouter.instance().service(VoiceManagerService.class);
        if (voiceManagerService != null) {
            voiceManagerService.stopPlayVoice();
        }
        if (music == null) {
            return false;
        }

        if (TextUtils.isEmpty(music.url)) {
            return false;
        }

        if (this.music != null) {

            // Same URL with a live player resumes it instead of rebuilding; for example, starting
            // the track that is already loaded just calls play().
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
            // A URL naming an existing file is played as a file Uri and anything else is parsed as
            // a Uri; headers are passed only when present.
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

            // Set before preparation completes so that onPrepared knows to start playback.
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
     * Always returns true; the local copy keeps each posted onStop on the stopped track even if
     * start assigns a new one before the UI thread runs them.
     */
    public boolean stop() {
        isPlaying = false;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        abandonFocus();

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
     * Passed through start to listeners' onStart; playback does not depend on it.
     */
    public enum Mode {
        OriMusic,    //原声
        Normal,      //音乐
    }

    public interface MusicPlayerListener {

        void onCompletion(Music music);

        void onError(Music music);

        void onPrepare(Music music);

        void onSetData(Music music, MusicConfig config);

        void onStart(Music music, Mode mode);

        void onStop(Music music, boolean close);

    }

    private HeadMusicPlayer() {

    }

    /**
     * Focus is abandoned with a null listener, matching the null listener used in every focus
     * request.
     */
    private void abandonFocus() {
        AudioManager service = (AudioManager) CornerStone.getContext().getSystemService(android.content.Context.AUDIO_SERVICE);
        if (service != null) {
            service.abandonAudioFocus(null);
        }
    }
}
