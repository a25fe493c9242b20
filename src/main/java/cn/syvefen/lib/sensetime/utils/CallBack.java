/*
 * Reports an outcome as onSuccess, or as onError with a message and cause.
 */
package cn.syvefen.lib.sensetime.utils;

/**
 * 接口回调
 */
public interface CallBack {
    void onSuccess();

    void onError(String msg, Throwable throwable);
}
