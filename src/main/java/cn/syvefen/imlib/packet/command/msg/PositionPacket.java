/*
 * Builds a POSITION chat message with an address, longitude, latitude and title taken from a
 * PositionMsg, then seals it with buildCommand.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.PositionMsg;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.PositionMessage;

public class PositionPacket extends MsgPacket {

    public PositionPacket(String to, PositionMsg positionMsg, String from, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.POSITION, from, chatMessage);
        // A null address or title becomes empty; the coordinates are copied unchanged.
        PositionMessage positionMessage = PositionMessage.newBuilder()
                .setAddress(positionMsg.address == null ? "" : positionMsg.address)
                .setLng(positionMsg.lng)
                .setLat(positionMsg.lat)
                .setTitle(positionMsg.title == null ? "" : positionMsg.title)
                .build();
        msgCommand = msgBuilder.setPositionMessage(positionMessage).build();
        buildCommand();
    }
}
