/*
 * Circular progress indicator that draws a thin circle outline and a filled pie sector whose sweep
 * follows an integer percentage. Both paints use one colour, read from the progressColor attribute
 * when the view is inflated from XML. setProgress stores the value and invalidates the view, and
 * onDraw converts it into an angle on every draw.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.R;
import cn.syvefen.lib.basic.utils.ScreenUtils;

/**
 * @description 圆形扇形进度条
 */
public class PieProgressView extends View {
    private Paint mPaint;
    private Paint mStrokePaint;
    private int mFrontColor = Color.parseColor("#88ffffff");
    private int progressValue;
    /**
     * One dp in pixels, used as the outline stroke width and as part of the sector inset.
     */
    private float dp1;
    /**
     * Extra inset, in pixels, between the outline and the sector.
     */
    private int gap = 2;

    public PieProgressView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PieProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PieProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        dp1 = ScreenUtils.dpToPx(1.0F);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.PieProgressView, defStyle, 0
            );
            mFrontColor = a.getColor(
                    R.styleable.PieProgressView_progressColor,
                    Color.parseColor("#88ffffff")

            );
            // The typed array must be recycled once the colour has been read.
            a.recycle();

        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mFrontColor);

        mStrokePaint = new Paint();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(dp1);
        mStrokePaint.setColor(mFrontColor);

        mPaint.setAntiAlias(true);
        progressValue = 0;
    }

    public int getProgress() {
        return progressValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Each side is inset by dp1 + gap. With dp1 = 3 px on a 100 px view, the sector box runs
        // from 5 to 95.
        RectF rectF = new RectF(
                dp1 + gap,
                dp1 + gap,
                w - dp1 - gap,
                h - dp1 - gap
        );
        // The radius uses the width only and is pulled in by half the stroke, so the 1 dp outline
        // stays inside the view.
        canvas.drawCircle(w / 2f, h / 2f, w / 2f - dp1 / 2f, mStrokePaint);
        // The sweep uses integer maths and runs clockwise from the 3 o'clock position. A progress
        // of 25 gives 90 degrees, and 33 gives 11880 / 100 = 118.
        canvas.drawArc(rectF, 0, progressValue * 360 / 100, true, mPaint);         // 绘制扇形
    }

    public void setProgress(int progress) {
        // No range check is applied here; the value is only scaled to an angle in onDraw.
        progressValue = progress;
        invalidate();
    }
}
