/*
 * Base for bottom-sheet dialog fragments that builds a dialog with a transparent style, inflates
 * the subclass layout when the superclass supplies no view, and hands that view to the subclass
 * for setup. show and dismiss log a client error when called off the main thread but still go
 * ahead, and show logs an IllegalStateException instead of letting it propagate.
 */
package cn.syvefen.android.lib.common.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.common.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

@Deprecated
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    
    private View rootView;
    protected BottomSheetBehavior<FrameLayout> behavior;
    
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the styled dialog cannot be built, so the default dialog is used.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass layout is inflated only when the superclass returns null; attachToRoot is
        // false because the fragment attaches the view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // Runs on every onCreateView, before the view is attached.
        initViews(rootView);
        return rootView;
    }

    protected abstract void initViews(View rootView);

    protected abstract int getLayoutId();

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The looper comparison only detects a call from another thread; it does not block it.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogKt.SLogApi.writeClientError(100709001, getClass().getSimpleName() + "show on wrong thread " + Thread.currentThread().getName());
            }
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            SLogKt.SLogApi.e("RingDialog_Show",getClass().getSimpleName() + "show exception : " +  e.getMessage());
        }
    }

    @Override
    public void dismiss() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogKt.SLogApi.writeClientError(100709001, getClass().getSimpleName() + " dismiss on wrong thread " + Thread.currentThread().getName());
        }
        super.dismiss();
    }

    protected int dpToPx(float dp){
        // Rounds to the nearest pixel, e.g. density 2.75 and 16 dp gives 44.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(density * dp);
    }
}
