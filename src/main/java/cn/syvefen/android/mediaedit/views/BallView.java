/*
 * Draws a filled circle in ballColor with a thin outline ring in mBorderOutsideColor on top. The
 * circle is centred at half the screen's width and height, not at the middle of the view's own
 * bounds. The two-argument constructor reads the colour and radius from the DrawView styleable.
 * setBallRadius changes the size and triggers a redraw.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;

public class BallView extends View {

    Paint paint = new Paint();

    private int centerX;
    private int centerY;

    private int ballColor;

    private float ballRadius;

    private float ballStartX;

    private float ballStartY;

    private float mBorderThickness = 2;
    private int mBorderOutsideColor = Color.WHITE;

    public BallView(Context context) {
        super(context);
        init();
    }

    /**
     * Builds a fresh anti-aliased Paint on every call, so the fill pass and the stroke pass never
     * share a style; the stroke width comes from mBorderThickness.
     */
    private void drawCircleBorder(Canvas canvas, int radius, int color, Paint.Style style) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(mBorderThickness);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * 初始化
     */
    public void init() {
        //设置抗锯齿
        paint.setAntiAlias(false);
        //设置画笔颜色
        paint.setColor(ballColor);
        //设置画笔宽度
        paint.setStrokeWidth(3);
        //设置画笔风格
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The fill is drawn first and the ring second, so the ring sits over the fill's edge; with
        // the default radius 22.5f, the int casts give a fill of radius 22 and a ring of radius
        // 23.
        drawCircleBorder(canvas, (int) ballRadius, ballColor, Paint.Style.FILL);
        drawCircleBorder(canvas, (int) (ballRadius + 1), mBorderOutsideColor, Paint.Style.STROKE);

    }

    /**
     * invalidate schedules onDraw, so the new radius appears on the next frame.
     */
    public void setBallRadius(float ballRadius) {
        this.ballRadius = ballRadius;
        invalidate();
    }

    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawView);
        ballColor = typedArray.getColor(R.styleable.DrawView_BallColor, Color.WHITE);
        // Defaults apply when the attribute is absent: a white ball of radius 22.5.
        ballRadius = typedArray.getFloat(R.styleable.DrawView_BallRadius, 22.5f);
        ballStartX = typedArray.getFloat(R.styleable.DrawView_BallStartX, 10);
        ballStartY = typedArray.getFloat(R.styleable.DrawView_BallStartY, 10);

        // The centre comes from the screen size, so the ball lands in the view's middle only when
        // the view spans the whole screen from its top-left corner.
        centerX = ScreenUtils.getScreenWidth(context) / 2;
        centerY = ScreenUtils.getScreenHeight(context) / 2;
        // The TypedArray is returned to the pool only after every value has been read; it must not
        // be touched afterwards.
        typedArray.recycle();
        init();
    }

    public BallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
