/*
 * Base dialog fragment that inflates getLayoutId(), hands any arguments to initParams and then
 * calls initViews. show and dismiss are overridden to use commits that tolerate state loss and to
 * log calls made off the main thread, and a single OnDismissListener is notified on either path.
 * dpToPx and upperRound16 are sizing helpers for subclasses.
 */
package cn.syvefen.android.lib.common.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.common.R;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * show 的时候调用
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // A wrong-thread call is only logged; the show still goes ahead.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogKt.SLogApi.writeClientError(100709001, getClass().getSimpleName() + "show on wrong thread " + Thread.currentThread().getName());
            }
            Class<?> c = Class.forName("androidx.fragment.app.DialogFragment");
            Object dialogFragment = c.getConstructor().newInstance();
            Field dismissedField = c.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(dialogFragment, false);
            Field shownByMeField = c.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(dialogFragment, false);
        } catch (Exception e) {
            // Any reflective failure is logged and swallowed, so the transaction below still runs.
            SLogKt.SLogApi.e("RingDialog_Show", getClass().getSimpleName() + "show exception : " + e.getMessage());
            e.printStackTrace();
        }

        // Adds this fragment directly and commits allowing state loss, so showing after the host
        // has saved its state does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * dismiss 的时候调用
     */
    @Override
    public void dismiss() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001, getClass().getSimpleName() + " dismiss on wrong thread " + Thread.currentThread().getName());
        }

        // Read before dismissAllowingStateLoss so the check reflects whether a dialog existed on
        // entry.
        boolean hasDialog = getDialog() != null;
        dismissAllowingStateLoss();
        // When a dialog exists, onDismiss calls the listener; here it is called only when there is
        // no dialog.
        if (!hasDialog && mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.TransparentBottomSheetStyle);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        Bundle bundle = getArguments();
        // initParams runs only with non-null arguments, so overrides never see a null bundle, and
        // it always runs before initViews.
        if (bundle != null) {
            initParams(bundle);
        }
        initViews(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected void initParams(Bundle bundle) {

    }

    protected abstract void initViews(View view);

    /**
     * Only one listener is held; setting another replaces it.
     */
    private OnDismissListener mOnDismissListener;

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /**
     * 当dialog因其他原因dismiss的时候，也回调dismiss
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    /**
     * Example: density 2.75 and 10 dp give 27.5, rounded to 28. The fragment must be attached for
     * getResources to work.
     */
    protected int dpToPx(int dp) {
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }

    /**
     * 向上取整16, int 类型
     *
     * @param value int, 待向上取整的数值
     * @return 向上取整到16的倍数, 负数返回0
     */
    protected int upperRound16(int value) {
        // Examples: 17 gives 17 + 16 - 1 = 32, 32 stays 32, and 0 gives 0. Inputs above
        // 2147483632, the largest int multiple of 16, overflow and wrap negative.
        return value < 0 ? 0 : ((value % 16 == 0) ? value : value + 16 - (value % 16));
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
