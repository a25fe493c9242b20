/*
 * Makes a frame layout draggable sideways with one finger, keeping its horizontal translation
 * between 0 and borderRight minus its own width and reporting its place in that range as a
 * fraction. A down event records the raw screen position. Each move shifts the translation by the
 * change in raw x since the previous event, clamps it and passes the fraction to the listener from
 * setProgressChange. borderRight stays 0 until setBorderRight is called.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SeekImageView extends FrameLayout {


    /**
     * Limit for the view's right edge, in the same pixel units as the translation.
     */
    private float borderRight;

    private int lastX, lastY;
    private float[] lastLocation = new float[2];
    private OnProgressChange progressChange;


    public SeekImageView(@NonNull Context context) {
        super(context);
    }

    public SeekImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getBorderRight() {
        return borderRight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 一个手指
        if (event.getPointerCount() != 1) {
            // Returning false leaves multi-finger events to other handlers, so this view does not
            // move while a second finger is down.
            return false;
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they do not shift as the view itself moves
                // under the finger.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                float translationX = getTranslationX() + dx;
                // With borderRight 1000 and width 200, a translation of 850 is cut back to 800.
                if (translationX < 0) {
                    translationX = 0;
                } else if (translationX >= borderRight - getWidth()) {
                    translationX = borderRight - getWidth();
                }
                setTranslationX(translationX);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                lastLocation[0] = getTranslationX();
                lastLocation[1] = getTranslationY();
                if (progressChange != null) {
                    // A translation of 400 on that 800-pixel track gives 0.5.
                    float progress = getTranslationX() / (borderRight - getWidth());
                    progressChange.onProgress(progress);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setBorderRight(int borderRight) {
        this.borderRight = borderRight;
    }

    public void setProgressChange(OnProgressChange progressChange) {
        this.progressChange = progressChange;
    }

    public interface OnProgressChange {
        void onProgress(float progress);
    }
}
