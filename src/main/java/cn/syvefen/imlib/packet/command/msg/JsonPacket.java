/*
 * Builds a COMMON chat message that carries a JsonMsg's message type and content strings, then
 * seals it with buildCommand. A notice is passed to the base constructor.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import com.quarolor.im.protos.CommonMessage;
import com.quarolor.im.protos.MsgCommand;

public class JsonPacket extends MsgPacket {

    public JsonPacket(String to, JsonMsg jsonMsg, String from, String notice, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.COMMON, from, notice, chatMessage);
        // Missing strings become empty, since protobuf setters reject null.
        CommonMessage commonMessage = CommonMessage.newBuilder()
                .setMessageType(jsonMsg.messageType == null ? "" : jsonMsg.messageType)
                .setContent(jsonMsg.content == null ? "" : jsonMsg.content)
                .build();
        msgCommand = msgBuilder.setCommonMessage(commonMessage).build();
        buildCommand();
    }
}
