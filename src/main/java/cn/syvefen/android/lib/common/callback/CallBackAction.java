/*
 * Callback with one generic method that receives a finished result.
 */
package cn.syvefen.android.lib.common.callback;

/**
 * 接口回调
 */
public interface CallBackAction {
    public <T> void actionFinish(T value);
}
