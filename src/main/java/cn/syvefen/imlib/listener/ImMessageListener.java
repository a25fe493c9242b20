/*
 * Lets a listener, identified by a source tag, inspect outgoing messages and intercept them.
 */
package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

public interface ImMessageListener {
    /**
     * 监听消息发送
     *
     * @return 是否拦截消息
     */
    boolean onMessageSend(ImMessage message);

    /**
     * 标记监听者
     */
    String listenerSource();
}
