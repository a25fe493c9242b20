/*
 * Single-method callback that gives an integer height to its implementer.
 */
package cn.syvefen.lib.sensetime.utils;

public interface KeyboardCallBack {
    void onGetKeyborad(int height);
}
