/*
 * Callback that receives a Dialog so the caller can find its views and attach click handlers.
 */
package cn.syvefen.android.lib.common.view;

import android.app.Dialog;

public interface OnDialogViewClick {
    void initViewAndClick(Dialog dialog);
}
