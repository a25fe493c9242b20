/*
 * Single-method callback with no arguments or result, usable as a lambda.
 */
package cn.syvefen.android.chat.listener;

public interface OnClickConfirmListener {
    void onClickConfirm();
}
