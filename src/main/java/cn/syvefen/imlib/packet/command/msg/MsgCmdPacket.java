/*
 * Builds a chat message of a caller-chosen type with no payload, carrying only the base fields set
 * by MsgPacket, and seals it.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.quarolor.im.protos.MsgCommand;

public class MsgCmdPacket extends MsgPacket {

    public MsgCmdPacket(String to, MsgCommand.Type type, String from, ChatMessage chatMessage) {
        super(to, 0, type, from, chatMessage);
        msgCommand = msgBuilder.build();
        buildCommand();
    }
}
