package cn.syvefen.android.component.home.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import cn.syvefen.lib.basic.app.MartianApp;

/**
 * Short haptic feedback of the home pages.
 */
public class VibratorUtil {

    /**
     * Vibrates once for the given time in milliseconds; nothing happens without a vibrator.
     */
    public static void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) MartianApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
