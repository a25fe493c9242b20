/*
 * Callback interface that receives a named message dispatched by the render bridge.
 */
package cn.syvefen.android.renderbridge;

/**
 * @desc 接受响应
 */
public interface HandlerCallback {
    void handleMessage(String name,Message message);
}
