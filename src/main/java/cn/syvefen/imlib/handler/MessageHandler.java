/*
 * Entry points for handling commands: a batch with a from-sync flag, a single command, or a plain
 * batch.
 */
package cn.syvefen.imlib.handler;

import com.quarolor.im.protos.CommandMessage;

import java.util.List;

public interface MessageHandler {
    void handleMessages(List<CommandMessage> commandMessages, boolean isPushFromSync);
    void handleMessage(CommandMessage message);
    void handleMessages(List<CommandMessage> messageList);
}
