/*
 * Gives the feedback for a read code. prepare checks the ringer and creates the tone generator,
 * playBeepSoundAndVibrate beeps if that worked and always tries to vibrate, and close frees the
 * generator. Call prepare first; without it playBeep is false and only the vibration happens.
 */
package com.example.zxing.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/** The short beep and vibration when a code has been read (silent when the ringer is not normal). */
public final class BeepManager {

    private static final long VIBRATE_DURATION = 200L;
    private static final int BEEP_DURATION = 150;

    private final Activity activity;
    private ToneGenerator toneGenerator;
    private boolean playBeep;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void prepare() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as normal ringing; silent or vibrate mode turns the beep
        // off.
        playBeep = audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        // The volume keys then act on the music stream that the tone plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (playBeep && toneGenerator == null) {
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
            } catch (RuntimeException e) {
                toneGenerator = null;
            }
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (playBeep && toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION);
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            try {
                vibrator.vibrate(VIBRATE_DURATION);
            } catch (SecurityException ignored) {
                // no VIBRATE permission: the beep alone
            }
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            // After release, the next prepare creates a fresh generator.
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
