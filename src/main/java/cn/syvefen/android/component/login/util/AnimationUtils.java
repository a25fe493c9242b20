package cn.syvefen.android.component.login.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animations of the login pages.
 */
public class AnimationUtils {

    /**
     * Shakes the view sideways for a moment, pointing the user at it (the agreement area when
     * login is tapped before consenting).
     */
    public static void processShiverAnimation(View view) {
        if (view == null) {
            return;
        }
        float d = view.getResources().getDisplayMetrics().density * 6f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -d, d, -d, d, -d / 2, d / 2, 0f);
        animator.setDuration(500L);
        animator.start();
    }
}
