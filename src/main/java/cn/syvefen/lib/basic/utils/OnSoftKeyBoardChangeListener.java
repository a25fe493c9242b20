/*
 * Callback contract for soft-keyboard show, hide and view-change events.
 */
package cn.syvefen.lib.basic.utils;

public interface OnSoftKeyBoardChangeListener {
    void onViewChanged();

    void keyBoardShow(int height);

    void keyBoardHide(int height);

}
