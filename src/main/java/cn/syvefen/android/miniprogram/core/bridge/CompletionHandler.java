package cn.syvefen.android.miniprogram.core.bridge;

/**
 * Handed to a native bridge method called from JavaScript: complete() answers the call once,
 * fail() answers it as failed, setProgressData() sends an intermediate value and keeps the
 * JavaScript callback alive.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void fail(T retValue);

    void fail();

    void setProgressData(T value);
}
