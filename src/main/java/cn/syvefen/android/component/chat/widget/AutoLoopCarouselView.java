/*
 * Vertical layout of a ViewPager above a PageShowView indicator that advances pages on a timer and
 * wraps around. The code treats position 0 and the last position as edge pages. When scrolling
 * settles on one of them, onPageScrollStateChanged jumps without animation to count - 2 or 1, and
 * isLoopSwitch makes onPageSelected ignore that jump. LoopHandler drives auto-advance with delayed
 * MSG_UPDATE messages that reschedule themselves. Drags, stopLoop, restartLoop and setAdapter
 * pause or restart that chain, and destory clears pending messages.
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.chat.adapter.AutoLoopCarouselBaseAdapter;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 自动无限滚动轮播控件
 */
public class AutoLoopCarouselView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * 自定义适配器基类
     */
    protected AutoLoopCarouselBaseAdapter mPagerAdapter;
    /**
     * 页面控件
     */
    protected ViewPager mViewPager;
    /**
     * 页面指示器
     */
    protected PageShowView mPageShowView;
    protected View mFailtView;
    /**
     * 设置handler 控制ViewPager的自动轮播
     */
    protected LoopHandler mHandler;
    /**
     * 当前显示的item
     */
    private int mCurrentItem = 1;
    /**
     * 是否正在拖动, 控制手动切换顺序
     */
    protected boolean mIsDragging = false;
    /**
     * 设置Adapter后，刷新数据时
     */
    private DataSetObserver mObserver;
    /**
     * viewpager的循环跳转标志量
     */
    private boolean isLoopSwitch = false;

    public AutoLoopCarouselView(Context context) {
        super(context);
        initView();
    }

    public AutoLoopCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AutoLoopCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 继承一个 Scroller
     */
    private class FixedSpeedScroller extends Scroller {
        /**
         * Every scroll uses this duration whatever ViewPager asks for; controlViewPagerSpeed sets
         * it to 400 ms.
         */
        private int mDuration = 600;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setmDuration(int time) {
            mDuration = time;
        }

        /**
         * Both overloads ignore the requested duration, so animated page changes, including the
         * timed ones, all take mDuration ms.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // 这里固定 scroll 的时间
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    private void controlViewPagerSpeed() {
        Field mScroller;
        try {
            // Reflection replaces ViewPager's private scroller and fling threshold. If a field
            // lookup fails, the exception is printed and the pager keeps the values set before the
            // failure.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new DecelerateInterpolator());
            scroller.setmDuration(400);
            mScroller.set(mViewPager, scroller);
            Field mViewPagerScroller = ViewPager.class.getDeclaredField("mFlingDistance");
            mViewPagerScroller.setAccessible(true);
            // Sets the minimum distance ViewPager requires for a fling to 20, so shorter flings
            // still turn the page.
            mViewPagerScroller.set(mViewPager, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LayoutParams generalLayoutParams(int width, int height) {
        return new LayoutParams(width, height);
    }

    private void initView() {
        mViewPager = new ViewPager(getContext());
        mViewPager.addOnPageChangeListener(this);
        setOrientation(VERTICAL);
        /*                        （screenWidth - 48） * height / width         ，为的是设置宽高比为21：20 的 轮播广告  */
        int height = (int) ((ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(48)) * 1.05);
        addView(mViewPager, generalLayoutParams(LayoutParams.MATCH_PARENT, height));
        // This must run after mViewPager is created, because the reflection writes into that
        // instance.
        controlViewPagerSpeed();

        mPageShowView = new PageShowView(getContext());
        mPageShowView.setGravity(Gravity.CENTER_HORIZONTAL);

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        // 8 dp, converted with the display's metrics, becomes the indicator's height; its top
        // margin is 25 dp.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);

        LayoutParams params = generalLayoutParams(LayoutParams.MATCH_PARENT, (int) px);
        params.gravity = Gravity.CENTER;
        params.topMargin = (int) ScreenUtils.dpToPx(25);
        addView(mPageShowView, params);
        // The handler sends nothing yet; auto-advance starts with setAdapter or restartLoop.
        mHandler = new LoopHandler(this);
    }

    /**
     * 停止主动轮播动画
     */
    public void stopLoop() {
        if (mHandler != null) {
            // Stop is posted as a message, so it takes effect only after messages already queued
            // ahead of it.
            mHandler.sendEmptyMessage(LoopHandler.MSG_STOP);
        }
    }

    /**
     * 重新开始主动轮播动画
     */
    public void restartLoop() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(LoopHandler.MSG_REGAIN);
        }
    }

    /**
     * 结束自动轮播，释放资源
     */
    public void destory() {
        if (mHandler != null) {
            // close only removes queued messages and leaves mIsStop unchanged. The handler stays
            // usable, so restartLoop can start it again.
            mHandler.close();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            mIsDragging = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Example with three data items and count 5: settling on 0 jumps to 3, and settling on
            // 4 jumps to 1.
            if (mViewPager.getCurrentItem() == 0) {
                //第一个item之前的空间被滑动 直接设置成最后一个item
                isLoopSwitch = true;
                mViewPager.setCurrentItem(mPagerAdapter.getCount() - 2, false);
            } else if (mViewPager.getCurrentItem() == (mPagerAdapter.getCount() - 1)) {
                //最后一个item之后的空间被滑动 直接设置成第一个item
                isLoopSwitch = true;
                mViewPager.setCurrentItem(1, false);
            }
            // mCurrentItem is synced after any jump, so the next timed advance starts from the
            // page actually shown.
            mCurrentItem = mViewPager.getCurrentItem();
            // Only the end of a user drag schedules the next advance here. handleMessage drops
            // messages that arrive during a drag, and this restarts the chain afterwards.
            if (mIsDragging && mHandler != null) {
                mHandler.sendEmptyMessageDelayed(LoopHandler.MSG_UPDATE, getDurtion());
            }
            mIsDragging = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Skips the callback raised by the non-animated wrap jump and resets the flag for the next
        // selection.
        if (isLoopSwitch) {
            isLoopSwitch = false;
            return;
        }
        mCurrentItem = position;
        int realSize = mPagerAdapter.getDataCount();

        if (realSize > 1) {
            // getActualIndex maps the pager position to a data index, reduced modulo the data
            // count. With one data item or none, the indicator is left unchanged.
            int index = mPagerAdapter.getActualIndex(position) % realSize;
            mPageShowView.setCurrentView(index);
        }
    }

    /**
     * 获取多少时间开始刷新数据
     */
    public long getDurtion() {
        return 4000L;
    }

    /**
     * 控制自动轮播的 Handler
     */
    protected static class LoopHandler extends Handler {
        public static final int MSG_STOP = 2;
        public static final int MSG_REGAIN = 3;
        private static final int MSG_UPDATE = 1;
        private final WeakReference<AutoLoopCarouselView> mViewWeakReference;
        /**
         * MSG_STOP sets this and MSG_REGAIN clears it; while it is set, MSG_UPDATE neither moves
         * the page nor schedules another advance.
         */
        private boolean mIsStop = false;

        public LoopHandler(AutoLoopCarouselView view) {
            // Only a weak reference is kept, so queued messages do not hold the view.
            mViewWeakReference = new WeakReference<>(view);
        }

        public void close() {
            removeMessages(MSG_UPDATE);
            removeMessages(MSG_REGAIN);
            removeMessages(MSG_STOP);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AutoLoopCarouselView mView = mViewWeakReference.get();
            // Messages are dropped once the view has been collected or has no adapter.
            if (mView == null || mView.mHandler == null || mView.mPagerAdapter == null) {
                return;
            }
            // During a drag every message is discarded, STOP and REGAIN included.
            if (mView.mIsDragging) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE:
                    // Another pending MSG_UPDATE means a second chain is running, so this one ends
                    // and a single timer remains.
                    if (mIsStop || hasMessages(MSG_UPDATE)) {
                        break;
                    }
                    if (mView.mPagerAdapter.getCount() > 1) {
                        mView.mCurrentItem = mView.mCurrentItem + 1;
                        // The modulo keeps the index inside the adapter. Normally the wrap jump
                        // has already moved mCurrentItem off the last position, e.g. count 5: 3
                        // advances to 4, settling jumps to 1, and the next tick goes to 2.
                        mView.mCurrentItem = mView.mCurrentItem % mView.mPagerAdapter.getCount();
                        mView.mViewPager.setCurrentItem(mView.mCurrentItem, true);

                        this.sendEmptyMessageDelayed(MSG_UPDATE, mView.getDurtion());
                    }
                    break;
                case MSG_STOP:
                    if (hasMessages(MSG_UPDATE)) {
                        removeMessages(MSG_UPDATE);
                    }
                    mIsStop = true;
                    break;
                case MSG_REGAIN:
                    if (hasMessages(MSG_UPDATE)) {
                        removeMessages(MSG_UPDATE);
                    }
                    // The first advance comes after getDurtion(), 4000 ms, not immediately.
                    this.sendEmptyMessageDelayed(MSG_UPDATE, mView.getDurtion());
                    mIsStop = false;
                    break;
                default:
                    break;
            }
        }
    }

    private class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
        }

        @Override
        public void onInvalidated() {
        }
    }

    public void setAdapter(AutoLoopCarouselBaseAdapter adapter) {
        // The old adapter's observer is unregistered before the swap so that adapter stops
        // reporting to this view.
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mObserver);
        }
        mPagerAdapter = adapter;
        if (mPagerAdapter != null) {
            if (mObserver == null) {
                mObserver = new PagerObserver();
            }
            mPagerAdapter.registerDataSetObserver(mObserver);
            if (mViewPager != null) {
                mViewPager.setAdapter(mPagerAdapter);
            }
        }
        if (mPageShowView != null) {
            if (mPagerAdapter != null) {
                // The indicator counts data items from getDataCount, not pager pages.
                mPageShowView.setTotalSize(mPagerAdapter.getDataCount());
            }
        }
        // Every call, including one with a null adapter, posts a restart. With no adapter,
        // handleMessage ignores the messages.
        mHandler.sendEmptyMessage(LoopHandler.MSG_REGAIN);
    }


    /**
     * count is a pager position and the indicator gets count - 1, since pager position 1 shows the
     * first data item; setCurrentItem(1) selects indicator 0.
     */
    public void setCurrentItem(int count) {
        mViewPager.setCurrentItem(count, false);
        mPageShowView.setCurrentView(count - 1);
        restartLoop();
    }

}
