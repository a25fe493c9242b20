package cn.syvefen.lib.basic.app;

import android.app.Activity;
import android.app.Application;

/**
 * Base Application of the app. It publishes the instance for the static getInstance() used all
 * over the code, and hands the start-up work to the subclass's init().
 */
public abstract class MartianApp extends Application {

    private static MartianApp instance;

    /** True for the life of a process that was started cold. */
    public static boolean isColdStart = true;

    public MartianApp() {
        instance = this;
    }

    public static MartianApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init();
    }

    /** Start-up work of the concrete application. */
    protected abstract void init();

    /** The activity currently on top, or null. */
    public abstract Activity getTopActivity();

    public abstract boolean isActivityTop(Class<?> cls);

    public abstract boolean isActivityTop(String cls);

    /** Closes the top activity and ends the process. */
    public void exitProgram() {
        Activity top = getTopActivity();
        if (top != null) {
            top.finishAffinity();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
