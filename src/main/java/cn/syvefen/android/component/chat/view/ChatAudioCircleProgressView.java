/*
 * Draws a ring segment that starts at the top and runs clockwise, sweeping mProgress /
 * mMaxProgress of a full turn. The view is kept square by measuring both sides with the width
 * spec. AudioRecordView feeds it elapsed seconds, so 60 fills the ring.
 */
package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;

public class ChatAudioCircleProgressView extends View {
    private static final String TAG = "CircleProgressBar";
    private final Context mContext;
    private final RectF mRectF;
    private final Paint mPaint;
    private int mMaxProgress = 60;
    /**
     * The ring shows this value until setProgress is first called.
     */
    private int mProgress = 23;
    private int mCircleLineStrokeWidth = 8;
    private final int mTxtStrokeWidth = 2;

    public ChatAudioCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mRectF = new RectF();
        this.mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //宽度
        int width = this.getWidth();
        // Height is taken from width, which matches the square size set in onMeasure.
        int height = width;

        // 外层的圆
        mCircleLineStrokeWidth = Dp2pxUtils.dip2px(mContext, 4.0F);
        mPaint.setAntiAlias(true);  //设置画笔为抗锯齿
        mPaint.setColor(Color.parseColor("#000000"));  //设置画笔颜色
        canvas.drawColor(Color.TRANSPARENT);  //透明背景
        mPaint.setStrokeWidth(mCircleLineStrokeWidth); //线宽
        mPaint.setStyle(Paint.Style.STROKE);

        // The rectangle is inset by half the stroke width so the stroke is not clipped at the
        // view's edges.
        mRectF.left = this.mCircleLineStrokeWidth / 2; //左上角x
        mRectF.top = this.mCircleLineStrokeWidth / 2; //左上角y
        mRectF.right = width - this.mCircleLineStrokeWidth / 2; //右下角x
        mRectF.bottom = height - this.mCircleLineStrokeWidth / 2; //右下角y


        mPaint.setColor(Color.parseColor("#02bfa6"));  //设置进度的颜色
        // The float cast avoids integer division. For example, progress 15 of 60 gives a 90 degree
        // sweep.
        float drawYs = (float) mProgress / mMaxProgress * 360;
        canvas.drawArc(mRectF, -90, drawYs, false, mPaint);  //根据进度画圆弧
    }


    /**
     * Passes the width spec in both places, so the measured height always equals the width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //设置宽高一样
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    //设置进度条当前进度
    public void setProgress(int progress) {
        // Values above the maximum sweep past a full circle, and invalidate schedules a redraw.
        this.mProgress = progress;
        invalidate();
    }

}
