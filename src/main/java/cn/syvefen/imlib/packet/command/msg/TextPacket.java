/*
 * Wraps a text chat message into a protobuf message command. The parent MsgPacket prepares
 * msgBuilder, and each constructor fills the text payload, stores the built result in msgCommand
 * and calls buildCommand only after that assignment.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;

import com.quarolor.im.protos.MsgCommand;

/**
 * 文本消息的包封装
 */
public class TextPacket extends MsgPacket {
    /**
     * Copies both the text and its type, and a null text is sent as an empty string.
     */
    public TextPacket(String uuid, MsgCommand.Type subType, TextMsg msg, String to, ChatMessage chatMsg) {
        super(uuid, 0, subType, to, chatMsg);
        com.quarolor.im.protos.TextMsg textMsg = com.quarolor.im.protos.TextMsg.newBuilder()
                .setText(msg.text == null ? "" : msg.text)
                .setType(msg.type)
                .build();
        msgCommand = msgBuilder.setTextMsg(textMsg).build();
        buildCommand();
    }

    /**
     * Takes bare text and never sets a type, so that field keeps its protobuf default.
     */
    public TextPacket(String uuid, MsgCommand.Type subType, String text, String to, ChatMessage chatMsg) {
        super(uuid, 0, subType, to, chatMsg);
        com.quarolor.im.protos.TextMsg textMsg = com.quarolor.im.protos.TextMsg.newBuilder()
                .setText(text == null ? "" : text)
                .build();
        msgCommand = msgBuilder.setTextMsg(textMsg).build();
        buildCommand();
    }
}
