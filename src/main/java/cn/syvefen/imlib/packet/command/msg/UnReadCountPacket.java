/*
 * Packs an unread count and its type into an UNREADCOUNT message command built through the
 * inherited msgBuilder.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.UnReadCountMessage;

/**
 * 清除未读数与同步未读数消息的包封装
 */
public class UnReadCountPacket extends MsgPacket {
    public UnReadCountPacket(int unReadCount, int type, String to, ChatMessage msg) {
        // Passes the constant "0" where other message packets pass a uuid, and 0 as the second
        // argument.
        super("0", 0, MsgCommand.Type.UNREADCOUNT, to, msg);
        UnReadCountMessage unReadCountMsg = UnReadCountMessage.newBuilder()
                .setType(type)
                .setUnReadCount(unReadCount)
                .build();
        msgCommand = msgBuilder.setUnReadCountMessage(unReadCountMsg).build();
        buildCommand();
    }
}
