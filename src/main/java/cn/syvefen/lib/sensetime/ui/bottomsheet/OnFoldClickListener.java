/*
 * Callback fired when the panel's fold icon is clicked.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

public interface OnFoldClickListener {
    void onFoldClick();
}
