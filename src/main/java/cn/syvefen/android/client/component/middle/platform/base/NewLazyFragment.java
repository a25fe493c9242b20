/*
 * Defers building a fragment's real content until the main thread is idle. onCreateView returns an
 * empty FrameLayout placeholder and queues initUI, which inflates the layout, binds it and runs
 * the lazy init hooks. onResume also calls initUI, and whichever runs first builds the content
 * while shouldCreateView blocks the second. requestData runs at most once per instance, from
 * onResume or from a visible hint, and only after the inherited rootView is set.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.syvefen.android.client.component.middle.platform.utils.track.LogTraceUtils;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.vh.MartianViewHolder;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.utils.util.ThreadUtil;

import com.tencent.bugly.crashreport.CrashReport;

import kotlin.Unit;

public abstract class NewLazyFragment<TP extends IPresenter> extends BaseFragment<TP> {
    /**
     * Set after the first requestData call and never reset, so later resumes or visibility changes
     * do not reload.
     */
    private boolean hasRequestedData = false;
    /**
     * Keeps initUI from building twice when the idle task and onResume both reach it; each new
     * onCreateView sets it back to true.
     */
    private boolean shouldCreateView = true;
    protected FrameLayout mRootView = null;
    protected LayoutInflater mInflater = null;
    protected Bundle mSavedInstanceState = null;

    /**
     * Skips the request while rootView is still null, so a visible hint that comes before
     * inflation is dropped and onResume retries later.
     */
    private void canRequestData() {
        if (rootView != null && !hasRequestedData) {
            requestData();
            hasRequestedData = true;
        }
    }

    /**
     * 初始化View
     */
    protected void initUI() {
        if (shouldCreateView) {
            this.shouldCreateView = false;
            View rootView = NewLazyFragment.this.lazyCreateView(mInflater, mRootView, mSavedInstanceState);
            // The placeholder is emptied before the content is added, so it holds exactly one
            // child.
            mRootView.removeAllViews();
            mRootView.addView(rootView);
            // The view holder and ButterKnife are bound to the real content, not the placeholder,
            // so the hooks below already see bound fields.
            NewLazyFragment.this.vh = new MartianViewHolder(rootView);
            ButterKnife.bind(NewLazyFragment.this, rootView);
            NewLazyFragment.this.lazyInitViewsAndEvents(rootView);
            NewLazyFragment.this.lazyInitData();
        }
    }


    /**
     * 是否开启懒加载
     */
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * 替代{@link #initViewsAndEvents(View)}
     */
    protected void lazyInitViewsAndEvents(View view) {

    }

    /**
     * 替代{@link #initData()}
     */
    protected void lazyInitData() {

    }

    /**
     * 重写该方法以支持懒加载
     */
    protected View lazyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when rootView is still null, with attachToRoot false because initUI adds
        // the view to the placeholder itself.
        if (rootView == null) {
            rootView = inflater.inflate(getRootLayoutRes(), container, false);
        }
        return rootView;
    }

    /**
     * 请求数据，由{@link #setUserVisibleHint(boolean)}或{@link #onResume()}触发，仅执行一次
     */
    protected void requestData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With lazy loading off, the base class builds the view at once and only the once-only
        // request logic in onResume applies.
        if (!isLazyLoad()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mRootView = new FrameLayout(getContext());
        this.shouldCreateView = true;
        this.mInflater = inflater;
        this.mSavedInstanceState = savedInstanceState;
        // By the time the main thread is idle the fragment may already be detached or have no
        // manager; that case is only logged and nothing is built.
        ThreadUtil.postIdle(() -> {
            try {
                if (this.isDetached() || getFragmentManager() == null) {
                    LogTraceUtils.logAndAnalytics("LazyInit", "LazyInitHasDestroyFragment");
                    return Unit.INSTANCE;
                }
                initUI();
            } catch (Throwable e) {
                e.printStackTrace();
                // When ApiEnv reports isSuper the error is rethrown on the UI thread to crash
                // visibly; otherwise it goes to Bugly and the fragment keeps its empty
                // placeholder.
                if (ApiEnv.INSTANCE.isSuper()) {
                    // 在主线程重新抛出异常，直接暴露问题
                    LightExecutor.ui(() -> {
                        throw sneakyThrow(e);
                    });
                    return Unit.INSTANCE;
                } else {
                    CrashReport.postCatchedException(e);
                    return Unit.INSTANCE;
                }
            }
            return Unit.INSTANCE;
        });
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLazyLoad()) {
            this.canRequestData();
            return;
        }
        // Builds the content now if the idle task has not yet run, so requestData below sees an
        // inflated view.
        initUI();
        this.canRequestData();
    }

    /**
     * 由{@link #lazyInitViewsAndEvents(View)}替代
     */
    @Override
    protected void initViewsAndEvents(View rootView) {
    }

    /**
     * 由{@link #lazyInitData()}替代
     */
    @Override
    protected void initData() {
    }

    /**
     * 当前Fragment对用户是否可见
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.canRequestData();
        }
    }

    /**
     * 当前fragment对back按钮的处理权
     *
     * @return 是否已处理back事件
     */
    public boolean onBackPressed() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked Throwable is thrown without being
        // declared; the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
