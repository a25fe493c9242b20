/*
 * Resolves a View or a tab to an actual View off the main thread, then on the main thread hands it
 * to a ViewPrepareListener once it is attached to a window. The callback is cancelled if the view
 * leaves the window before it runs. Tabs are resolved by reading their private mView field through
 * reflection. Also provides navigation-bar detection from a framework resource and a system
 * property, liveness checks for the Activity behind a Context, and a way to run work at the first
 * idle moment after a delay.
 */
package cn.syvefen.lib.widget.floatlayer.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import cn.syvefen.lib.utils.core.UIHandler;
import cn.syvefen.lib.widget.WidgetLog;
import cn.syvefen.lib.widget.floatlayer.viewer.ViewPrepareListener;
import cn.syvefen.lib.widget.tablayout.MateTabLayout;

import com.google.android.material.tabs.TabLayout;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.schedulers.RxSchedulers2;

public abstract class FloatViewUtils {

    // 2.View获取/上下线监听
    // =====================================================================================

    // 后台线程解析出View，回到主线程待其attach后回调
    @SuppressLint("CheckResult")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @UiThread
    public static void prepareView(Object viewObject, ViewPrepareListener listener) {
        // map runs on the background scheduler, so the reflective tab lookup happens off the main
        // thread, while the consumer runs on the main thread where view APIs are used; an object
        // that is neither a tab nor a View fails the cast inside map, so the consumer is never
        // reached.
        Observable.just(viewObject)
                .subscribeOn(RxSchedulers2.background())
                .map(item -> {
                    if (item instanceof MateTabLayout.Tab) {
                        return getTabLayoutView((MateTabLayout.Tab) item);
                    } else {
                        return (View) item;
                    }
                })
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(view -> {
                    // A one-element array lets the runnable refer to a listener assigned after it
                    // is created; the runnable unregisters that listener before notifying, so it
                    // is not left on the view.
                    View.OnAttachStateChangeListener[] attachListener = new View.OnAttachStateChangeListener[1];
                    Runnable activeAndConsume = () -> {
                        view.removeOnAttachStateChangeListener(attachListener[0]);
                        listener.onPrepared(view);
                    };
                    if (view == null) {
                        View customView = null;
                        if (viewObject instanceof MateTabLayout.Tab) {
                            customView = ((TabLayout.Tab) viewObject).getCustomView();
                        }
                        WidgetLog.d("tab: mView反射失败 customView: " + (customView != null ? customView.toString() : "null"));
                        return;
                    }

                    if (!view.isAttachedToWindow()) {
                        // isDone keeps a second attach from posting the callback again.
                        boolean[] isDone = {false};
                        view.addOnAttachStateChangeListener(attachListener[0] = new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                                if (!isDone[0]) {
                                    isDone[0] = true;
                                    v.post(activeAndConsume);
                                }
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                // A detach cancels the pending callback and unregisters this
                                // listener, so a view that detaches before the post runs is never
                                // reported, even if it attaches again later.
                                v.removeCallbacks(activeAndConsume);
                                v.removeOnAttachStateChangeListener(this);
                            }
                        });
                    } else {
                        // 已attach时直接post，detach时移除回调
                        view.addOnAttachStateChangeListener(attachListener[0] = new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                v.removeCallbacks(activeAndConsume);
                                v.removeOnAttachStateChangeListener(this);
                            }
                        });
                        // Already attached: the callback still goes through post, running on a
                        // later main-loop turn, and the detach-only listener above cancels it if
                        // the view leaves the window first.
                        view.post(activeAndConsume);
                    }
                });
    }

    // 同prepareView，回调延迟delayMillis执行
    @SuppressLint("CheckResult")
    @UiThread
    public static void prepareViewDelay(Object viewObject, ViewPrepareListener listener, long delayMillis) {
        // Same resolution and attach handling as prepareView, except the callback runs delayMillis
        // after attach, or after this call if the view is already attached.
        Observable.just(viewObject)
                .subscribeOn(RxSchedulers2.background())
                .map(item -> {
                    if (item instanceof MateTabLayout.Tab) {
                        return getTabLayoutView((MateTabLayout.Tab) item);
                    } else {
                        return (View) item;
                    }
                })
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(view -> {
                    View.OnAttachStateChangeListener[] attachListener = new View.OnAttachStateChangeListener[1];
                    Runnable activeAndConsume = () -> {
                        view.removeOnAttachStateChangeListener(attachListener[0]);
                        listener.onPrepared(view);
                    };
                    if (view == null) {
                        View customView = null;
                        if (viewObject instanceof MateTabLayout.Tab) {
                            customView = ((MateTabLayout.Tab) viewObject).getCustomView();
                        }
                        WidgetLog.d("tab: mView反射失败 customView: " + (customView != null ? customView.toString() : "null"));
                        return;
                    }

                    if (!view.isAttachedToWindow()) {
                        boolean[] isDone = {false};
                        view.addOnAttachStateChangeListener(attachListener[0] = new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                                if (!isDone[0]) {
                                    isDone[0] = true;
                                    // The detach listener also cancels this delayed post, so a
                                    // detach during the delay drops the notification.
                                    v.postDelayed(activeAndConsume, delayMillis);
                                }
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                v.removeCallbacks(activeAndConsume);
                                v.removeOnAttachStateChangeListener(this);
                            }
                        });
                    } else {
                        view.addOnAttachStateChangeListener(attachListener[0] = new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                v.removeCallbacks(activeAndConsume);
                                v.removeOnAttachStateChangeListener(this);
                            }
                        });
                        view.postDelayed(activeAndConsume, delayMillis);
                    }
                });
    }

    @WorkerThread
    private static View getTabLayoutView(MateTabLayout.Tab tab) {
        View tabView = null;
        try {
            // getDeclaredField searches only the tab's runtime class, not its superclasses; when
            // the field is missing or inaccessible, the error is logged and null is returned.
            Field view = tab.getClass().getDeclaredField("mView");
            view.setAccessible(true);
            tabView = (View) view.get(tab);
        } catch (NoSuchFieldException e) {
            WidgetLog.logError(e);
        } catch (IllegalAccessException e) {
            WidgetLog.logError(e);
        }
        return tabView;
    }

    public static void prepareViews(Object viewObject, Object nextViewObject, ViewPrepareListener listener) {
        // Waits for the first object to be ready before preparing the second; the listener
        // receives only the second view, and if the first never attaches, the second is never
        // prepared.
        prepareView(viewObject, (view) -> prepareView(nextViewObject, listener));
    }

    // =====================================================================================

    // 3.Layer展示控制
    // =====================================================================================

    /**
     * 当前控件以登录和是否新用户均不影响展示
     *
     * @return 始终返回true
     */
    public static boolean checkIsNewUser() {
            // Always true, whatever the login or user state.
            return true;
    }

  
    // =====================================================================================

    // 4.hasNavBar
    // =====================================================================================

    /** Is navigation Bar exist */
    @WorkerThread
    public static boolean hasNavBar(@NonNull final Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework resource is absent; a nav bar is then assumed
        // exactly when the device has no permanent menu key.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id == 0) {
            // config_showNavigationBar not found
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        // The system property overrides the resource: "1" means hardware keys, so no bar, and "0"
        // forces a bar; null or any other value falls through to the resource value.
        String navBarOverride = checkNavBarOverride();
        if ("1".equals(navBarOverride)) {
            return false;
        } else if ("0".equals(navBarOverride)) {
            return true;
        }

        return res.getBoolean(id);
    }

    private static String checkNavBarOverride() {
        try {
            // Calls the hidden SystemProperties.get(String) by reflection; any Throwable yields
            // null, which matches neither override value.
            Class c = Class.forName("android.os.SystemProperties");
            Method m = c.getDeclaredMethod("get", String.class);
            m.setAccessible(true);
            return (String) m.invoke(null, "qemu.hw.mainkeys");
        } catch (Throwable e) {
            return  null;
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static boolean activityIsAlive(Activity activity){
        // isDestroyed needs API 17, which is why the method is annotated with JELLY_BEAN_MR1.
        if (activity.isFinishing()){
            return  false;
        }else if (activity.isDestroyed()){
            return  false;
        }
        return true;
    }

    /**
     * Whether the activity behind the context is still alive
     */
    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean contextIsAlive(Context context){
        if(context == null) return false;

        // ContextThemeWrapper(context=ContextWrapper(mBase=Activity))
        if(context instanceof ContextThemeWrapper){
            ContextThemeWrapper wrapper = (ContextThemeWrapper) context;
            if(wrapper.getBaseContext() instanceof Activity){
                return activityIsAlive((Activity) wrapper.getBaseContext());
            }
        }

        if(!(context instanceof Activity)){
            return false;
        }

        return activityIsAlive((Activity) context);
    }

    public static void postIdleDelay(Runnable runnable,long delay){
        // After the delay, an idle handler is registered on the queue of the thread running the
        // delayed task; returning false removes it after one run, so runnable runs once, at that
        // queue's first idle moment.
        UIHandler.postDelay(delay, () -> Looper.myQueue().addIdleHandler(()->{
            runnable.run();
            return false;
        }));
    }
}
