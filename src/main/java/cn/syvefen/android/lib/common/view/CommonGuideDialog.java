/*
 * A dialog that shows a layout resource as its whole content, with no title bar, the background
 * dimmed and an optional window animation. Each constructor sets the layout, the cancel flag and
 * the animation flag, then sets up the window immediately. The outside-tap flag and the click hook
 * are only held in fields and applied in onCreate, so setConfig and setIsCancel must be called
 * before the dialog is first shown. show and dismiss log a client error when called off the main
 * thread but still go ahead. dismiss also catches and logs any exception instead of throwing it.
 */
package cn.syvefen.android.lib.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.common.R;

@Deprecated
public class CommonGuideDialog extends Dialog {
    /**
     * Defaults to false, so tapping outside does not cancel unless setConfig enables it.
     */
    private boolean isCancelOut = false;
    private boolean isCancel = true;
    private boolean withAnim = true;
    private int resId;
    private OnDialogViewClick onDialogViewClick;

    public CommonGuideDialog(@NonNull Context context, int resId) {
        super(context);
        this.resId = resId;
        setDialogTheme();
    }

    public CommonGuideDialog(@NonNull Context context, int resId, boolean isCancel) {
        super(context);
        this.resId = resId;
        this.isCancel = isCancel;
        setDialogTheme();
    }

    public CommonGuideDialog(@NonNull Context context, int resId, boolean isCancel, boolean withAnim) {
        super(context);
        this.resId = resId;
        this.isCancel = isCancel;
        this.withAnim = withAnim;
        setDialogTheme();
    }

    /**
     * Runs from the constructor because requestWindowFeature must be called before any content is
     * set, and setContentView happens later in onCreate.
     */
    private void setDialogTheme() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (withAnim) {
            this.getWindow().setWindowAnimations(R.style.dialog_animation);
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void dismiss() {
        try {
            // This thread check only logs; the dismiss still runs.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogKt.SLogApi.writeClientError(100709001, getClass().getSimpleName() + " dismiss on wrong thread " + Thread.currentThread().getName());
            }
            super.dismiss();
        } catch (Exception e) {
            SLogKt.SLogApi.e("RingDialog_Dismiss", getClass().getSimpleName() + "dismiss exception : " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before the callback so that initViewAndClick can find and wire the
        // layout's views.
        this.setContentView(resId);
        setCanceledOnTouchOutside(isCancelOut);
        setCancelable(isCancel);
        if (onDialogViewClick != null) {
            onDialogViewClick.initViewAndClick(this);
        }
    }

    /**
     * The window exists from construction, so this can be called before or after show.
     */
    public void setBgTransparent() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public CommonGuideDialog setConfig(OnDialogViewClick onDialogViewClick, boolean isCancelOut) {
        this.onDialogViewClick = onDialogViewClick;
        this.isCancelOut = isCancelOut;
        return this;
    }

    /**
     * Applied only in onCreate, so a change made after the dialog has been created does not reach
     * it.
     */
    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }


    @Override
    public void show() {
        // Logs only; the dialog is still shown on the calling thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001, getClass().getSimpleName() + "show on wrong thread " + Thread.currentThread().getName());
        }
        super.show();
    }
}
