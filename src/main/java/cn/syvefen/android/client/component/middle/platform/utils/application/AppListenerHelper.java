/*
 * Tracks the app's activities and fragments through lifecycle callbacks registered by
 * initAppListener, keeping all state in static fields. A started-activity counter detects moves
 * between foreground and background and fires back2App or leaveApp, which update timing,
 * analytics, IM and registered ActivityLifeListener objects. A created-activity counter detects
 * destruction of the last activity, which clears user caches and logs an event. The activity list,
 * newest created first, and per-activity fragment lists back the static lookups such as
 * getTopActivity and getFragments, so initAppListener must run before they return anything.
 */
package cn.syvefen.android.client.component.middle.platform.utils.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.api.BrarilioApiService;
import cn.syvefen.android.client.component.middle.platform.utils.AppActiveTimeHelper;
import cn.syvefen.android.client.component.middle.platform.utils.DiskFullHelper;
import cn.syvefen.android.client.component.middle.platform.utils.im.Notifier;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.middle.hotstart.HotStartApiService;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.utils.util.MateMemoryCache;
import cn.syvefen.lib.utils.util.MateUserCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 监听应用处于前台后台，记录Activity栈
 */
public class AppListenerHelper {
    /**
     * Copy-on-write, so the for-each loops iterate a snapshot and a listener that adds or removes
     * listeners during dispatch causes no ConcurrentModificationException; null entries are
     * skipped at dispatch.
     */
    private static List<ActivityLifeListener> lifeListeners = new CopyOnWriteArrayList<>();
    /**
     * Ordered newest created first: onActivityCreated inserts at index 0, so index 0 is the last
     * created activity still alive, not necessarily the visible one.
     */
    private static List<Activity> activityStacks = new ArrayList<>();
    /**
     * Maps an activity's hashCode to the fragments created under it; an entry exists only between
     * that FragmentActivity's create and destroy callbacks.
     */
    private static SparseArray<List<Fragment>> fragmentRefs = new SparseArray<>();
    /**
     * Number of activities started but not yet stopped; reaching 0 is what marks the app as gone
     * to the background.
     */
    private static int appCount;
    /**
     * Number of activities created but not yet destroyed.
     */
    private static int activityCount;
    /**
     * Starts false so the first onActivityStarted does not count as a return from background.
     */
    public static boolean isRunInBackground = false;

    @SuppressWarnings("NullableProblems")
    public static void initAppListener(Application application) {
        // Marks the start of the first foreground session; back2App resets it on each later
        // return.
        AppActiveTimeHelper.INSTANCE.setStartTime(System.currentTimeMillis());
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        activityCount++;
                        activityStacks.add(0, activity);
                        if (activity instanceof FragmentActivity) {
                            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
                            fragmentRefs.put(activity.hashCode(), new ArrayList<Fragment>());
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        appCount++;
                        // Only a start that follows leaveApp counts as a return. Example: A starts
                        // (count 1), A stops (0, flag set), B starts (1, flag still set), so
                        // back2App runs for B.
                        if (isRunInBackground) {
                            back2App(activity);
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Third-party return handling is skipped while SPFUtil.showAgreeDialog()
                        // is true.
                        if (!SPFUtil.showAgreeDialog()) {
                            if (ThirdAppBackUtils.hasThirdUri()) {
                                ThirdAppBackUtils.thirdAppsInfo();
                                ThirdAppBackUtils.handBackView(activity);
                            }
                        }
                        // Reported on every resume, not only on returns from background.
                        BrarilioApiService.appFront();

                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        appCount--;
                        // When B starts before A stops, the count goes 1, 2, 1 and never hits 0,
                        // so a normal screen switch does not count as leaving.
                        if (appCount == 0) {
                            leaveApp(activity);
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        activityCount--;
                        // Removed before the zero check, so the destroyed activity is no longer in
                        // the stack when listeners run.
                        AppListenerHelper.activityStacks.remove(activity);
                        if (activityCount == 0) {
                            // Reaching 0 means no activity instance remains, though the process
                            // may live on; caches are cleared before listeners are told.
                            exit();
                            for (ActivityLifeListener lifeListener : lifeListeners) {
                                if (lifeListener != null) {
                                    lifeListener.onAllActivityDestory(activity);
                                }
                            }

                            HashMap<String, Object> map = new HashMap<>();
                            map.put("activity", activity.getClass().getName());
                            // Stays -1 in the event if the audio service is unavailable.
                            int audioMode = -1;
                            AudioManager audioManager = (AudioManager) CornerStone.getContext().getSystemService(Context.AUDIO_SERVICE);
                            if (audioManager != null) {
                                audioMode = audioManager.getMode();
                            }
                            map.put("audioMode", audioMode);
                            RingAnalyticsV2.getInstance().onEvent("pef", "All_Activity_Destory", map);
                        }

                        if (activity instanceof FragmentActivity) {
                            ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
                            fragmentRefs.remove(activity.hashCode());
                        }
                    }
                });
    }

    private static FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentCreated(@NonNull @NotNull FragmentManager fm, @NonNull @NotNull Fragment f, @SuppressWarnings("NullableProblems") Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);

            //存储引用
            int key = f.getActivity().hashCode();
            fragmentRefs.get(key).add(f);

            //收集堆栈信息，fragment创建
            CrashInfoCollectUtil.addFragmentHistory(f.getClass().getName(), "onCreated");
        }

        @Override
        public void onFragmentDestroyed(@NonNull @NotNull FragmentManager fm, @NonNull @NotNull Fragment f) {
            super.onFragmentDestroyed(fm, f);

            //移除引用
            int key = f.getActivity().hashCode();
            fragmentRefs.get(key).remove(f);

            //收集堆栈信息,fragment销毁
            CrashInfoCollectUtil.addFragmentHistory(f.getClass().getName(), "onDestroyed");
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentResumed(fm, f);

            //收集堆栈信息,fragment resume
            CrashInfoCollectUtil.addFragmentHistory(f.getClass().getName(), "onResumed");
        }

        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentPaused(fm, f);

            //收集堆栈信息,fragment paused
            CrashInfoCollectUtil.addFragmentHistory(f.getClass().getName(), "onPaused");
        }
    };

    public static List<Activity> getActivityStacks() {
        // A read-only view, not a copy: it reflects later pushes and removals and throws on any
        // modification attempt.
        return Collections.unmodifiableList(activityStacks);
    }

    public static List<Fragment> getFragments(@NonNull FragmentActivity activity) {
        List<Fragment> fragments = fragmentRefs.get(activity.hashCode());
        // Activities not tracked, such as non-FragmentActivity ones or ones already destroyed, get
        // an empty list.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        return Collections.unmodifiableList(fragments);
    }

    public static Activity getTopActivity() {
        if (activityStacks.isEmpty()) {
            return null;
        }
        // The most recently created activity, which may be finishing or paused.
        return activityStacks.get(0);
    }

    public static Activity getBottomActivity() {
        if (activityStacks.isEmpty()) {
            return null;
        }
        // The earliest created activity still alive.
        return activityStacks.get(activityStacks.size() - 1);
    }

    public static Activity getActivityByClass(Class<?> activityClass) {
        for (Activity activity : activityStacks) {
            // Exact class match, so subclasses are not found; with several instances the newest is
            // returned.
            if (activity.getClass() == activityClass) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 获取最上层未结束的activity
     *
     * @return activity
     */
    public static Activity getTopAliveActivity() {

        if (activityStacks.isEmpty()) {
            return null;
        } else {
            for (Activity activity : activityStacks) {
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
            // Falls back to the newest activity even when every entry is finishing or destroyed,
            // so callers may still get a dead activity.
            return activityStacks.get(0);
        }
    }

    /**
     * 返回当前处于activity onResume状态而且为栈顶的activity
     *
     * @return results
     */
    public static Activity getTopResumedActivity() {
        if (activityStacks.isEmpty()) {
            return null;
        }

        for (Activity activity : activityStacks) {
            // Only FragmentActivity instances are checked for RESUMED, so plain activities are
            // never picked here.
            if (activity instanceof FragmentActivity) {
                if (((FragmentActivity) activity).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    return activity;
                }
            }
        }

        /*
         * 如果onResume状态没有拿到，则返回栈顶的
         */
        return activityStacks.get(0);

    }

    /**
     * Runs when the last activity is destroyed; clears both in-memory caches.
     */
    private static void exit() {
        //清空缓存中的用户数据
        MateUserCache.getInstance().clear();
        MateMemoryCache.getInstance().clear();
    }

    private static void back2App(Activity activity) {
        // The timer and the flag update before the startup check, so they stay correct even when
        // startup has not finished; everything after runs only once it has.
        AppActiveTimeHelper.INSTANCE.setStartTime(System.currentTimeMillis());
        isRunInBackground = false;
        if (!CornerStone.isStartAppCompete) {
            return;
        }
        RingAnalyticsV2.getInstance().onAppWakeUp();
        AppEventUtils.trackAppPushSwitchStatus();
        Notifier.getNotifier(MartianApp.getInstance()).reset();
        ImManager.getInstance().swithBack(false);
        for (ActivityLifeListener lifeListener : lifeListeners) {
            if (lifeListener != null) {
                lifeListener.back2App(activity);
            }
        }
        AppLifeNotifier.notifyOnForeground();
        // The disk-full dialog needs a FragmentActivity; if the top activity is not one, nothing
        // is shown.
        if (DiskFullHelper.shouldShowDiskFullDialog()) {
            Activity topActivity = getTopActivity();
            if (topActivity instanceof FragmentActivity) {
                DiskFullHelper.showDiskFullDialog((FragmentActivity) topActivity, false);
            }
        }
        HotStartApiService.upload(500L);
    }

    private static void leaveApp(Activity activity) {
        // Timing, backend reporting and the flag run before the startup check, so they happen on
        // every leave.
        AppActiveTimeHelper.INSTANCE.calculateCurrentDuring();
        BrarilioApiService.appBackend();
        isRunInBackground = true;
        if (!CornerStone.isStartAppCompete) {
            return;
        }
        RingAnalyticsV2.getInstance().onAppBackGround();
        ImManager.getInstance().swithBack(true);
        for (ActivityLifeListener lifeListener : lifeListeners) {
            if (lifeListener != null) {
                lifeListener.leaveApp(activity);
            }
        }
        AppLifeNotifier.notifyOnBackground();
    }

    /**
     * Duplicates are allowed and each copy is notified; remove drops one occurrence per call.
     */
    public static void addActivityLifeListener(ActivityLifeListener listener) {
        lifeListeners.add(listener);
    }

    public static void removeActivityLifeListener(ActivityLifeListener listener) {
        lifeListeners.remove(listener);
    }

    public static boolean isMainActivity(Activity activity) {
        if (activity != null) {
            Router router = activity.getClass().getAnnotation(Router.class);
            // Tests whether the homepage path contains the route path rather than equality, so a
            // route of /common also matches.
            return router != null && "/common/homepage".contains(router.path());
        }
        return false;
    }

    /**
     * Same check as isMainActivity, applied to getTopActivity(), the newest created activity.
     */
    public static boolean isMainActivityOnTop() {
        Activity activity = getTopActivity();
        if (activity != null) {
            Router router = activity.getClass().getAnnotation(Router.class);
            return router != null && "/common/homepage".contains(router.path());
        }
        return false;
    }


    /**
     * back2App and leaveApp are dispatched only after startup completes; onAllActivityDestory
     * fires when the created-activity count reaches 0.
     */
    public interface ActivityLifeListener {
        /**
         * 返回前台
         */
        void back2App(Activity activity);

        /**
         * 退出到后台
         */
        void leaveApp(Activity activity);

        /**
         * Receives the last activity destroyed, after the caches were cleared.
         */
        void onAllActivityDestory(Activity activity);

    }


}
