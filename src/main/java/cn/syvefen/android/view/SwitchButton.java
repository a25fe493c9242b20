/*
 * A self-drawn on/off switch whose state lives in switchOn. A click runs the constructor's click
 * listener, which consults the OnStatusCutoverListener and may call cutover. setSwitchOn redraws
 * only when the state really changes. onMeasure picks a default size, and onDraw paints the track
 * and thumb from the current width, height and state.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap asks the
 * OnStatusCutoverListener (with the state before the tap); the switch flips only when it
 * answers true, or when there is no listener.
 */
public class SwitchButton extends View {

    public interface OnStatusCutoverListener {
        /**
         * Returning false leaves the state as it was, so the listener can refuse a tap or set the
         * state later itself.
         */
        boolean onStatusCutover(SwitchButton view, boolean isSwitchBefore);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean switchOn;
    private OnStatusCutoverListener listener;
    private int onColor = Color.parseColor("#25D4D0");
    private int offColor = Color.parseColor("#E5E5E5");

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> {
            if (listener == null || listener.onStatusCutover(this, switchOn)) {
                cutover();
            }
        });
    }

    public void setStatusCutoverListener(OnStatusCutoverListener listener) {
        this.listener = listener;
    }

    /**
     * Setting the state here does not call the listener, which is consulted only on clicks.
     */
    public void setSwitchOn(boolean on) {
        if (switchOn != on) {
            switchOn = on;
            invalidate();
        }
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    /** Flips the state. */
    public void cutover() {
        setSwitchOn(!switchOn);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 44x24dp is the default; resolveSize uses an exact spec as given and caps the default
        // under AT_MOST.
        int width = resolveSize((int) (44 * density), widthMeasureSpec);
        int height = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        paint.setColor(switchOn ? onColor : offColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // For example, a 48px-high view gives radius 24 and inset 4.8, so the thumb has radius
        // 19.2 and sits at x 24 when off or at width minus 24 when on.
        float inset = h * 0.1f;
        float thumbRadius = radius - inset;
        float cx = switchOn ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, thumbRadius, paint);
    }
}
