/*
 * Callback that receives a bottom sheet's state changes and its slide offsets, each along with the
 * sheet view itself.
 */
package cn.syvefen.android.lib.photopicker.interfaces;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * BottomSheet回调
 */
public interface OnBottomSheetCallback {
    void onStateChanged(@NonNull View bottomSheet, int newState);

    void onSlide(@NonNull View bottomSheet, float slideOffset);
}
