/*
 * Draws a horizontal ruler of vertically centred ticks whose lengths repeat in a six-step short,
 * medium, long, long, medium, short pattern, with ticks outside a visible band drawn dimmer.
 * onDraw lets the superclass draw first, then paints the ticks for the scrolled range, then draws
 * the parent-controlled edge glows over them. The scale range, tick spacing and tick lengths all
 * come from the parent ruler.
 */
package cn.syvefen.android.mediaedit.views.bgm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import cn.syvefen.android.mediaedit.utils.ScreenUtils;

public class BottomHeadRuler extends HorizontalRuler {
    public BottomHeadRuler(Context context, BooheeRuler parent) {
        super(context, parent);
    }

    /**
     * Both glows draw on a rotated canvas, so each save/restore pair keeps the rotation from
     * reaching later drawing; a true return from draw requests another frame until the glow
     * settles.
     */
    private void drawEdgeEffect(Canvas canvas) {
        if (mParent.canEdgeEffect()) {
            if (!mStartEdgeEffect.isFinished()) {
                int restoreCount = canvas.save();
                canvas.rotate(270);
                canvas.translate(-getHeight(), 0);
                if (mStartEdgeEffect.draw(canvas)) {
                    postInvalidateOnAnimation();
                }
                canvas.restoreToCount(restoreCount);
            } else {
                mStartEdgeEffect.finish();
            }
            if (!mEndEdgeEffect.isFinished()) {
                int restoreCount = canvas.save();
                canvas.rotate(90);
                // After the 90-degree rotation, this moves the end glow to the far end of the
                // ruler at mLength, offset by the cursor height.
                canvas.translate(getHeight() - mParent.getCursorHeight(), -mLength);
                if (mEndEdgeEffect.draw(canvas)) {
                    postInvalidateOnAnimation();
                }
                canvas.restoreToCount(restoreCount);
            } else {
                mEndEdgeEffect.finish();
            }
        }
    }

    private void drawScale(Canvas canvas) {
        // Turns the scrolled pixel window, widened by mDrawOffset on each side, into scale values
        // so ticks just off screen are still drawn.
        float start = (getScrollX() - mDrawOffset) / mParent.getInterval() + mParent.getMinScale();
        float end = (getScrollX() + canvas.getWidth() + mDrawOffset) / mParent.getInterval() + mParent.getMinScale();
        int scaleBottom = canvas.getHeight();
        float i = start;
        while (i <= end) {
            //绘制刻度 drawScale 方法会不断重复调用。只有在有效数据的余数为 0、1、2、3、4、5 时进行绘制。
            float startX = ((i - mParent.getMinScale()) * mParent.getInterval()
                    + mParent.getInterval() / 2.0F) + ScreenUtils.dpToPx(32);
            float endX = ((i - mParent.getMinScale()) * mParent.getInterval()
                    + mParent.getInterval() / 2.0F) + ScreenUtils.dpToPx(32);
            if (i < mParent.getMinScale() || i > mParent.getMaxScale()) {
                i += 1;
                continue;
            }
            float xOnView = startX - getScrollX();
            // Ticks left of 32dp or within 40dp of the screen's right edge use the same colour at
            // partial alpha.
            if (xOnView < ScreenUtils.dpToPx(32) || xOnView > (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(40))) {
                mBigScalePaint.setColor(Color.parseColor("#4D25d4d0"));
                mSmallScalePaint.setColor(Color.parseColor("#4D25d4d0"));
            } else {
                mBigScalePaint.setColor(Color.parseColor("#25d4d0"));
                mSmallScalePaint.setColor(Color.parseColor("#25d4d0"));
            }

            // Each line is centred vertically by starting at half the height left over after its
            // length.
            if (i % 6 == 0 || i % 6 == 5) {
                //绘制短刻度
                canvas.drawLine(startX, (scaleBottom - mParent.getSmallScaleLength()) / 2, endX, (scaleBottom - mParent.getSmallScaleLength()) / 2 + mParent.getSmallScaleLength(), mSmallScalePaint);
            } else if (i % 6 == 1 || i % 6 == 4) {
                //绘制比短刻度长 24 的刻度
                canvas.drawLine(startX, (scaleBottom - mParent.getSmallScaleLength() - 24) / 2, endX, (scaleBottom - mParent.getSmallScaleLength() - 24) / 2 + mParent.getSmallScaleLength() + 24, mSmallScalePaint);
            } else if (i % 6 == 2 || i % 6 == 3) {
                //绘制长刻度
                canvas.drawLine(startX, (scaleBottom - mParent.getBigScaleLength()) / 2, endX, (scaleBottom - mParent.getBigScaleLength()) / 2 + mParent.getBigScaleLength(), mBigScalePaint);
            }
            i += 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas);
        drawEdgeEffect(canvas);
    }
}
