/*
 * Builds an ORDER chat-room command that carries only the order type from the message's
 * RoomOrderMsg content.
 */
package cn.syvefen.imlib.packet.command.room;

import cn.syvefen.imlib.msg.room.RoomMsg;
import cn.syvefen.imlib.msg.room.RoomOrderMsg;

import com.quarolor.im.protos.ChatRoomCommand;
import com.quarolor.im.protos.ChatRoomOrder;

public class RoomOrderPacket extends RoomPacket {
    public RoomOrderPacket(RoomMsg msg, String uuid, String roomId) {
        super(msg, uuid, roomId);
        roomBuilder.setType(ChatRoomCommand.Type.ORDER);

        // The content must be a RoomOrderMsg, or the cast throws ClassCastException.
        RoomOrderMsg roomOrderMsg = (RoomOrderMsg) msg.getMsgContent();
        ChatRoomOrder.Builder roomOrderBuilder = ChatRoomOrder.newBuilder();
        roomOrderBuilder.setOrderType(roomOrderMsg.type);
        roomBuilder.setChatRoomOrder(roomOrderBuilder.build());

        buildCommand();
    }
}
