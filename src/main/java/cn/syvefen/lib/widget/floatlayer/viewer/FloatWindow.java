/*
 * Declares a floating window whose show can carry a payload of type T. Hiding is either manual,
 * immediate with a boolean result, or done through a given parent view.
 */
package cn.syvefen.lib.widget.floatlayer.viewer;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 悬浮窗
 *
 * @param <T>
 */
public interface FloatWindow<T> {

    /**
     * 默认显示
     */
    void show();

    /**
     * 带业务延伸的显示
     */
    void show(T data);

    /**
     * 手动隐藏
     */
    void hideManual();

    /**
     * 立刻干掉它
     */
    boolean hide();

    /**
     * 立刻干掉背后的父view
     */
    void hideQuickly(@NonNull View parent);

    /**
     * 是否显示了
     */
    boolean isShowing();


    void destroy();

}
