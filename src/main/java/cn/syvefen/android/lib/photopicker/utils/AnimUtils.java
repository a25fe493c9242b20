package cn.syvefen.android.lib.photopicker.utils;

import android.view.View;

/**
 * The picker cell's selection animation: a cell at normal size zooms in slightly (selected), a
 * zoomed cell zooms back to normal size (unselected).
 */
public class AnimUtils {

    private static final float SELECTED_SCALE = 1.1f;
    private static final long DURATION = 200;

    public static void zoomAnim(View view) {
        if (view == null) {
            return;
        }
        float target = view.getScaleX() > 1f ? 1f : SELECTED_SCALE;
        view.animate().cancel();
        view.animate().scaleX(target).scaleY(target).setDuration(DURATION).start();
    }
}
