/*
 * Partial ImMessageListener whose onMessageSend returns true for every message. Subclasses supply
 * listenerSource.
 */
package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;

public abstract class SimpleImMessageListener implements ImMessageListener{
    @Override
    public boolean onMessageSend(ImMessage message) {
        return true;
    }
}
