package cn.syvefen.android.miniprogram.core.bridge;

/** Receives what a JavaScript handler called through callHandler returned, with the call id. */
public interface OnReturnValue<T> {
    void onValue(T retValue, int id);
}
