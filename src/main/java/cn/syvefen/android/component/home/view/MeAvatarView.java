/*
 * Avatar view that, when a status text is set, draws a translucent dark band across the lower part
 * of the view and centers the text in it. onSizeChanged sets the band bounds inset by the
 * inherited mBorderWidth. setStatusDesc stores the text and triggers a redraw.
 */
package cn.syvefen.android.component.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.lib.basic.utils.DimenUtil;

public class MeAvatarView extends RingAvatarView {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mAreaRectF = new RectF();
    private Rect mTxtRect = new Rect();
    private String mText = "";

    public MeAvatarView(Context context) {
        super(context);
    }

    public MeAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        //背景
        mPaint.setColor(0x7f000000);
        // Angles run clockwise from 3 o'clock, so starting at 30° and sweeping 120° covers the
        // bottom. With useCenter false, the default fill style paints the chord-shaped segment.
        canvas.drawArc(mAreaRectF, 30, 120, false, mPaint);
        //文本
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(DimenUtil.dp2px(10));
        mPaint.getTextBounds(mText, 0, mText.length(), mTxtRect);
        // Places the baseline in the lower quarter of the band. For example, height 100 and text
        // height 12 give y = 100 - (25 - 12) / 2 = 93.5.
        float y = mAreaRectF.height() - (mAreaRectF.height() / 4 - mTxtRect.height()) / 2;
        // Centers the text horizontally in the view, then shifts it left by 2dp.
        float x = (getWidth() - mTxtRect.width()) / 2.0F - DimenUtil.dp2px(2);
        canvas.drawText(mText, x, y, mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mAreaRectF.left = mBorderWidth;
        mAreaRectF.top = mBorderWidth;
        mAreaRectF.right = getWidth() - mBorderWidth;
        mAreaRectF.bottom = getHeight() - mBorderWidth;
    }

    /**
     * A null or empty value removes the overlay, because onDrawForeground then returns right after
     * the parent draw.
     */
    public void setStatusDesc(String statusDesc) {
        mText = statusDesc;
        invalidate();
    }
}
