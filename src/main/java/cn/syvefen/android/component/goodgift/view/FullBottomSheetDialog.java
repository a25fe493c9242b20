package cn.syvefen.android.component.goodgift.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.syvefen.android.component.chat.databinding.CCtLayoutFullBottomSheetDialogBinding;
import cn.syvefen.android.component.utils.FullBottomSheetBehavior;

/**
 * Dialog whose content sits in a bottom sheet as wide as the screen (bottom_sheet_drawer, driven
 * by a FullBottomSheetBehavior); hiding the sheet or touching outside it closes the dialog.
 */
public class FullBottomSheetDialog extends AppCompatDialog {

    private FullBottomSheetBehavior<FrameLayout> behavior;

    public FullBottomSheetDialog(@NonNull Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(wrapInBottomSheet(layoutResID, null, null));
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (behavior != null && behavior.getState() == FullBottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(FullBottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public FullBottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    private View wrapInBottomSheet(int layoutResId, @Nullable View view, @Nullable ViewGroup.LayoutParams params) {
        CCtLayoutFullBottomSheetDialogBinding binding = CCtLayoutFullBottomSheetDialogBinding.inflate(getLayoutInflater());
        CoordinatorLayout coordinator = binding.bottomSheetCoordinator;
        FrameLayout sheet = binding.bottomSheetDrawer;
        behavior = new FullBottomSheetBehavior<>();
        behavior.setHideable(true);
        ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).setBehavior(behavior);
        behavior.addBottomSheetCallback(new FullBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == FullBottomSheetBehavior.STATE_HIDDEN) {
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        if (params == null) {
            sheet.addView(view);
        } else {
            sheet.addView(view, params);
        }
        binding.touchOutside.setOnClickListener(v -> {
            if (isShowing()) {
                cancel();
            }
        });
        return binding.getRoot();
    }
}
