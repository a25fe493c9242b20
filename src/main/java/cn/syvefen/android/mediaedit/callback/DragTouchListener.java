/*
 * Moves, scales and rotates one view from its touch stream, keeping the gesture's state in fields.
 * A down records the raw finger position, and a second finger records the start distance, finger
 * angle, scale and rotation. Moves then drag or pinch from those values. Release reports angle,
 * which carries over into the next gesture.
 */
package cn.syvefen.android.mediaedit.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler of a sticker/text view on the poster: one finger drags the view (by translation),
 * two fingers pinch-zoom (scale) and rotate it around its centre. The rotation starts from the
 * angle given, and the current angle (degrees, in (-360, 360)) is reported on release.
 * If a limit view is given, the dragged view's centre is kept inside that view.
 */
public class DragTouchListener implements View.OnTouchListener {

    public interface DragListener {
        void actionDown(View v, MotionEvent event);

        void zooming(float scale);

        /**
         * @param deltaX, deltaY the move since the last event, in px
         * @param x1, y1         the view's new left/top (with translation)
         */
        void dragging(View v, MotionEvent event, int deltaX, int deltaY, int x1, int y1);

        void actionUp(View v, MotionEvent event, float angle);
    }

    private final View limitView;
    private final DragListener listener;

    private float angle;

    private float lastRawX;
    private float lastRawY;
    /**
     * Set by a second finger and cleared only on the next down or on release, so after one of two
     * fingers lifts, moves neither drag nor rotate.
     */
    private boolean multiTouch;

    private float startDistance;
    private float startFingerAngle;
    private float startScale;
    private float startAngle;

    public DragTouchListener(float angle, View limitView, DragListener listener) {
        this.angle = angle;
        this.limitView = limitView;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (listener != null) {
                    listener.actionDown(v, event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    multiTouch = true;
                    // getX/getY are in the view's own scaled and rotated coordinates; multiplying
                    // by the scale and adding the rotation gives screen values that stay
                    // comparable as the view changes.
                    startDistance = distance(event) * v.getScaleX();
                    startFingerAngle = fingerAngle(event) + v.getRotation();
                    startScale = v.getScaleX();
                    startAngle = angle;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch && event.getPointerCount() >= 2) {
                    float dist = distance(event) * v.getScaleX();
                    if (startDistance > 0f && dist > 0f) {
                        // Scale follows the ratio of finger distances: start scale 1 and start
                        // distance 200 px, now 300 px, gives 1.5.
                        float scale = startScale * dist / startDistance;
                        v.setScaleX(scale);
                        v.setScaleY(scale);
                        if (listener != null) {
                            listener.zooming(scale);
                        }
                    }
                    // Start angle plus how far the finger line has turned on screen: start 30,
                    // with the line turned from 10 to 55 degrees, gives 75. Java's % keeps the
                    // sign.
                    angle = (startAngle + fingerAngle(event) + v.getRotation() - startFingerAngle) % 360f;
                    v.setRotation(angle);
                } else if (!multiTouch) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    // Deltas are truncated to whole px, and lastRaw moves by the truncated amount:
                    // a 2.7 px move applies 2 and carries 0.7 into the next event.
                    int deltaX = (int) (rawX - lastRawX);
                    int deltaY = (int) (rawY - lastRawY);
                    float tx = v.getTranslationX() + deltaX;
                    float ty = v.getTranslationY() + deltaY;
                    if (limitView != null) {
                        // A move that would put the centre outside the limit view's width or
                        // height is dropped without advancing lastRaw, so the next event measures
                        // from the last accepted position.
                        float cx = v.getLeft() + tx + v.getWidth() / 2f;
                        float cy = v.getTop() + ty + v.getHeight() / 2f;
                        if (cx < 0 || cx > limitView.getWidth() || cy < 0 || cy > limitView.getHeight()) {
                            break;
                        }
                    }
                    v.setTranslationX(tx);
                    v.setTranslationY(ty);
                    lastRawX += deltaX;
                    lastRawY += deltaY;
                    if (listener != null) {
                        listener.dragging(v, event, deltaX, deltaY, (int) v.getX(), (int) v.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.actionUp(v, event, angle);
                }
                multiTouch = false;
                break;
        }
        // Consumes every event so this view keeps receiving the rest of the gesture.
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Angle of the line from pointer 0 to pointer 1, in degrees in (-180, 180]; y grows downward,
     * so positive turns clockwise on screen.
     */
    private static float fingerAngle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
