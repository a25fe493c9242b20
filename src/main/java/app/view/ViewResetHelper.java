/*
 * Returns a view to full opacity, unit scale and no translation or rotation, centers its pivot,
 * and clears its animator's interpolator and start delay.
 */
package app.view;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewResetHelper {
  public static void reset(View view) {
    ViewCompat.setAlpha(view, 1f);
    ViewCompat.setScaleY(view, 1f);
    ViewCompat.setScaleX(view, 1f);
    ViewCompat.setTranslationY(view, 0f);
    ViewCompat.setTranslationX(view, 0f);
    ViewCompat.setRotation(view, 0f);
    ViewCompat.setRotationY(view, 0f);
    ViewCompat.setRotationX(view, 0f);
    // Integer division of the measured size, so an unmeasured view gets pivot 0.
    ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
    ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
    ViewCompat.animate(view)
        .setInterpolator( null)
        .setStartDelay(0);
  }
}
