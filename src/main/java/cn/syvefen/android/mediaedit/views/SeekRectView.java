/*
 * Draws a rounded outline around the view's bounds and lets the user drag the view sideways with
 * one finger, keeping its horizontal translation between 0 and borderRight minus its width. A down
 * event stores the raw screen position. Each move adds the raw x change to the translation, clamps
 * it, and passes the translation divided by that range to the listener, giving 0 at the left end
 * and 1 at the right. The drag range depends on setBorderRight, since borderRight starts at 0.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.utils.ScreenUtils;

public class SeekRectView extends View {

    private Paint paint;
    private float borderRight;

    private int lastX, lastY;
    private float[] lastLocation = new float[2];
    private RectF rect;
    private OnProgressChange progressChange;


    public SeekRectView(Context context) {
        super(context);
        init();
    }

    public SeekRectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekRectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SeekRectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Prepares the 4dp stroke paint and the reusable rectangle once, so onDraw allocates nothing
     * per frame.
     */
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#25d4d0"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dpToPx(4.0F));
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rect uses local 0,0 coordinates, so it lines up with the outline wherever the view
        // sits in its parent.
        rect.left = 0;
        rect.right = getMeasuredWidth();
        rect.top = 0;
        rect.bottom = getMeasuredHeight();
        // The stroke is centred on the rectangle's edges, so only its inner half falls inside the
        // view. The corners use a 4dp radius on both axes.
        canvas.drawRoundRect(rect, ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(4.0F), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 一个手指
        if (event.getPointerCount() != 1) {
            return false;
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the last raw x was 300 and this event's is 320, dx is 20 and the view moves
                // 20 pixels right.
                int dx = (int) event.getRawX() - lastX;
                float translationX = getTranslationX() + dx;
                if (translationX < 0) {
                    translationX = 0;
                } else if (translationX >= borderRight - getWidth()) {
                    translationX = borderRight - getWidth();
                }
                setTranslationX(translationX);
                // Storing the new position makes each dx relative to the previous move rather than
                // to the down event, so earlier shifts are not added again.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                lastLocation[0] = getTranslationX();
                lastLocation[1] = getTranslationY();
                if (progressChange != null) {
                    float progress = getTranslationX() / (borderRight - getWidth());
                    progressChange.onProgress(progress);
                }
                break;
            default:
                break;
        }
        // Returning true, including for the down event, keeps this view receiving the rest of the
        // gesture.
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
