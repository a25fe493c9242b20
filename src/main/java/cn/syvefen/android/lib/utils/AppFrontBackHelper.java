/*
 * Reports the app's foreground and background changes to one listener, using activity lifecycle
 * callbacks registered on the Application. register stores the listener and hooks the callbacks.
 * From then on, only the started and stopped events change the shared counter, and only its moves
 * from 0 to 1 and from 1 to 0 reach the listener.
 */
package cn.syvefen.android.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app goes to the foreground or the background, by counting the started
 * activities: the first one started means front, the last one stopped means back.
 */
public class AppFrontBackHelper {

    private OnAppStatusListener listener;
    /**
     * Counts only the events after register, so register has to be called before any activity
     * starts.
     */
    private int startedActivities;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    public void register(Application application, OnAppStatusListener listener) {
        // The listener is set before the callbacks are hooked, so the first start already finds
        // it.
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (startedActivities == 1 && listener != null) {
                listener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities == 0 && listener != null) {
                listener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
