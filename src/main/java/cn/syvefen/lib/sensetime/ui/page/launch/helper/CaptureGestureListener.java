/*
 * Feeds a view's touch events into a GestureDetector and reduces long presses and single taps to
 * their x and y coordinates for subclasses.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class CaptureGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;

    public CaptureGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        onLongPress(e.getX(), e.getY());
    }

    public abstract void onLongPress(float x, float y);

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The tap is reported before the default handling, and the default result is returned
        // unchanged.
        onSingleTapUp(e.getX(), e.getY());
        return super.onSingleTapUp(e);
    }

    public abstract void onSingleTapUp(float x, float y);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        gestureDetector.onTouchEvent(event);
        return false;
    }

}
