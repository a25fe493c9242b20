/*
 * Draws a filled disc in the attribute colour, ringed by a white two-pixel stroke one pixel
 * larger. The disc is centred on half the screen's width and height, not on the view's own size.
 * The radius comes from the DrawView attributes (default 22.5) or from setBallRadius, which
 * triggers a redraw.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.R;

public class BallView extends View {

    private int ballColor;
    private float ballRadius;

    private float ballStartX;

    private float ballStartY;

    private float mBorderThickness = 2;// 外圈的宽度
    private int mBorderOutsideColor = Color.WHITE;// 外圈的颜色

    /**
     * Half of ScreenUtils' screen width and height, set only in the attribute-reading
     * constructors.
     */
    private int centerX;
    private int centerY;

    Paint paint = new Paint();


    public BallView(Context context) {
        super(context);

        init();
    }

    /**
     * Builds a fresh Paint on each call, so the shared paint field plays no part here;
     * mBorderThickness matters only for the STROKE style.
     */
    private void drawCircleBorder(Canvas canvas, int radius, int color, Paint.Style style) {
        Paint paint = new Paint();
        /* 去锯齿 */
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(mBorderThickness);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * 初始化控件的各种状态。
     */
    public void init() {
        paint.setAntiAlias(false);
        paint.setColor(ballColor);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill is drawn first so the ring lands on its edge; both radii are cast to int, so
        // 22.5 gives a 22-pixel disc and a 23-pixel ring.
        drawCircleBorder(canvas, (int) ballRadius, ballColor, Paint.Style.FILL);
        drawCircleBorder(canvas, (int) (ballRadius + 1), mBorderOutsideColor, Paint.Style.STROKE);
    }

    /**
     * Only invalidates: the view's measured size does not depend on the radius, so no new layout
     * pass is needed.
     */
    public void setBallRadius(float ballRadius) {
        this.ballRadius = ballRadius;
        invalidate();
    }

    /**
     * Reads the attributes and sets the center; the three-argument constructor does the same.
     */
    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawView);
        ballColor = ta.getColor(R.styleable.DrawView_BallColor, Color.WHITE);
        // Read as a plain float and drawn directly as pixels, with no dp scaling.
        ballRadius = ta.getFloat(R.styleable.DrawView_BallRadius, 22.5f);

        ballStartX = ta.getFloat(R.styleable.DrawView_BallStartX, 10f);
        ballStartY = ta.getFloat(R.styleable.DrawView_BallStartY, 10f);
        centerX = ScreenUtils.getScreenWidth() / 2;
        centerY = ScreenUtils.getScreenHeight() / 2;
        ta.recycle();
        init();
    }

    /**
     * Reads the attributes, sets the center and calls init(), like the two-argument constructor.
     */
    public BallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing defStyleAttr lets a theme style supply defaults the two-argument constructor
        // cannot pick up.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawView, defStyleAttr, 0);
        ballColor = ta.getColor(R.styleable.DrawView_BallColor, Color.WHITE);
        ballRadius = ta.getFloat(R.styleable.DrawView_BallRadius, 22.5f);

        ballStartX = ta.getFloat(R.styleable.DrawView_BallStartX, 10f);
        ballStartY = ta.getFloat(R.styleable.DrawView_BallStartY, 10f);
        centerX = ScreenUtils.getScreenWidth() / 2;
        centerY = ScreenUtils.getScreenHeight() / 2;
        ta.recycle();
        init();
    }

}
