/*
 * Static helpers for a video view. Each bar method first walks the given Context down to its
 * Activity and does nothing if none is found, then switches the support action bar and the
 * window's full-screen flag together. The other helpers read display metrics, or store a play
 * position under the url in private shared preferences.
 */
package com.quarolor.slplayer.extra;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Helpers of RingVideoView: the activity behind a context, the action bar and status bar around
 * full screen, the screen width, dp to px, and the position a url was left at.
 */
public class RingVideoUtil {

    /**
     * Name of the private preferences file that holds the play positions, one long per url key.
     */
    private static final String PLAY_POSITION_PREFS = "ring_video_play_position";

    /**
     * Peels ContextWrapper layers through getBaseContext until an Activity appears; returns null
     * for a null context, or when the chain ends in a base that is neither an Activity nor a
     * wrapper.
     */
    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void hideActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                // Animation is turned off so the bar goes at once, together with the window flag
                // below.
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
        }
        // Set for any found activity, even one without a support action bar, so the status bar
        // hides in every case.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.show();
            }
        }
        // Clearing the flag brings the status bar back, the reverse of hideActionBar.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int getScreenWidth(Context context) {
        // widthPixels follows the current orientation, so the value changes when the device
        // rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 rather than 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void savePlayPosition(Context context, String url, long position) {
        // Keyed by the url string itself, so a later save for the same url overwrites the earlier
        // one; apply writes in the background.
        context.getSharedPreferences(PLAY_POSITION_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putLong(url, position)
                .apply();
    }
}
