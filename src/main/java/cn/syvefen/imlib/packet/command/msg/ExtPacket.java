/*
 * Builds an EXT_CMD chat message that carries an ExtChatMsg's content text and numeric type, then
 * seals it with buildCommand.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;

import com.quarolor.im.protos.ExtChatMessage;
import com.quarolor.im.protos.MsgCommand;

public class ExtPacket extends MsgPacket {

    public ExtPacket(String to, ExtChatMsg extChatMsg, String from, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.EXT_CMD, from, chatMessage);
        // Null content becomes an empty string, since protobuf setters reject null.
        ExtChatMessage extChatMessage = ExtChatMessage.newBuilder()
                .setContent(extChatMsg.content == null ? "" : extChatMsg.content)
                .setType(extChatMsg.type)
                .build();
        msgCommand = msgBuilder.setExtChatMessage(extChatMessage).build();
        buildCommand();
    }
}
