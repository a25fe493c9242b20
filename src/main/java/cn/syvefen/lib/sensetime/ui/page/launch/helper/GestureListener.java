/*
 * Routes a view's touch events through a GestureDetector and turns flings and single taps into
 * hooks that subclasses can override. onFling picks the axis with the larger travel and calls
 * left, right, top or bottom. Single taps go to downEvent with their coordinates, and long presses
 * are only logged.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import logging.Logger2;


/**
 * Turns flings into direction callbacks. A fling is ignored when its speed on both axes is under
 * 100 px/s or the travel is 50 px or less.
 */
public abstract class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;
    private int distance = 50;
    private int velocity = 100;

    public GestureListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling is dropped only when neither axis reaches the minimum speed.
        if (Math.abs(velocityX) < velocity && Math.abs(velocityY) < velocity) {
            return false;
        }
        // For example, a fling from (300, 200) to (150, 230) has dx 150 and dy 30, so it counts as
        // horizontal, and because 300 - 150 > 50 it calls left().
        boolean isX = Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY());
        if (isX) {
            if (e1.getX() - e2.getX() > distance) {
                if (left()) {
                    return false;
                }
            }
            if (e2.getX() - e1.getX() > distance) {
                if (right()) {
                    return false;
                }
            }
        } else {
            if (e1.getY() - e2.getY() > distance) {
                if (top()) return false;
            }
            if (e2.getY() - e1.getY() > distance) {
                if (bottom()) return false;
            }
        }
        // onFling yields false whatever the hooks answer, and onTouch ignores the detector's
        // result in any case.
        return false;
    }

    /**
     * Direction hooks for subclasses; when one returns true, onFling skips the check for the
     * opposite direction on the same axis.
     */
    public boolean left() {
        return false;
    }

    public boolean right() {
        return false;
    }

    public boolean top() {
        return false;
    }

    public boolean bottom() {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        Logger2.d("onLongPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        downEvent(e.getX(), e.getY());
        return super.onSingleTapUp(e);
    }

    public void downEvent(float x, float y) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }

    public void onZoomChange(float distance) {

    }

}
