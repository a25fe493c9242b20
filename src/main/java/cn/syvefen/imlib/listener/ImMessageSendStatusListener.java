/*
 * Lets a listener, identified by a source tag, see messages whose send failed and intercept them.
 */
package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

public interface ImMessageSendStatusListener {
    /**
     * 标记监听者
     */
    String listenerSource();

    /**
     * 监听发送失败的消息
     * @return 是否拦截
     */
    boolean onInterceptSendAndFail(ImMessage message);
}
