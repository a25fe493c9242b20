/*
 * Builds a SNAPCHAT chat message whose only payload is the caller's mark value. The base snapChat
 * field itself is still set to 0.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.SnapChatMessage;

public class SnapChatPacket extends MsgPacket {

    public SnapChatPacket(String to, int mark, String from, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.SNAPCHAT, from, chatMessage);
        SnapChatMessage snapChatMessage = SnapChatMessage.newBuilder()
                .setMark(mark)
                .build();
        msgCommand = msgBuilder.setSnapChatMessage(snapChatMessage).build();
        buildCommand();
    }
}
