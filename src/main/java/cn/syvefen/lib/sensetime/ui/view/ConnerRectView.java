/*
 * A TextView drawn with a rounded-rectangle outline on top of a background built by
 * DrawableUtil.getPressedSelector. The background uses the content colour, the pressed colour and
 * the corner radius. The colours, the stroke width, the corner radius and followTextColor are read
 * from the BorderTextView attributes in the three-argument constructor, which the other two
 * constructors chain into. onDraw strokes the outline inset by half the stroke width and then lets
 * TextView draw the text on top.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.utils.DrawableUtil;

@SuppressLint("AppCompatCustomView")
public class ConnerRectView extends TextView {


    private Paint mPaint = new Paint();
    private RectF mRectF = new RectF();

    private int strokeWidth;
    private int strokeColor;

    private int contentColor;
    private int pressedColor;

    private int cornerRadius;
    private boolean mFollowTextColor;

    public ConnerRectView(Context context) {
        // Chains with null attributes, so every styled value falls back to its default.
        this(context, null);
    }

    public ConnerRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnerRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        contentColor = ta.getColor(R.styleable.BorderTextView_contentBackColor, Color.TRANSPARENT);
        // The pressed colour and the stroke colour both default to contentColor, so setting only
        // contentBackColor gives a border that matches the fill and no visible pressed change.
        pressedColor = ta.getColor(R.styleable.BorderTextView_contentPressedColor, contentColor);

        strokeWidth = ta.getDimensionPixelSize(R.styleable.BorderTextView_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.BorderTextView_strokeColor, contentColor);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.BorderTextView_cornerRadius, 0);
        // Read once here; strokeColor is copied from the text colour only in initView, so a later
        // text colour change does not reach the border.
        mFollowTextColor = ta.getBoolean(R.styleable.BorderTextView_followTextColor, false);
        ta.recycle();
        initView();
    }

    private void initView() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(strokeWidth);
        if (mFollowTextColor && strokeColor != getCurrentTextColor()) {
            strokeColor = getCurrentTextColor();
        }
        // Called last, after the stroke colour has been settled, so the background uses the final
        // field values.
        setBackground(DrawableUtil.getPressedSelector(contentColor, pressedColor, cornerRadius));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        mPaint.setColor(strokeColor);
        // The stroke is centred on the rectangle's path. Example: a 4-pixel stroke on a 100x40
        // view gives the rectangle (2,2,98,38), with its outer edge flush with the view bounds.
        mRectF.left = mRectF.top = strokeWidth * 0.5F;
        mRectF.right = getMeasuredWidth() - strokeWidth * 0.5F;
        mRectF.bottom = getMeasuredHeight() - strokeWidth * 0.5F;
        canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);
        // Called after the outline so the text is drawn over it.
        super.onDraw(canvas);
    }

    /**
     * Uses the same colour for both normal and pressed states, so the pressed effect is lost;
     * pressedColor itself is left unchanged.
     */
    public void setContentColorResource(@ColorRes int res) {
        try {
            int color = ContextCompat.getColor(getContext(), res);
            contentColor = color;
            setBackground(DrawableUtil.getPressedSelector(color, color, cornerRadius));
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Takes a colour resource id, not a colour value. It only invalidates, because the colour does
     * not change the view's size.
     */
    public void setStrokeColor(@ColorRes int res) {
        try {
            int color = ContextCompat.getColor(getContext(), res);
            strokeColor = color;
            invalidate();
        } catch (Exception e) {
            throw e;
        }
    }

    public void setStrokeWidth(int width) {
        try {
            // Updates both the field and mPaint's stroke width, so onDraw insets and strokes with
            // the same width.
            strokeWidth = width;
            mPaint.setStrokeWidth(width);
            invalidate();
        } catch (Exception e) {
            e.toString();
        }

    }
}
