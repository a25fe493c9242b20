package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice clip at a time. A new startPlay() stops the clip that is playing (its
 * listener hears onStop). With useSpeaker false the clip goes to the earpiece.
 */
public class AudioPlayManager {

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer mediaPlayer;
    private IAudioPlayListener listener;
    private Uri playingUri;
    private AudioManager routedAudioManager;
    private int savedMode;
    private boolean savedSpeakerOn;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /** The clip being played, or null. */
    public Uri getPlayingUri() {
        return playingUri;
    }

    public void startPlay(Context context, Uri uri, boolean useSpeaker, IAudioPlayListener playListener) {
        if (context == null || uri == null) {
            return;
        }
        stopPlay();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            savedMode = audioManager.getMode();
            savedSpeakerOn = audioManager.isSpeakerphoneOn();
            routedAudioManager = audioManager;
            audioManager.setSpeakerphoneOn(useSpeaker);
            audioManager.setMode(useSpeaker ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        }
        listener = playListener;
        playingUri = uri;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(useSpeaker ? AudioAttributes.USAGE_MEDIA : AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            player.setDataSource(context.getApplicationContext(), uri);
            player.setOnPreparedListener(mp -> {
                mp.start();
                if (listener != null) listener.onStart(mp);
            });
            player.setOnCompletionListener(mp -> {
                IAudioPlayListener l = listener;
                reset();
                if (l != null) l.onComplete(mp);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                IAudioPlayListener l = listener;
                reset();
                if (l != null) l.onStop(mp);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            IAudioPlayListener l = listener;
            reset();
            if (l != null) l.onStop(player);
        }
    }

    /** Resumes a paused clip. */
    public void start() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stopPlay() {
        MediaPlayer player = mediaPlayer;
        IAudioPlayListener l = listener;
        if (player == null) {
            return;
        }
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException ignored) {
        }
        reset();
        if (l != null) l.onStop(player);
    }

    private void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        listener = null;
        playingUri = null;
        if (routedAudioManager != null) {
            routedAudioManager.setSpeakerphoneOn(savedSpeakerOn);
            routedAudioManager.setMode(savedMode);
            routedAudioManager = null;
        }
    }
}
