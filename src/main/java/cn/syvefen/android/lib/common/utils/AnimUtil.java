/*
 * Gives a view press feedback: it scales to the given factor over 80 ms, back to full size over
 * another 80 ms, and only then runs the action.
 */
package cn.syvefen.android.lib.common.utils;

import android.view.View;

/** Press feedback: the view shrinks a little and springs back, then the action runs. */
public class AnimUtil {

    private static void pressAnim(View view, float scale, Runnable action) {
        if (view == null) {
            if (action != null) action.run();
            return;
        }
        // Cancelling a running press also drops its pending end actions, so a fresh shrink starts
        // from the current scale.
        view.animate().cancel();
        view.animate().scaleX(scale).scaleY(scale).setDuration(80).withEndAction(() ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(80).withEndAction(() -> {
                    if (action != null) action.run();
                }).start()).start();
    }

    public static void clickAnim(View view, Runnable action) {
        pressAnim(view, 0.9f, action);
    }

    public static void imageClickAnim(View view, Runnable action) {
        pressAnim(view, 0.95f, action);
    }
}
