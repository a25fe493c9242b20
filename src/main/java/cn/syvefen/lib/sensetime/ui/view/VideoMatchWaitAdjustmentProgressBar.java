/*
 * Draws a pill-shaped countdown track whose green stroke grows clockwise from the start of the top
 * edge as progress rises toward maxProgress. setProgress stores the step and invalidates. onDraw
 * then recomputes every size from the current width and height, paints the translucent full
 * outline, and builds one path piece by piece: top line, right half circle, bottom line, left half
 * circle. Which pieces appear depends on how far the progress length has moved along the total
 * perimeter.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.R;

/**
 * 视频匹配倒计时进度条
 */
public class VideoMatchWaitAdjustmentProgressBar extends View {
    /**
     * Current step; the drawn fraction is progress divided by maxProgress, capped at one full
     * loop.
     */
    int progress = 0;
    int maxProgress = 20;
    int color_44;

    public VideoMatchWaitAdjustmentProgressBar(Context context) {
        super(context);
        init();
    }

    public VideoMatchWaitAdjustmentProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoMatchWaitAdjustmentProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Loaded from the half-transparent color resource; setConnerColor replaces it and triggers
        // a redraw.
        color_44 = getContext().getResources().getColor(R.color.color_half_transparent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same 3dp value sets both the inset from the view edge and the stroke width, so the
        // stroke stays inside the bounds.
        int padding = (int) ScreenUtils.dpToPx(3);
        int width = getWidth();
        int height = getHeight();
        int bgColor = Color.parseColor("#33000000");
        int color_15d2a8 = Color.parseColor("#15D2A8");
        // Radius of the end caps; integer division drops half a pixel on odd inner heights. With
        // height 40 and padding 9 it is 11, so width 200 gives lineLen 200-22-18 = 160 and circum
        // about 69.1 + 320 = 389.1.
        int innerRadius = (height - 2 * padding) / 2;
        //中间的线段长度
        float lineLen = width - innerRadius * 2 - 2 * padding;
        //总周长
        float circum = (float) (Math.PI * (getHeight() - 2 * padding) + 2 * lineLen);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(bgColor);
        paint.setStrokeWidth(padding);
        RectF rectF = new RectF(padding, padding, width - padding, height - padding);
        canvas.drawRoundRect(rectF, innerRadius, innerRadius, paint);
        //画进度
        paint.setColor(color_15d2a8);
        Path path = new Path();
        // Progress turned into a length along the perimeter; with the numbers above, progress 5 of
        // 20 gives about 97.3, which falls in the top-edge branch.
        float process = Math.min(circum, circum * progress / maxProgress);
        path.moveTo(innerRadius + padding, padding);
        if (process <= lineLen) {
            //画矩形上
            path.lineTo(process + innerRadius + padding, padding);
        } else if (process <= lineLen + Math.PI * innerRadius) {
            //右半圆
            path.lineTo(lineLen + innerRadius + padding, padding);
            // Arc length past the top edge becomes a sweep angle by length*360/(2*pi*r), starting
            // at -90 degrees (the top) and sweeping clockwise; forceMoveTo true starts the arc as
            // its own contour.
            path.arcTo(new RectF(width - innerRadius * 2 - padding, padding, width - padding, height - padding), -90, (float) ((process - lineLen) * 360 / (2 * Math.PI * innerRadius)), true);
        } else if (process <= lineLen * 2 + Math.PI * innerRadius) {
            //矩形下
            path.lineTo(lineLen + innerRadius + padding, padding);
            path.arcTo(new RectF(width - innerRadius * 2 - padding, padding, width - padding, height - padding), -90, 180, true);
            // The bottom edge is drawn right to left from below the right cap's center, so the
            // stroke keeps running clockwise.
            path.moveTo(width - padding - innerRadius, height - padding);
            path.lineTo(width - padding - innerRadius - (float) (process - lineLen - Math.PI * innerRadius), height - padding);
        } else {
            //左半圆
            path.lineTo(lineLen + innerRadius + padding, padding);
            path.arcTo(new RectF(width - innerRadius * 2 - padding, padding, width - padding, height - padding), -90, 180, true);
            path.moveTo(width - padding - innerRadius, height - padding);
            path.lineTo(width - padding - innerRadius - lineLen, height - padding);
            // The left cap starts at 90 degrees (the bottom) and sweeps up toward the top, ending
            // where the path began.
            path.arcTo(new RectF(padding, padding, innerRadius * 2 + padding, innerRadius * 2 + padding), 90, (float) ((float) (process - lineLen * 2 - Math.PI * innerRadius) * 360 / (2 * Math.PI * innerRadius)), true);
        }
        // When progress reaches circum, the last branch closes the left half circle, so the whole
        // track is drawn over the background.
        canvas.drawPath(path, paint);
    }

    public void setConnerColor(int color) {
        this.color_44 = color;
        invalidate();
    }

    /**
     * Does not invalidate, so the new maximum shows on the next redraw, such as the one
     * setProgress triggers.
     */
    public void setMaxProgress(int max) {
        this.maxProgress = max;
    }

    public void setProgress(int step) {
        this.progress = step;
        invalidate();
    }
}
