/*
 * Callback that reports a chosen item together with its position.
 */
package cn.syvefen.android.mediaedit.views;

public interface OnItemSelect<T> {
    void onItemSelect(T t, int position);
}
