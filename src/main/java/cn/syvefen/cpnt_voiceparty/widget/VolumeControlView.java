/*
 * Draws a horizontal volume slider made of a selected bar, an unselected bar and a round knob,
 * with the volume held as an int from 0 to 100. onMeasure sets mTotalLength, the distance the
 * knob's left edge can travel: the width minus one knob diameter. Touches map x to a knob position
 * and then to a volume, and onDraw recomputes the knob position from the volume on each draw. Both
 * touch input and setVolume notify every registered OnVolumeChangedListener with the new value. A
 * bar thicker than the knob's diameter is rejected at construction.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.melvono.lib.ring_view.R;

import java.util.ArrayList;

/**
 * 自定义音量进度条view
 */
public class VolumeControlView extends View {
    /**
     * One Paint is reused for all four shapes; onDraw sets style and colour before each one.
     */
    private Paint mVolumePaint;
    private RectF mRectF;

    /**
     * 调节按钮半径
     */
    private float mButtonRadius;
    /**
     * 按钮边框宽度
     */
    private float mBorderWidth;
    /**
     * 当前按钮位置
     */
    private float mPosition;
    /**
     * 进度条可滑动的总长度
     */
    private int mTotalLength;
    /**
     * 调节按钮颜色
     */
    private int mButtonPrimaryColor;
    /**
     * 按钮边框颜色
     */
    private int mButtonAccentColor;
    /**
     * 进度选中的颜色
     */
    private int mSelectColor;

    /**
     * 进度未选中的颜色
     */
    private int mUnSelectColor;

    /**
     * 进度条的厚度
     */
    private int mBarHeight;

    /**
     * 存放所有的 OnVolumeChangedListener
     */
    private ArrayList<OnVolumeChangedListener> mListeners;

    /**
     * 音量值，0~100
     */
    private int mVolume;

    /**
     * bar的圆角半径
     */
    private float mRoundRadius;

    public VolumeControlView(Context context) {
        this(context, null);
    }

    public VolumeControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取属性值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VolumeControlView);
        // Fallback dimensions are raw pixels, because getDimension returns its default unconverted
        // when the attribute is absent.
        mButtonRadius = array.getDimension(R.styleable.VolumeControlView_button_radius, 30);
        mBorderWidth = array.getDimension(R.styleable.VolumeControlView_button_border_width, 5);
        mButtonPrimaryColor = array.getColor(R.styleable.VolumeControlView_button_primary_color, 0xff008577);
        mButtonAccentColor = array.getColor(R.styleable.VolumeControlView_button_accent_color, 0xff110011);
        mSelectColor = array.getColor(R.styleable.VolumeControlView_select_color, 0xffb3003d);
        mUnSelectColor = array.getColor(R.styleable.VolumeControlView_un_select_color, 0xffac969e);
        mBarHeight = (int) array.getDimension(R.styleable.VolumeControlView_select_bar_height, 10);
        mVolume = array.getInt(R.styleable.VolumeControlView_volume, 0);
        mRoundRadius = array.getDimension(R.styleable.VolumeControlView_bar_round_radius, 5);

        // Clamps the XML volume to 0..100, the same range setVolume enforces.
        if (mVolume < 0)
            mVolume = 0;
        if (mVolume > 100)
            mVolume = 100;

        array.recycle();

        // 校验属性正确性
        if (mBarHeight > mButtonRadius * 2) {
            throw new IllegalArgumentException("wrong property: volume bar height > diameter of adjustment button!");
        }

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mVolumePaint = new Paint();
        mVolumePaint.setAntiAlias(true);
        mRectF = new RectF();
    }

    /**
     * 音量改变时通知
     */
    private void notifyAllListeners() {
        if (mListeners == null)
            return;
        for (OnVolumeChangedListener listener : mListeners) {
            listener.onVolumeChanged(mVolume);
        }
    }

    /**
     * 设置当前进度
     *
     * @param x 触摸点的x坐标
     */
    private void setPosition(float x) {
        // With width 400 and radius 30, mTotalLength is 340. A touch at x=200 gives position 170
        // and volume 50; x=10 gives -20, clamped to 0; x=420 gives 390, clamped to 340, which is
        // volume 100.
        mPosition = x - mButtonRadius;
        if (mPosition < 0) { // 左边界判定
            mPosition = 0;
        }
        if (mPosition > getWidth() - mButtonRadius * 2) { // 右边界判定
            mPosition = getWidth() - mButtonRadius * 2;
        }

        // The int cast truncates, so position 169.9 over 340 gives 49.97 and then 49.
        mVolume = (int) (mPosition / mTotalLength * 100);
        invalidate();
        // Listeners fire on every touch event, including moves that leave the volume unchanged.
        notifyAllListeners();
    }

    /**
     * 添加 onVolumeChangedListener
     */
    public void addOnVolumeChangedListener(OnVolumeChangedListener listener) {
        // The list is created lazily and accepts duplicates, so a listener added twice is notified
        // twice.
        if (mListeners == null)
            mListeners = new ArrayList<OnVolumeChangedListener>();
        mListeners.add(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Deriving the position from the volume lets setVolume and size changes move the knob;
        // volume 50 with length 340 puts it at 170.
        mPosition = (float) mTotalLength * mVolume / 100f;

        mVolumePaint.setStyle(Paint.Style.FILL);
        mVolumePaint.setColor(mSelectColor);
        // The bar is centred on the knob's centre line y = mButtonRadius; radius 30 and bar height
        // 10 give top 25 and bottom 35, and the shift halves the height in integer steps.
        float y = mButtonRadius - (mBarHeight >> 1);
        // The selected bar starts at the knob's centre at zero and ends 3 px past the knob's left
        // edge, so its end tucks under the knob.
        mRectF.set(mButtonRadius, y, mPosition + 3, y + mBarHeight);
        canvas.drawRoundRect(mRectF, mRoundRadius, mRoundRadius, mVolumePaint);

        mVolumePaint.setColor(mUnSelectColor);
        // The unselected bar starts 3 px before the knob's right edge and ends one radius short of
        // the view's width.
        mRectF.set(mPosition + (mButtonRadius * 2) - 3, y, getWidth() - mButtonRadius, y + mBarHeight);
        canvas.drawRoundRect(mRectF, mRoundRadius, mRoundRadius, mVolumePaint);

        mVolumePaint.setColor(mButtonPrimaryColor);
        // The fill is drawn before the stroke so the border sits on top; the radius is shortened
        // by half the border width so the stroke stays inside the knob's diameter.
        canvas.drawCircle(mPosition + mButtonRadius,
                mButtonRadius, mButtonRadius - mBorderWidth / 2, mVolumePaint);

        mVolumePaint.setStyle(Paint.Style.STROKE);
        mVolumePaint.setStrokeWidth(mBorderWidth);
        mVolumePaint.setColor(mButtonAccentColor);
        canvas.drawCircle(mPosition + mButtonRadius,
                mButtonRadius, mButtonRadius - mBorderWidth / 2, mVolumePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);


        int width;
        int height;

        width = widthSize;
        // A wrap_content height becomes the knob's diameter, while the width always takes the spec
        // size.
        if (heightMode == MeasureSpec.AT_MOST) { // layout中设置为WRAP_CONTENT的情况
            height = (int) (mButtonRadius * 2);
        } else { // 非以上情况则使用测量的高度
            height = heightSize;
        }

        // mTotalLength is set only here, so it stays 0 until the first measure pass.
        mTotalLength = (int) (width - mButtonRadius * 2);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch action, whether down, move or up, sets the position, and returning true
        // keeps the view receiving the rest of the gesture.
        setPosition(event.getX());
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 清空并释放所有监听器
     */
    public void release() {
        // After release the list is null, and addOnVolumeChangedListener will create a new one.
        if (mListeners != null)
            mListeners.clear();
        mListeners = null;
    }

    /**
     * 移除 onVolumeChangedListener
     */
    public void removeOnVolumeChangedListener(OnVolumeChangedListener listener) {
        if (mListeners == null)
            return;
        // ArrayList.remove(Object) drops only the first matching entry, so a duplicate added twice
        // needs two removals.
        mListeners.remove(listener);
    }

    /**
     * 设置当前进度
     *
     * @param volume 当前进度
     */
    public void setVolume(int volume) {

        // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0, and listeners are
        // notified even when the value does not change.
        if (volume < 0) {
            mVolume = 0;
        } else if (volume > 100) {
            mVolume = 100;
        } else {
            mVolume = volume;
        }

        invalidate();
        notifyAllListeners();
    }

    public interface OnVolumeChangedListener {
        /**
         * @param volume 音量
         */
        void onVolumeChanged(int volume);
    }
}
