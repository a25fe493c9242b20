/*
 * Callbacks reporting login success, in-progress state, and failure with a code and message.
 */
package cn.syvefen.imlib.listener;

public interface LoginListener {
    void onSuccess();

    void onDoing();

    void onError(int code, String message);
}
