package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * BottomSheetCallback with empty methods, so a caller overrides only what it needs.
 */
public class BottomSheetCallbackAdapter extends BottomSheetBehavior.BottomSheetCallback {

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
