/*
 * Base for levitate-window providers that gives default answers to most ILevitateProvider
 * callbacks: shows are not intercepted, the dismiss view is not hidden, alignHorizontal returns
 * true, dragging is allowed and touches do not pass through. The page-list, outside-touch and
 * tracking hooks do nothing. inflateLevitateView must run first, since it stores the context and
 * window that getContext, dpToPx and subclasses rely on. Subclasses supply the layout id and the
 * onCreate, onShow, onHide and onDismiss hooks, which stay abstract here. A finish callback fires
 * at most once per setFinishCallback through onFinish, and the current activity is held weakly
 * between attach and detach.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 空实现
 */
public abstract class AbstractLevitateProvider implements ILevitateProvider {
    private View mContentView;
    private Context mContext;
    private GlobalWindowFinishCallback callback;
    private WeakReference<Activity> mCurrentActivityRef;
    /**
     * Set only in inflateLevitateView and null before it; it is protected so subclasses can drive
     * the window.
     */
    protected LevitateWindow mLevitateWindow;

    public AbstractLevitateProvider() {
    }

    @Override
    public boolean interceptLevitateShow() {
        return false;
    }

    @Override
    public void addBlackPage(@NonNull String page) {
        //no op
    }

    @Override
    public void removeBlackPage(@NonNull String page) {

    }

    @Override
    public boolean hideDismissView() {
        return false;
    }

    @Override
    public boolean alignHorizontal() {
        return true;
    }

    @Override
    public boolean needEventPenetrate() {
        return false;
    }

    @Override
    public boolean isAllowDrag() {
        return true;
    }

    @Override
    public void inflateLevitateView(Context context, ViewGroup parent, LevitateWindow levitateWindow) {
        mContext = context;
        mLevitateWindow = levitateWindow;
        // With a non-null parent, inflate attaches the layout to it and returns the parent, so the
        // stored content view is the parent rather than the layout's own root.
        mContentView = LayoutInflater.from(context).inflate(getLevitateLayoutId(), parent);
    }

    @Override
    public void onlyShow() {
        // onlyShow and onShow run the same code unless a subclass overrides one of them.
        onShow();
    }

    protected abstract int getLevitateLayoutId();

    protected View getContentView() {
        return mContentView;
    }

    protected Context getContext() {
        return mContext;
    }

    protected int dpToPx(int dp) {
        // Uses the context stored by inflateLevitateView. Example: density 2.75 and 10 dp give
        // 27.5, which rounds to 28 px.
        return Math.round(mContext.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    public void onLevitateActionUp(Function1<Boolean, Unit> callback) {
        // Answers true at once, reporting a successful release without waiting for anything.
        callback.invoke(true);
    }

    @Override
    public void onTouchOutside(MotionEvent event) {

    }

    public void setFinishCallback(GlobalWindowFinishCallback callback) {
        this.callback = callback;
    }

    protected void onFinish() {
        if (callback != null) {
            // The callback is cleared after it runs, so a second onFinish does nothing until
            // setFinishCallback is called again.
            callback.onFinish();
            callback = null;
        }
    }

    @Override
    public void onAttachToActivity(@NonNull Activity activity) {
        // Held weakly so the provider does not keep the activity alive.
        mCurrentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onDetachFromActivity(@NonNull Activity activity) {
        // Clears the reference whatever activity is passed, even one other than the attached
        // activity.
        mCurrentActivityRef = null;
    }

    protected Activity currentActivity() {
        // Null before attach, after detach, or once the activity has been garbage-collected.
        return mCurrentActivityRef != null ? mCurrentActivityRef.get() : null;
    }

    @Override
    public void onAddTrackLevitate(boolean isPop) {
    }
}
