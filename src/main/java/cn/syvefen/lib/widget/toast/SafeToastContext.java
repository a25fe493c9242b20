/*
 * Wraps a Context so that its application context hands out a window manager whose addView never
 * throws. getApplicationContext returns a new ApplicationContextWrapper around the base's
 * application context. That wrapper's getSystemService replaces only WINDOW_SERVICE, with a
 * WindowManagerWrapper. The WindowManagerWrapper catches every exception from addView and passes
 * all other calls straight to the real manager.
 */
package cn.syvefen.lib.widget.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * @Description 包装ApplicationContext，使Toast添加窗口时抛出的异常被拦截。
 */
public class SafeToastContext extends ContextWrapper {

    private static final String TAG = "SafeToastContext";

    public SafeToastContext(@NonNull Context base) {
        super(base);
    }

    /**
     * A new wrapper is built on every call, so two returned contexts are never the same object.
     */
    @Override
    public Context getApplicationContext() {
        return new ApplicationContextWrapper(getBaseContext().getApplicationContext());
    }

    private static final class ApplicationContextWrapper extends ContextWrapper {
        private ApplicationContextWrapper(@NonNull Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(@NonNull String name) {
            // The cast assumes the base returns a WindowManager for this name; every other service
            // comes from the unwrapped base.
            if (Context.WINDOW_SERVICE.equals(name)) {
                return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(name));
            }

            return super.getSystemService(name);
        }
    }

    private static final class WindowManagerWrapper implements WindowManager {

        @NonNull
        private WindowManager base;

        private WindowManagerWrapper(@NonNull WindowManager base) {
            this.base = base;
        }

        /**
         * A BadTokenException has its stack trace printed, and any other Throwable, Errors
         * included, is dropped silently. Either way the caller gets no signal that the add failed.
         */
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            try {
                base.addView(view, params);
            } catch (BadTokenException e) {
                // intercept exception
                e.printStackTrace();
            } catch (Throwable throwable) {
                // intercept other exceptions.
            }
        }

        @Override
        public Display getDefaultDisplay() {
            return base.getDefaultDisplay();
        }

        /**
         * Removal and layout updates are not wrapped, so their exceptions still reach the caller.
         */
        @Override
        public void removeView(View view) {
            base.removeView(view);
        }

        @Override
        public void removeViewImmediate(View view) {
            base.removeViewImmediate(view);
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            base.updateViewLayout(view, params);
        }

        @Override
        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            base.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        // Hidden in the SDK, abstract in the framework the build compiles against.
        public android.graphics.Region getCurrentImeTouchRegion() {
            return base.getCurrentImeTouchRegion();
        }

    }

}
