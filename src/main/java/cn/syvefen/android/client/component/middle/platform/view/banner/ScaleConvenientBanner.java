/*
 * Image carousel built on a CBLoopViewPager: init inflates the banner layout, sizes the pager from
 * the screen width and puts a FixedSpeedScroller in place by reflection. setPages supplies the
 * data and adapter, and setPageIndicator builds one dot per item, driven by a CBPageChangeListener
 * that also forwards events to any user page listener. Auto-turning is an AdSwitchTask that
 * reposts itself while the turning flag is set. startTurning and stopTurning switch it on and off,
 * touches pause and resume it, and lifecycle events start, stop and tear it down once the view is
 * added as an observer. setPages must come before setPageIndicator for any dots to appear.
 */
package cn.syvefen.android.client.component.middle.platform.view.banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.syvefen.android.client.component.middle.platform.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import scroll.FixedSpeedScroller;

public class ScaleConvenientBanner<T> extends FrameLayout implements LifecycleObserver {

    private CBLoopViewPager viewPager;
    /**
     * One dot per data item, rebuilt by setPageIndicator; the first dot starts with the selected
     * image.
     */
    private ArrayList<ImageView> mPointViews = new ArrayList<>();
    /**
     * Drawable ids for the dots: index 0 for unselected and index 1 for selected; kept so setPages
     * and notifyDataSetChanged can rebuild the dots.
     */
    private int[] page_indicatorId;
    private LinearLayout loPageTurningPoint;
    /**
     * Once created, this listener holds the pager's listener slot and wraps onPageChangeListener,
     * so the dots and the user listener both get events.
     */
    private CBPageChangeListener pageChangeListener;
    /**
     * Set directly on the pager only while no indicator listener exists.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private CBPageAdapter pageAdapter;
    /**
     * Null until setPages, and it holds the same list passed in there.
     */
    private List<Object> mDatas;
    //内部类，处理轮播的handler
    private AdSwitchTask adSwitchTask;
    /**
     * turning means a task is queued right now, while canTurn means auto-turning was asked for;
     * touch release restarts only when canTurn is set.
     */
    private boolean turning; //是否处于自动翻页状态中
    /**
     * In milliseconds; each startTurning call replaces it, and ON_RESUME restarts with the last
     * value.
     */
    private long autoTurningTime = 3000; //默认翻页间隔
    private boolean canTurn = false; //是否允许自动翻页
    private boolean manualPageable = true; //是否允许手动翻页
    /**
     * Read from the canLoop XML attribute before init and handed to the pager when setPages
     * installs the adapter.
     */
    private boolean canLoop = true; //是否能循环滚动
    private int scrollDuration = 600; //page切换时间
    /**
     * Stays null if the reflection in initViewPagerScroll fails; getScrollDuration and
     * setScrollDuration need it set.
     */
    private FixedSpeedScroller scroller;
    /**
     * When true, every touch is first offered to handleNestedScroll so that an enclosing
     * ViewPager2 stops paging while this banner is held.
     */
    private boolean mIsNestedWithViewPager2;

    /**
     * Walks up the parents to the nearest ViewPager2 and does nothing if there is none. On down it
     * turns off the outer pager's user input only when looping or auto-turning and more than one
     * item exists, so a single-item banner still lets the outer pager swipe; up or cancel turns
     * input back on.
     */
    private void handleNestedScroll(MotionEvent motionEvent){
        ViewParent parent = getParent();
        while (parent!=null && !(parent instanceof ViewPager2)){
            parent = parent.getParent();
        }
        if(parent==null){
            return;
        }
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ((ViewPager2) parent).setUserInputEnabled(true);
                break;
            case MotionEvent.ACTION_DOWN:
                if(canLoop || canTurn){
                    if(mDatas.size() > 1){
                        ((ViewPager2) parent).setUserInputEnabled(false);
                    }
                }
                break;
        }
    }

    static class AdSwitchTask implements Runnable {
        /**
         * The banner is held weakly, so the queued task alone does not keep it reachable.
         */
        private final WeakReference<ScaleConvenientBanner> reference;

        AdSwitchTask(ScaleConvenientBanner ad) {
            this.reference = new WeakReference<>(ad);
        }

        @Override
        public void run() {
            ScaleConvenientBanner ad = reference.get();
            // Checking turning ends the chain even if a run was already under way when stopTurning
            // removed the callbacks.
            if (ad != null && ad.viewPager != null && ad.turning) {
                // Moves one adapter position forward; no wrap is computed here.
                int page = ad.viewPager.getCurrentItem() + 1;
                ad.viewPager.setCurrentItem(page);
                ad.postDelayed(ad.adSwitchTask, ad.autoTurningTime);
            }
        }
    }

    public ScaleConvenientBanner(Context context) {
        super(context);
        init(context);
    }

    public ScaleConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only canLoop is read, from the library's ConvenientBanner styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.bigkoo.convenientbanner.R.styleable.ConvenientBanner);
        canLoop = typedArray.getBoolean(com.bigkoo.convenientbanner.R.styleable.ConvenientBanner_canLoop, true);
        typedArray.recycle();
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ScaleConvenientBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.bigkoo.convenientbanner.R.styleable.ConvenientBanner);
        canLoop = typedArray.getBoolean(com.bigkoo.convenientbanner.R.styleable.ConvenientBanner_canLoop, true);
        typedArray.recycle();
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScaleConvenientBanner(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.bigkoo.convenientbanner.R.styleable.ConvenientBanner);
        canLoop = typedArray.getBoolean(com.bigkoo.convenientbanner.R.styleable.ConvenientBanner_canLoop, true);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true the layout is added straight into this FrameLayout, and hView is
        // this view, so the lookups search its new children.
        View hView = LayoutInflater.from(context).inflate(R.layout.lyt_banner, this, true);
        viewPager = (CBLoopViewPager) hView.findViewById(R.id.cbLoopViewPager);
        loPageTurningPoint = (LinearLayout) hView.findViewById(R.id.loPageTurningPoint);
        //改变viewpager尺寸
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        // The height is the screen width times 120/375 in integer math: a 1080px-wide screen gives
        // 129600/375 = 345px, with the fraction dropped.
        lp.height = ScreenUtils.getScreenWidth() * 120 / 375;
        viewPager.setLayoutParams(lp);

        initViewPagerScroll();
        // Created once; the same instance is both posted and removed, so removeCallbacks finds it.
        adSwitchTask = new AdSwitchTask(this);
    }

    /**
     * 通过反射修改ViewPager的Scroller
     */
    private void initViewPagerScroll() {
        try {
            // Swaps ViewPager's private scroller so the scroll duration can be set; any failure is
            // only printed and scroller stays null.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(viewPager.getContext());
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts turning on every resume, even if turning was never asked for, because startTurning
     * sets canTurn to true.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void start() {
        //页面恢复时，开始自动翻页
        startTurning(autoTurningTime);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void stop() {
        //页面结束时，如果还在翻页，则停止翻页
        stopTurning();
    }

    /**
     * Detaches both pager listeners, drops the user page listener and stops turning;
     * pageChangeListener still points to any indicator listener that was built.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        //页面销毁，同时停止自动翻页
        viewPager.setOnPageChangeListener(null);
        viewPager.setOnItemClickListener(null);
        if (onPageChangeListener != null) {
            onPageChangeListener = null;
        }
        stopTurning();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the pager sees the event, so the outer ViewPager2 is blocked from the down
        // onward.
        if(mIsNestedWithViewPager2){
            handleNestedScroll(ev);
        }
        // ACTION_OUTSIDE is treated like a release; a banner that was never started keeps still
        // because canTurn is false.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            //手指释放时，如果为自动翻页模式，则开始翻页
            if (canTurn) {
                startTurning(autoTurningTime);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //按住Banner的时候，停止翻页
            if (canTurn) {
                stopTurning();
            }
        }
        // The event is always passed on, so the pager still gets every touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否处于手动翻页状态
     * @return true是能手动翻页
     */
    public boolean isManualPageable() {
        return viewPager.c();
    }

    /**
     * 设置是否可以手动滑动翻页
     */
    public void setManualPageable(boolean manualPageable) {
        viewPager.setCanScroll(manualPageable);
    }

    /**
     * 当前页的真实位置
     * @return 当前页的位置，没有ViewPager时为-1
     */
    public int getCurrentItem() {
        if (viewPager != null) {
            return viewPager.getRealItem();
        }
        return -1;
    }

    /**
     * 是否处于自动翻页状态
     * @return true正在翻页
     */
    public boolean isTurning() {
        return turning;
    }

    /**
     * 开始自动翻页
     * @param autoTurningTime 自动翻页时间
     * @return 自己
     */
    public ScaleConvenientBanner startTurning(long autoTurningTime) {
        //如果之前正在翻页，则停止
        stopTurning();
        //开始翻页
        this.canTurn = true;
        // stopTurning has just run, so at most one task is ever queued, and the new interval
        // applies from this post.
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first page change comes one full interval after the call, not right away.
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    /**
     * 停止自动翻页
     */
    public void stopTurning() {
        // canTurn is left as it is, so a touch release or the next resume can restart turning.
        if (turning) {
            turning = false;
            removeCallbacks(adSwitchTask);
        }
    }

    /**
     * 是否允许轮播
     * @return true能轮播
     */
    public boolean isCanLoop() {
        return viewPager.b();
    }

    /**
     * 是否允许轮播
     */
    public void setCanLoop(boolean canLoop) {
        // The field is also read by handleNestedScroll and by later setPages calls.
        this.canLoop = canLoop;
        viewPager.setCanLoop(canLoop);
    }

    /**
     * 通知数据变化
     */
    public void notifyDataSetChanged() {
        // Needs setPages first, because the pager has no adapter before that; the dots are rebuilt
        // so their count follows mDatas.
        viewPager.getAdapter().notifyDataSetChanged();
        if (page_indicatorId != null) {
            setPageIndicator(page_indicatorId);
        }
    }

    /**
     * 设置翻页监听器
     * @param onPageChangeListener 监听器对象
     * @return 自己
     */
    public ScaleConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        // With an indicator listener in place the user listener is chained through it so the dots
        // keep updating; otherwise it goes straight on the pager.
        if (pageChangeListener != null) {
            pageChangeListener.setOnPageChangeListener(onPageChangeListener);
        } else {
            viewPager.setOnPageChangeListener(onPageChangeListener);
        }
        return this;
    }

    /**
     * 设置点击监听器
     * @param onItemClickListener 监听器对象
     * @return 自己
     */
    public ScaleConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (onItemClickListener == null) {
            viewPager.setOnItemClickListener(null);
            return this;
        }
        viewPager.setOnItemClickListener(onItemClickListener);
        return this;
    }

    /**
     * 设置页码指示器的资源图片
     * @return 自己
     */
    public ScaleConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        // Old dots are cleared first so repeated calls do not pile up; with mDatas null only the
        // ids are stored, and setPages builds the dots later.
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        page_indicatorId = pageIndicatorId;
        if (mDatas == null) {
            return this;
        }
        // Zero size with weight 1 splits a horizontal strip evenly: four items get a quarter each.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            // The first dot gets pageIndicatorId[1] and the rest get [0], so the array needs at
            // least two entries.
            if (mPointViews.isEmpty()) {
                pointView.setBackgroundResource(pageIndicatorId[1]);
            } else {
                pointView.setBackgroundResource(pageIndicatorId[0]);
            }
            mPointViews.add(pointView);
            loPageTurningPoint.addView(pointView, params);
        }
        pageChangeListener = new CBPageChangeListener(mPointViews, pageIndicatorId);
        // This replaces any user listener on the pager; that listener is hooked back in below
        // through the indicator listener.
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Rebuilding marks the first dot as selected, so the dots are synced to the current real
        // item at once.
        pageChangeListener.onPageSelected(viewPager.getRealItem());
        if (onPageChangeListener != null) {
            pageChangeListener.setOnPageChangeListener(onPageChangeListener);
        }
        return this;
    }


    /**
     * 设置数据源
     *
     * @param holderCreator   holder对象CBViewHolderCreator
     * @param datas           数据源
     * @return 自己
     */
    public ScaleConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<Object> datas) {
        this.mDatas = datas;
        pageAdapter = new CBPageAdapter(holderCreator, mDatas);
        // Uses the canLoop value in force at this call.
        viewPager.setAdapter(pageAdapter, canLoop);
        //重新设定一遍
        if (page_indicatorId != null) {
            setPageIndicator(page_indicatorId);
        }
        return this;
    }

    public ScaleConvenientBanner setPointViewVisible(boolean visible) {
        loPageTurningPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置page翻页的动画
     * @param transformer PageTransformer
     * @return 自己
     */
    public ScaleConvenientBanner setPageTransformer(ViewPager.PageTransformer transformer) {
        // true asks ViewPager to draw pages in reverse drawing order.
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    /**
     * 底部指示器的位置
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT,
        ALIGN_PARENT_RIGHT,
        CENTER_HORIZONTAL
    }


    public void setcurrentitem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public int getScrollDuration() {
        return scroller.getDuration();
    }

    /**
     * 设置手动滑动Viewpager滚动的速度
     */
    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
        // Applies to scrolls that begin after this call.
        scroller.setDuration(duration);
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    /**
     * Read on every dispatchTouchEvent, so it can change at any time.
     */
    public void setNestedScrollWithViewPager2(boolean isNested) {
        this.mIsNestedWithViewPager2 = isNested;
    }
}
