/*
 * An avatar view that can draw a label badge across the bottom of the circular avatar, over what
 * the base class draws. showChatRoomFlag turns the badge on, sets the border colour and works out
 * the circle radius and badge width. drawOver then places the badge background and vertically
 * centred label text from those values. The sizes come from getWidth() at call time, so a call
 * before layout works them out from a width of zero. setChatRoomLabel only stores the text and may
 * enlarge its font.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

public class RingUserHomeAvatarView extends RingAvatarView {

    private String mChatRoomLabel;
    private boolean mShowChatRoomFlag;

    protected float mAvatarLabelTextSize;

    private Drawable mChatRoomBackgroudDrawable;
    /**
     * 标签盒子的宽度
     */
    private int mChatRoomFlagWidth;
    /**
     * Radius of the avatar circle inside the padding and the border on both sides.
     */
    private int mRadiuSize;


    public RingUserHomeAvatarView(Context context) {
        this(context, null);
    }

    public RingUserHomeAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingUserHomeAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RingUserHomeAvatarView);

        // getDimension returns pixels; 6 is used when the attribute is absent.
        mAvatarLabelTextSize = a.getDimension(R.styleable.RingUserHomeAvatarView_avatar_label_textSize, 6);

        a.recycle();
    }


    private int dpToPx(int dp) {
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected void drawOver(Canvas canvas) {
        super.drawOver(canvas);
        // Needs both the flag and the drawable, which showChatRoomFlag sets or clears together.
        if (mShowChatRoomFlag && mChatRoomBackgroudDrawable != null) {

            //计算底部标签背景的位置
            int top = (int) (getHeight() - getPaddingBottom() - 2 * mChatRoomFlagWidth * 0.36 + 0.25);
            int height = (int) (2 * mChatRoomFlagWidth * 0.36);
            // Left edge is the circle centre minus the flag width and the width is twice the flag
            // width, so the badge is centred horizontally on the circle.
            mChatRoomBackgroudDrawable.setBounds(getPaddingLeft() + mBorderWidth + (mRadiuSize - mChatRoomFlagWidth),
                    top, getPaddingLeft() + mBorderWidth + (mRadiuSize - mChatRoomFlagWidth) + 2 * mChatRoomFlagWidth,
                    top + height);

            mChatRoomBackgroudDrawable.draw(canvas);

            if (!TextUtils.isEmpty(mChatRoomLabel)) {
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(mAvatarLabelTextSize);
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);

                int x = getWidth() / 2;
                // fontMetrics.top is negative and bottom positive, so subtracting half their sum
                // from the badge's middle places the baseline so the glyphs are centred
                // vertically.
                int y = top + height / 2 - (int) (mPaint.getFontMetrics().top / 2) - (int) (mPaint.getFontMetrics().bottom / 2);
                canvas.drawText(mChatRoomLabel, x, y, mPaint);
            }
        }

    }

    public void setChatRoomLabel(String label) {
        mChatRoomLabel = label;
        if (label != null) {
            // Labels longer than three characters switch to 9sp in pixels; shorter ones keep the
            // current size, so a size raised by one label stays for later short labels.
            mAvatarLabelTextSize = label.length() > 3 ? getResources().getDisplayMetrics().scaledDensity * 9 : mAvatarLabelTextSize;
        }
    }

    /**
     * 设置是否显示底部标签背景及边框颜色
     */
    @Deprecated
    public void showChatRoomFlag(boolean show, int radiants) {
        mShowChatRoomFlag = show;
        if (mShowChatRoomFlag) {

            mBorderColor = radiants;
            mRadiuSize = (getWidth() - getPaddingLeft() - getPaddingRight() - mBorderWidth * 2) / 2;
            // Half the chord across the circle 10dp above its lowest point: sqrt(r² - (r -
            // 10dp)²), e.g. r = 100px and 10dp = 30px gives sqrt(10000 - 4900) ≈ 71.
            mChatRoomFlagWidth = (int) (Math.sqrt(Math.pow(mRadiuSize, 2) - Math.pow(mRadiuSize - dpToPx(10), 2)));
            mChatRoomBackgroudDrawable = getResources().getDrawable(R.drawable.c_usr_shape_avatar_status_bg);
        } else {
            // With the drawable cleared drawOver skips the badge; the border colour set earlier is
            // not restored.
            mChatRoomBackgroudDrawable = null;
        }
        invalidate();
    }


}
