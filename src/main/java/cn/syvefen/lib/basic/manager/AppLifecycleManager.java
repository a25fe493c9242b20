/*
 * Lazily created singleton that, after init, listens to every activity lifecycle event of the
 * Application and passes each event on to the callbacks registered here. It also counts started
 * activities. When that count falls to zero outside a configuration change, it reports the app as
 * backgrounded, and the next start reports it as foregrounded. Callbacks may be registered before
 * or after init, because the lists are read on each event.
 */
package cn.syvefen.lib.basic.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description: provide application lifecycle callback.
 */
public class AppLifecycleManager {
    private Application mApplication;

    /**
     * Number of activities that are started but not yet stopped; it is only changed in
     * onActivityStarted and onActivityStopped.
     */
    private int mActivityCount;
    /**
     * Starts true, so the first activity start after init does not fire onApplicationForeground.
     */
    private boolean mIsApplicationForeground = true;

    /**
     * Stays null until the first register call. It is a CopyOnWriteArrayList, so a callback that
     * registers or unregisters during an event does not disturb the loop already running.
     */
    private List<Application.ActivityLifecycleCallbacks> mActivityLifecycleCallbacks;
    private List<ApplicationStatusCallback> mApplicationStatusCallbacks;

    private static AppLifecycleManager sInstance;

    private AppLifecycleManager() {}

    /**
     * The fast path returns without locking. The null check repeated under the class lock stops
     * two first callers from each constructing an instance.
     */
    public static AppLifecycleManager instance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (AppLifecycleManager.class) {
            if (sInstance == null) {
                sInstance = new AppLifecycleManager();
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        // Only the first call has effect. Later calls, even with a different Application, return
        // early, so the listener is registered once and no event is counted twice.
        if (mApplication != null) {return;}
        mApplication = application;
        mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The list may still be null if nothing was registered. Null entries are skipped
                // because add accepts null.
                if (mActivityLifecycleCallbacks != null) {
                    for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : mActivityLifecycleCallbacks) {
                        if (activityLifecycleCallbacks != null) {
                            activityLifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
                        }
                    }
                }

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mActivityLifecycleCallbacks != null) {
                    for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : mActivityLifecycleCallbacks) {
                        if (activityLifecycleCallbacks != null) {
                            activityLifecycleCallbacks.onActivityDestroyed(activity);
                        }
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (mActivityLifecycleCallbacks != null) {
                    for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : mActivityLifecycleCallbacks) {
                        if (activityLifecycleCallbacks != null) {
                            activityLifecycleCallbacks.onActivityPaused(activity);
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (mActivityLifecycleCallbacks != null) {
                    for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : mActivityLifecycleCallbacks) {
                        if (activityLifecycleCallbacks != null) {
                            activityLifecycleCallbacks.onActivityResumed(activity);
                        }
                    }
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (mActivityLifecycleCallbacks != null) {
                    for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : mActivityLifecycleCallbacks) {
                        if (activityLifecycleCallbacks != null) {
                            activityLifecycleCallbacks.onActivitySaveInstanceState(activity, outState);
                        }
                    }
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {

                if (mActivityLifecycleCallbacks != null) {
                    for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : mActivityLifecycleCallbacks) {
                        if (activityLifecycleCallbacks != null) {
                            activityLifecycleCallbacks.onActivityStarted(activity);
                        }
                    }
                }

                // A rotation stops the old activity before the new one starts, so the count goes 1,
                // 0, 1; the stop side skips the background event during a configuration change.
                ++mActivityCount;
                // After a rotation the flag is still true, so the restart fires no foreground
                // event. Only a start that follows a real background transition does.
                if (!mIsApplicationForeground) {
                    mIsApplicationForeground = true;
                    if (mApplicationStatusCallbacks != null) {
                        for (ApplicationStatusCallback callback : mApplicationStatusCallbacks) {
                            if (callback != null) {
                                callback.onApplicationForeground();
                            }
                        }

                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (mActivityLifecycleCallbacks != null) {
                    for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : mActivityLifecycleCallbacks) {
                        if (activityLifecycleCallbacks != null) {
                            activityLifecycleCallbacks.onActivityStopped(activity);
                        }
                    }
                }

                // Example: two activities are started, so the count is 2. Stopping one gives 1 and
                // no event. Stopping the other gives 0, which fires background unless that
                // activity is changing configuration.
                --mActivityCount;
                if (mActivityCount == 0 && !activity.isChangingConfigurations()) {
                    mIsApplicationForeground = false;
                    if (mApplicationStatusCallbacks != null) {
                        for (ApplicationStatusCallback callback : mApplicationStatusCallbacks) {
                            if (callback != null) {
                                callback.onApplicationBackground();
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Adding the same callback twice makes it run twice per event, and it then needs two
     * unregister calls.
     */
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks activityLifecycleCallback) {
        if (mActivityLifecycleCallbacks == null) {
            mActivityLifecycleCallbacks = new CopyOnWriteArrayList<>();
        }
        mActivityLifecycleCallbacks.add(activityLifecycleCallback);
    }

    /**
     * The instance lock guards the lazy creation of the list when several threads register at
     * once.
     */
    public synchronized void registerApplicationStatusCallback(ApplicationStatusCallback applicationStatusCallback) {
        if (mApplicationStatusCallbacks == null) {
            mApplicationStatusCallbacks = new CopyOnWriteArrayList<>();
        }
        mApplicationStatusCallbacks.add(applicationStatusCallback);
    }

    /**
     * Does nothing if nothing was ever registered. Otherwise List.remove drops only the first
     * equal entry.
     */
    public void unregisterActivityLifecycleCallback(Application.ActivityLifecycleCallbacks activityLifecycleCallback) {
        if (mActivityLifecycleCallbacks == null) {return;}
        mActivityLifecycleCallbacks.remove(activityLifecycleCallback);
    }

    public void unregisterApplicationStatusCallback(ApplicationStatusCallback applicationStatusCallback) {
        if (mApplicationStatusCallbacks == null) {return;}
        mApplicationStatusCallbacks.remove(applicationStatusCallback);
    }

    /**
     * onApplicationForeground follows the first activity start after a background transition.
     * onApplicationBackground follows the stop of the last started activity when no configuration
     * change is in progress.
     */
    public interface ApplicationStatusCallback {
        /**
         * Application Foregrounding.
         */
        void onApplicationForeground();

        /**
         * Application Backgrounding.
         */
        void onApplicationBackground();
    }
}
