/*
 * Builds a chat message whose type the caller chooses, carrying one info string as its repost
 * payload. The info is empty when null, and the message is sealed with buildCommand.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.RepostMessge;

public class RePostPacket extends MsgPacket {

    public RePostPacket(String to, String info, String from, MsgCommand.Type type, ChatMessage chatMessage) {
        super(to, 0, type, from, chatMessage);
        RepostMessge repostMessge = RepostMessge.newBuilder()
                .setInfo(info == null ? "" : info)
                .build();
        msgCommand = msgBuilder.setRepostMessge(repostMessge).build();
        buildCommand();
    }
}
