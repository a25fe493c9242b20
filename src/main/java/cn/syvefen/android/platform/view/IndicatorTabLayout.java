/*
 * A material TabLayout that hides its built-in indicator and draws its own bar, colored or from a
 * drawable, under the tabs. setupWithViewPager fills each tab with a view from the TabAdapter and
 * adds a page listener. While pages scroll, that listener records each tab's right edge and center
 * in mRight and mCenter and slides the indicator center between adjacent tab centers. draw paints
 * the bar at mIndicatorCenter, and measuring reserves the indicator height and margin below the
 * tab content. setIndicatorIndex places the bar directly from the current tab widths.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class IndicatorTabLayout extends TabLayout {
    /**
     * 每个tab中心点的位置
     */
    int[] mCenter;
    /**
     * This holds each tab's right edge as a running sum of tab widths, while mCenter holds each
     * tab's midpoint. Both are reallocated when the adapter count grows beyond their size.
     */
    int[] mRight;
    //这里填写指示器的drawable，如果没有，长宽及颜色可以设置
    private Drawable mContentDrawable;
    /**
     * Indicator size in pixels, read from attributes with defaults of 20 high and 80 wide; the
     * height and mIndicatorMarginTop are taken away from the children's height when measuring.
     */
    private int mIndicatorHeight;
    private int mIndicatorWidth;
    /**
     * Horizontal center of the indicator measured from the left padding; draw adds getPaddingLeft.
     */
    private int mIndicatorCenter;
    private Paint mContentPaint;
    private int mIndicatorMarginTop;
    private boolean mShowIndicator = true;

    protected PagerAdapter mPagerAdapter;
    private List<View> mTabViews;
    private TabAdapter mTabAdapter;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Stores a running right edge and a center for tab currentIndex; the previous index must
     * already be filled. Example: widths 100 then 140 give mRight {100, 240} and mCenter {50,
     * 170}.
     */
    private void calIndicatorDrawPosition(int currentIndex, int currentItemWidth) {
        if (currentIndex == 0) {
            mRight[0] = currentItemWidth;
            mCenter[0] = (currentItemWidth >> 1);
        } else {
            mRight[currentIndex] = mRight[currentIndex - 1] + currentItemWidth;
            mCenter[currentIndex] = mRight[currentIndex - 1] + (currentItemWidth >> 1);
        }
    }

    /**
     * 设置画到画布上的位置
     *
     * @param offset 指示器中心点位置
     */
    private void setOffset(int offset) {
        mIndicatorCenter = offset;
        invalidate();
    }

    /**
     * Creates one custom view per adapter page and attaches it to the tab at that index. A null
     * view is skipped and not added to mTabViews, so later entries shift down one place.
     */
    private void setTabs() {
        if (mPagerAdapter != null && mTabAdapter != null) {
            if (mTabViews != null) {
                mTabViews.clear();
            }
            int count = mPagerAdapter.getCount();
            for (int i = 0; i < count; i++) {
                Tab tab = getTabAt(i);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View view = mTabAdapter.createTabView(inflater, this, i);
                if (view != null) {
                    if (tab != null) {
                        tab.setCustomView(view);
                    }
                    if (mTabViews == null) {
                        mTabViews = new ArrayList<>();
                    }
                    mTabViews.add(view);
                }
            }
        }
    }

    public IndicatorTabLayout(Context context) {
        this(context, null);
    }

    public IndicatorTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Hides TabLayout's own selection indicator, so only the bar drawn in draw shows.
        setSelectedTabIndicatorHeight(0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorTabLayout);
        //获取叠加图片
        mContentDrawable = a.getDrawable(R.styleable.IndicatorTabLayout_indicator_drawable);

        // getDimension returns pixels; the 20 and 80 fallbacks are also taken as pixels.
        mIndicatorHeight = (int) a.getDimension(R.styleable.IndicatorTabLayout_indicator_height, 20);
        mIndicatorWidth = (int) a.getDimension(R.styleable.IndicatorTabLayout_indicator_width, 80);
        int color = a.getColor(R.styleable.IndicatorTabLayout_indicator_color, Color.BLACK);
        mIndicatorMarginTop = (int) a.getDimension(R.styleable.IndicatorTabLayout_indicator_margin_top, 0);
        a.recycle();

        // A paint exists whenever there is no drawable, so draw() always has one to use.
        if (mContentDrawable == null) {
            // The paint is only made when there is no drawable, and draw picks the paint exactly
            // in that case.
            mContentPaint = new Paint();
            mContentPaint.setColor(color);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The indicator is drawn after the tabs so it sits on top. Example: center 170, width 80
        // and left padding 16 give left 146 and right 226.
        super.draw(canvas);
        if (!mShowIndicator) {
            return;
        }
        //画点，把我们的指示器画上去
        int halfIndicatorWidth = (mIndicatorWidth >> 1);
        //这个是我们指示器画的左边，getPaddingLeft可能为0
        int left = mIndicatorCenter - halfIndicatorWidth + getPaddingLeft();
        int right = mIndicatorCenter + halfIndicatorWidth + getPaddingLeft();

        // The bar is anchored to the bottom edge, just above the bottom padding.
        int top = getHeight() - mIndicatorHeight - getPaddingBottom();
        int bottom = top + mIndicatorHeight;
        if (mContentDrawable == null) {
            canvas.drawRect(left, top, right, bottom, mContentPaint);
        } else {
            mContentDrawable.setBounds(left, top, right, bottom);
            mContentDrawable.draw(canvas);
        }
    }

    /**
     * With an adapter, the index wraps by page count (count 3, index 4 gives tab 1). The custom
     * view is cast to TextView, so tabs whose view is of another type cannot be read this way.
     */
    public TextView getCustomView(int index) {
        if (mPagerAdapter != null) {
            index = index % mPagerAdapter.getCount();
        }
        Tab tab = getTabAt(index);
        if (tab == null) return null;
        View view = tab.getCustomView();
        if (view == null) return null;
        return (TextView) view;
    }

    /**
     * The same wrap means position + 1 on the last page maps back to tab 0 for the scroll
     * listener.
     */
    private View getTabCustomView(int index) {
        if (mPagerAdapter != null) {
            index = index % mPagerAdapter.getCount();
        }
        Tab tab = getTabAt(index);
        return tab == null ? null : tab.getCustomView();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        final int specMode = MeasureSpec.getMode(parentHeightMeasureSpec);
        final int specSize = MeasureSpec.getSize(parentHeightMeasureSpec);
        // The width spec passes through unchanged, while the height is reduced by the indicator
        // height and top margin, keeping the parent's mode.
        int childHMS = parentWidthMeasureSpec;
        int childVMS = MeasureSpec.makeMeasureSpec(specSize - mIndicatorHeight - mIndicatorMarginTop, specMode);
        child.measure(childHMS, childVMS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPagerAdapter = null;
        mTabAdapter = null;
        // Clearing the adapters first makes the setupWithViewPager(null) call return early, after
        // the super call and removal of the page listener.
        setupWithViewPager(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first; the height spec is then adjusted and the children are
        // measured again below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Example with AT_MOST 300, no padding and a 20 px indicator: min(300, 200) = 200, plus 20
        // gives 220, within 300. EXACTLY and UNSPECIFIED keep the spec size as given.
        if (specMode == MeasureSpec.AT_MOST) {
            int realHeight = specSize;

            // Under AT_MOST, the content height is capped at 200 px plus vertical padding.
            // Indicator space is then added on top, and the total is capped at the parent's limit.
            int maxHeight = getPaddingTop() + 200 + getPaddingBottom();
            realHeight = Math.min(realHeight, maxHeight);
            realHeight += mIndicatorHeight + mIndicatorMarginTop;
            realHeight = Math.min(realHeight, specSize);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(realHeight, specMode);
            specSize = realHeight;
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The measured width is the spec size, whatever the width mode.
        setMeasuredDimension(widthSize, specSize);
    }

    /**
     * Requires laid-out tabs, because widths come from each custom view's parent; before layout
     * they read 0. Edges are built for tabs before position and the bar is centered on tab
     * position, so a position at or beyond count only fills the edges.
     */
    public void setIndicatorIndex(int position) {
        if (mTabViews != null && mPagerAdapter != null) {
            int count = mPagerAdapter.getCount();
            if (mRight == null || mRight.length < count) {
                mRight = new int[count];
                mCenter = new int[count];
            }
            for (int i = 0; i < count; i++) {
                View parentOfCurrentChild = (ViewGroup) mTabViews.get(i).getParent();
                if (i > position) break;
                int currentItemWidth = parentOfCurrentChild.getWidth();
                if (i < position) {
                    calIndicatorDrawPosition(i, currentItemWidth);
                } else {
                    int computeWith = 0;
                    if (i != 0) {
                        computeWith = mRight[i - 1];
                    }
                    setOffset(computeWith + (currentItemWidth >> 1));
                }
            }
        }
    }

    /**
     * Set this before setupWithViewPager, because that call is where tab views get created.
     */
    public void setTabAdapter(TabAdapter tabAdapter) {
        mTabAdapter = tabAdapter;
    }

    @Override
    public void setupWithViewPager(@Nullable final ViewPager viewPager) {
        // The superclass call rebuilds the tabs from the pager first, so the getTabAt calls in
        // setTabs see the new tabs.
        super.setupWithViewPager(viewPager);
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = null;
        mPageChangeListener = null;
        if (viewPager == null) {
            return;
        }
        mPagerAdapter = viewPager.getAdapter();
        if (mPagerAdapter == null) {
            return;
        }
        // Custom tab views are created before the position arrays are allocated. Calling this
        // again replaces the entries in mTabViews.
        setTabs();
        int count = viewPager.getAdapter().getCount();
        if (mRight == null || mRight.length < count) {
            mRight = new int[count];
            mCenter = new int[count];
        }
        // The listener from a previous call is removed above, so repeated setup does not stack
        // listeners.
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                View currentItem = getTabCustomView(position);
                View nextItem = getTabCustomView(position + 1);
                if (nextItem == null || currentItem == null) return;
                if (mTabAdapter != null) {
                    mTabAdapter.onViewTabStateChanged(currentItem, nextItem, positionOffset);
                }

                ViewGroup parentOfCurrentChild = (ViewGroup) currentItem.getParent();
                int currentItemWidth = parentOfCurrentChild.getWidth();
                calIndicatorDrawPosition(position, currentItemWidth);
                ViewGroup parentOfNextChild = (ViewGroup) nextItem.getParent();
                int next = parentOfNextChild.getWidth() >> 1;
                next += mRight[position];
                next -= mCenter[position];
                setOffset((int) (mCenter[position] + next * positionOffset));
            }

            @Override
            public void onPageSelected(int position) {
                // Selection is only forwarded to the adapter; the indicator position comes from
                // onPageScrolled.
                if (mTabAdapter != null) {
                    mTabAdapter.onTabSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        mViewPager = viewPager;
    }

    /**
     * Hiding skips only the custom bar in draw; measuring still reserves its height.
     */
    public void showIndicator(boolean show) {
        mShowIndicator = show;
        invalidate();
    }

    /**
     * createTabView supplies each tab's view; the other two calls receive scroll progress between
     * two tab views and the selected page.
     */
    public interface TabAdapter {
        View createTabView(LayoutInflater inflater, ViewGroup parent, int index);

        void onViewTabStateChanged(View currentTab, View nextTab, float positionOffset);

        void onTabSelected(int index);
    }

    /**
     * Leaves only createTabView to implement by giving the two callbacks empty bodies.
     */
    public static abstract class TabAdapterWrapper implements TabAdapter {
        @Override
        public void onViewTabStateChanged(View currentTab, View nextTab, float positionOffset) {
            //empty implements
        }

        @Override
        public void onTabSelected(int index) {
            //empty implements
        }
    }
}
