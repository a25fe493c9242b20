/*
 * Empty bodies for every MessageHandler method, so each handler overrides only the entry point its
 * command type arrives through.
 */
package cn.syvefen.imlib.handler;

import com.quarolor.im.protos.CommandMessage;

import java.util.List;

public class HandlerAdapter implements MessageHandler {
    @Override
    public void handleMessages(List<CommandMessage> commandMessages, boolean isPushFromSync) {

    }

    @Override
    public void handleMessage(CommandMessage message) {

    }

    @Override
    public void handleMessages(List<CommandMessage> messageList) {

    }
}
