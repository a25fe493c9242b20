package cn.syvefen.android.mediaedit.views.bgm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.syvefen.android.mediaedit.utils.ScreenUtils;

/**
 * The music cutting ruler: a strip of ticks from minScale to maxScale, one tick every
 * {@link #getInterval()} pixels, that the user drags sideways. It holds the ruler that draws and
 * scrolls ({@link #getInnerRuler()}, a {@link BottomHeadRuler}) and the settings that ruler reads.
 */
public class BooheeRuler extends FrameLayout {

    private int mMinScale = 0;
    private int mMaxScale = 100;
    private float mCurrentScale = 0;
    private int mInterval;
    private int mSmallScaleLength;
    private int mBigScaleLength;
    private int mSmallScaleWidth;
    private int mBigScaleWidth;
    private int mCursorHeight;
    private boolean mCanEdgeEffect = true;
    private final InnerRuler mInnerRuler;

    public BooheeRuler(Context context) {
        this(context, null);
    }

    public BooheeRuler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BooheeRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInterval = ScreenUtils.dpToPxInt(8);
        mSmallScaleLength = ScreenUtils.dpToPxInt(12);
        mBigScaleLength = ScreenUtils.dpToPxInt(24);
        mSmallScaleWidth = ScreenUtils.dpToPxInt(2);
        mBigScaleWidth = ScreenUtils.dpToPxInt(2);
        mCursorHeight = ScreenUtils.dpToPxInt(8);
        mInnerRuler = new BottomHeadRuler(context, this);
        addView(mInnerRuler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public InnerRuler getInnerRuler() {
        return mInnerRuler;
    }

    /** Moves the ruler to the given scale. */
    public void setCurrentScale(float currentScale) {
        mCurrentScale = currentScale;
        mInnerRuler.goToScale(currentScale);
    }

    public float getCurrentScale() {
        return mCurrentScale;
    }

    /** Recomputes the ruler's length after a range change and keeps its position. */
    public void refreshRuler() {
        mInnerRuler.refreshSize();
        mInnerRuler.goToScale(mInnerRuler.getCurrentScale());
    }

    public int getMinScale() {
        return mMinScale;
    }

    public void setMinScale(int minScale) {
        mMinScale = minScale;
    }

    public int getMaxScale() {
        return mMaxScale;
    }

    public void setMaxScale(int maxScale) {
        mMaxScale = maxScale;
    }

    public int getInterval() {
        return mInterval;
    }

    public int getSmallScaleLength() {
        return mSmallScaleLength;
    }

    public int getBigScaleLength() {
        return mBigScaleLength;
    }

    public int getSmallScaleWidth() {
        return mSmallScaleWidth;
    }

    public int getBigScaleWidth() {
        return mBigScaleWidth;
    }

    public int getCursorHeight() {
        return mCursorHeight;
    }

    public boolean canEdgeEffect() {
        return mCanEdgeEffect;
    }

    void onScaleChanged(float scale) {
        mCurrentScale = scale;
    }
}
