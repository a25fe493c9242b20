/*
 * Callback that reports whether an effect finished loading successfully.
 */
package com.quarolor;

/**
 * 道具回调接口
 */
public interface IEffectLoaded {
    void loaded(boolean isSuccess);
}
