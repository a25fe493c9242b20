/*
 * Callback for up to three linked option columns, each reported as an index plus its selected
 * item, which may be null.
 */
package cn.syvefen.android.miniprogram.core.widget.picker.listener;

import androidx.annotation.Nullable;

public interface OnOptionsSelectedListener<T> {
    void onOptionsSelected(
            int option1,
            @Nullable T selectedItem1,
            int option2,
            @Nullable T selectedItem2,
            int option3,
            @Nullable T selectedItem3
    );
}
