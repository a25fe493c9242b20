/*
 * Single-method callback that tells a listener an animation has ended.
 */
package cn.syvefen.lib.sensetime.ui.base;

public interface OnAnimationEnd{
    void onAnimationEnd();
}
