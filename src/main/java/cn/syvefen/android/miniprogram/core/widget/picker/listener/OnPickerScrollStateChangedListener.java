/*
 * Callback that receives a picker's scroll state as an int code.
 */
package cn.syvefen.android.miniprogram.core.widget.picker.listener;

public interface OnPickerScrollStateChangedListener {
    void onScrollStateChanged(int scrollState);
}
