/*
 * A modal loading dialog tied to one activity and created per use, not shared. Its cancelable and
 * touch-outside settings and its dismiss callback are applied when show(String) or showLottie
 * runs, after checking that the activity is still alive. Both show paths and dismiss expect the
 * main thread; in debug builds checkIllegalThread throws on any other thread, and release builds
 * skip the check.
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

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.lib.common.utils.StringUtils;

/**
 * 常用加载提示框
 * <p>
 * 加载框是模态对话框
 */
public class RingLoadingDialog extends Dialog {
    private Activity activity;
    /**
     * Built from the dialog's context during field initialization, so it already exists when
     * onCreate sets it as the content.
     */
    private LoadingView loadingView = new LoadingView(getContext());
    private OnDismiss onDismiss;
    private boolean canTouchOutSideDismiss = true;
    private boolean cancelable = true;

    RingLoadingDialog(@NonNull Context context) {
        super(context);
        // The context must be an Activity; the activity's state is checked before every show.
        activity = (Activity) context;
    }

    private static void checkIllegalThread() {
        // Only DEBUG builds throw, so release builds go on without complaint on any thread.
        if (Looper.getMainLooper() != Looper.myLooper() && AppBuildConfig.DEBUG) {
            throw new RuntimeException("LoadingDialog only support main thread");
        }
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    @MainThread
    public void dismiss() {
        checkIllegalThread();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogTheme();
        setContentView(loadingView);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // The field mirrors the platform flag so that the show paths can apply it again.
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    public void setLottie(Object lottie) {
        loadingView.setLottie(lottie);
    }

    public void setMessage(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        loadingView.setMsg(msg);
    }

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    public void setTouchOutSideDismiss(boolean canTouchOutSideDismiss) {
        this.canTouchOutSideDismiss = canTouchOutSideDismiss;
    }

    @MainThread
    public void show(String msg) {
        checkIllegalThread();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        setCanceledOnTouchOutside(canTouchOutSideDismiss);
        // Settings are applied again on every show, so changes made between shows take effect.
        setCancelable(cancelable);
        setMessage(msg);
        // The listener reads the onDismiss field when the dialog is dismissed, so a callback set
        // after show is still called.
        setOnDismissListener(dialog -> {
            if (onDismiss != null) {
                onDismiss.onDismiss(dialog);
            }
        });
        // A BadTokenException from a window that is no longer valid is printed and swallowed, and
        // the dialog stays hidden.
        try {
            show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @MainThread
    public void showLottie() {
        showLottie("");
    }

    @MainThread
    public void showLottie(@Nullable Object lottie) {
        checkIllegalThread();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        setCanceledOnTouchOutside(canTouchOutSideDismiss);
        setCancelable(cancelable);
        // Lottie mode always removes the background dim, while show(String) keeps the default.
        this.getWindow().setDimAmount(0.f);
        setLottie(lottie);
        setOnDismissListener(dialog -> {
            if (onDismiss != null) {
                onDismiss.onDismiss(dialog);
            }
        });
        try {
            show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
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
