/*
 * Callbacks reporting connection success, disconnection with message and code, and in-progress
 * state.
 */
package cn.syvefen.imlib.listener;

/**
 * im模块告诉外部，当前连接状态
 */
public interface ConnectionListener {
    void onConnectSuccess();

    void onDisConnect(String msg, int code);

    void onDoing();
}
