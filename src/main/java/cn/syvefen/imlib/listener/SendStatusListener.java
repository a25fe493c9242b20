package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

/**
 * Receives send status changes for a message.
 */
public interface SendStatusListener {
    /**
     * 消息状态回调
     *
     * @param sendStatus 消息状态
     * @param msg        错误码的含义
     */
    void onStatusChange(ImMessage message, int sendStatus, String msg);
}
