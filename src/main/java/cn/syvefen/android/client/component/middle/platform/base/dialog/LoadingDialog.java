/*
 * Shows a process-wide loading dialog over the top activity through a lazily created singleton.
 * Each show call builds a new inner Loading dialog and keeps only a weak reference to it, so the
 * newest one is what dismiss, setMessage and isShowing act on. Settings such as cancelable,
 * touch-outside and the camera flag live on the singleton and are copied into each new Loading
 * when it is built. Calls to show and dismiss from other threads are only logged, and the dialog's
 * show or dismiss work is then posted to the UI thread.
 */
package cn.syvefen.android.client.component.middle.platform.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.executors.LightExecutor;

import java.lang.ref.WeakReference;

/**
 * 常用加载提示框
 * 使用单例
 * 无论在哪里调用，都会共用一个实例，保持最新的一个Dialog显示
 * 加载框是模态对话框，在当前Activity中模态
 */
@Deprecated
public class LoadingDialog {
    /**
     * These settings last across calls until changed, because every caller shares the one
     * instance.
     */
    private boolean canTouchOutSideDismiss = true;
    private boolean cancelable = true;
    /**
     * 标记是否是拍照dialog
     */
    public boolean isCamera;

    /**
     * An inner, non-static dialog, so it can read the outer isCamera when it builds its
     * LoadingView and theme; its activity is held through a WeakReference, which dismiss clears.
     */
    class Loading extends Dialog {
        WeakReference<Activity> activity;
        private LoadingView loadingView;

        Loading(@NonNull Context context) {
            super(context);
            // The cast requires an Activity context; any other context throws ClassCastException.
            activity = new WeakReference<>((Activity) context);
            init();
        }

        private void init() {
            loadingView = new LoadingView(getContext(), isCamera);
        }

        private void setDialogTheme() {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Camera mode asks for full window alpha, full screen width and the screen height
            // without the navigation bar.
            if (isCamera) {
                WindowManager.LayoutParams params = dialog.get().getWindow().getAttributes();
                params.alpha = 1.0f;
                params.height = ScreenUtils.getScreenHeightWithoutNav(activity.get());
                params.width = ScreenUtils.getScreenWidth();
            }
            // A transparent window background leaves only the LoadingView's own drawing visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        public Activity getActivity() {
            return activity.get();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setDialogTheme();
            setContentView(loadingView);
        }

        public void setLottie(Object lottie) {
            loadingView.setLottie(lottie);
        }

        public void setMessage(String message) {
            // An empty message is ignored, so the view keeps its current text and animation.
            if (StringUtils.isEmpty(message)) {
                return;
            }
            loadingView.setMsg(message);
        }
    }

    /**
     * Holder idiom: the instance is created the first time getInstance loads this class, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        static LoadingDialog instance = new LoadingDialog();
    }

    public static LoadingDialog getInstance() {
        return SingletonHolder.instance;
    }


    private WeakReference<Loading> dialog;

    private WeakReference<OnDismiss> onDismiss;

    public void dismiss() {
        // Calls off the main thread are logged but still proceed, since the dismiss itself is
        // posted to the UI thread below.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001, "LoadingDialog dismiss on wrong thread " + Thread.currentThread().getName());
        }
        LightExecutor.ui(() -> {
            if (dialog == null) {
                return null;
            }
            Loading loading = dialog.get();
            if (loading != null && loading.isShowing()) {
                // With no activity reference the call returns early; if that reference has been
                // cleared by the collector, nothing is dismissed, but the dialog reference is
                // still dropped below.
                if (loading.activity == null) {
                    return null;
                }
                try {
                    if (loading.activity.get() != null) {
                        // A finishing or destroyed activity returns early, and the dialog
                        // reference is kept.
                        if (loading.activity.get().isFinishing() || loading.activity.get().isDestroyed()) {
                            //Activity已经Finishing 不可Dismiss
                            return null;
                        }
                        loading.dismiss();
                        // Clearing the activity makes a repeat dismiss on this Loading stop at the
                        // null check above.
                        loading.activity.clear();
                        loading.activity = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SLogKt.SLogApi.e("RingDialog_Dismiss", "LoadingDialog dismiss exception " + e.getMessage());
                }
                // Dropped even after an exception, so isShowing then reports false.
                dialog = null;
            }
            return null;
        });
    }

    /**
     * 获取当前的dialog
     *
     * @return Loading
     */
    public Loading getDialog() {
        if (dialog == null) {
            return null;
        }
        return dialog.get();
    }

    public boolean isShowing() {
        return dialog != null && dialog.get() != null && dialog.get().isShowing();
    }

    public void setCamera(boolean isCamera) {
        this.isCamera = isCamera;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setMessage(String msg) {
        if (dialog == null || dialog.get() == null) {
            return;
        }
        Loading loading = dialog.get();
        if (loading == null || loading.getActivity() == null || loading.getActivity().isFinishing()) {
            return;
        }
        // Shows an existing hidden dialog again, but never creates one; show must have been called
        // first.
        if (!loading.isShowing()) {
            loading.show();
        }
        loading.setMessage(msg);
    }

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = new WeakReference<>(onDismiss);
    }

    public void setTouchOutSideDismiss(boolean canTouchOutSideDismiss) {
        this.canTouchOutSideDismiss = canTouchOutSideDismiss;
    }

    public void show() {
        show("");
    }

    public void showLottie() {
        showLottie("");
    }

    public void show(String msg) {
        // Targets the top activity as tracked by MartianApp, while showLottie asks
        // AppListenerHelper.
        show(MartianApp.getInstance().getTopActivity(), msg);
    }

    public void showLottie(@Nullable Object lottie) {
        Activity topActivity = AppListenerHelper.getTopActivity();
        if (topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed()) {
            return;
        }
        // Unlike show, this path always removes the dim and skips the isActivityTop check.
        Loading loading = new Loading(topActivity);
        dialog = new WeakReference<Loading>(loading);
        loading.setCanceledOnTouchOutside(canTouchOutSideDismiss);
        loading.setCancelable(cancelable);
        loading.getWindow().setDimAmount(0.f);
        // Setting the lottie and showing run on the UI thread; a BadTokenException from a window
        // that is no longer valid is printed and swallowed.
        topActivity.runOnUiThread(()->{
            loading.setLottie(lottie);
            try {
                loading.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        });
        // The callback is reached through a weak reference, so a listener with no other strong
        // reference may already be collected and is then skipped.
        loading.setOnDismissListener(dialog -> {
            if (onDismiss != null) {
                OnDismiss onDismiss = this.onDismiss.get();
                if (onDismiss != null) {
                    onDismiss.onDismiss(dialog);
                }
            }
        });
    }

    public void show(Activity context) {
        show(context, "");
    }

    public void show(Activity context, String msg) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001, "LoadingDialog show on wrong thread " + Thread.currentThread().getName());
        }
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        // Nothing is shown unless this activity's class is the top one, so an activity in the
        // background cannot raise the dialog.
        if (!MartianApp.getInstance().isActivityTop(context.getClass())){
            return;
        }
        Loading loading = new Loading(context);
        // Replaces the reference to any earlier Loading without dismissing it, so only the newest
        // can be reached from dismiss.
        dialog = new WeakReference<>(loading);
        loading.setCanceledOnTouchOutside(canTouchOutSideDismiss);
        loading.setCancelable(cancelable);
        // The dim is removed only in camera mode; otherwise the platform's default dim stays.
        if (isCamera) {
            loading.getWindow().setDimAmount(0.f);
        }
        context.runOnUiThread(() -> {
            loading.setMessage(msg);
            try {
                loading.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        });
        loading.setOnDismissListener(dialog -> {
            if (onDismiss != null) {
                OnDismiss onDismiss = this.onDismiss.get();
                if (onDismiss != null) {
                    onDismiss.onDismiss(dialog);
                }
            }
        });
    }

    public interface OnDismiss {
        /**
         * 取消的回调
         *
         * @param dialog 控制窗口的接口
         */
        void onDismiss(DialogInterface dialog);
    }
}
