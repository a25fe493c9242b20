package cn.syvefen.android.mediaedit.views.bgm;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.OverScroller;

/**
 * The part of a {@link BooheeRuler} that draws the ticks and scrolls: its scroll position is the
 * scale ((scrollX / interval) + minScale), and the parent's settings give the range and sizes.
 */
public abstract class InnerRuler extends View {

    protected final BooheeRuler mParent;
    protected final Paint mSmallScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mBigScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final EdgeEffect mStartEdgeEffect;
    protected final EdgeEffect mEndEdgeEffect;
    protected final OverScroller mOverScroller;
    /** Scroll length of the whole range in pixels. */
    protected int mLength;
    /** Extra pixels drawn past each side of the visible part. */
    protected int mDrawOffset;
    protected float mCurrentScale;
    protected RulerCallback mRulerCallback;

    public InnerRuler(Context context, BooheeRuler parent) {
        super(context);
        mParent = parent;
        mSmallScalePaint.setStrokeWidth(parent.getSmallScaleWidth());
        mSmallScalePaint.setStrokeCap(Paint.Cap.ROUND);
        mBigScalePaint.setStrokeWidth(parent.getBigScaleWidth());
        mBigScalePaint.setStrokeCap(Paint.Cap.ROUND);
        mStartEdgeEffect = new EdgeEffect(context);
        mEndEdgeEffect = new EdgeEffect(context);
        mOverScroller = new OverScroller(context);
        refreshSize();
    }

    public float getCurrentScale() {
        return mCurrentScale;
    }

    public void setRulerCallback(RulerCallback rulerCallback) {
        mRulerCallback = rulerCallback;
    }

    /** Recomputes the scroll length from the parent's range and interval. */
    public void refreshSize() {
        mLength = (mParent.getMaxScale() - mParent.getMinScale()) * mParent.getInterval();
        mDrawOffset = mParent.getInterval() * 6;
    }

    /** Scrolls straight to the given scale. */
    public abstract void goToScale(float scale);
}
