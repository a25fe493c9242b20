/*
 * Builds a NOTIFY chat-room command whose payload carries a notify type and a recipient scope,
 * taken from the room message's RoomNotifyMsg content.
 */
package cn.syvefen.imlib.packet.command.room;

import cn.syvefen.imlib.msg.room.RoomMsg;
import cn.syvefen.imlib.msg.room.RoomNotifyMsg;

import com.quarolor.im.protos.ChatRoomCommand;
import com.quarolor.im.protos.ChatRoomNofity;

public class RoomNotifyPacket extends RoomPacket {

    public RoomNotifyPacket(RoomMsg msg, String uuid, String roomId) {
        super(msg, uuid, roomId);
        roomBuilder.setType(ChatRoomCommand.Type.NOTIFY);
        // The content must be a RoomNotifyMsg, or the cast throws ClassCastException.
        RoomNotifyMsg roomNotifyMsg = (RoomNotifyMsg) msg.getMsgContent();
        ChatRoomNofity.Builder roomNotifyBuilder = ChatRoomNofity.newBuilder()
                .setNofityType(roomNotifyMsg.notifyType);
        // sendType picks the scope: 1 gives ALL, 2 OTHERS, 3 ROOMOWNER and 4 APPOINTED.
        switch (roomNotifyMsg.sendType) {
            case 4:
                // Only APPOINTED sets a recipient, and a null to becomes an empty string.
                roomNotifyBuilder.setType(ChatRoomNofity.Type.APPOINTED).setTo(roomNotifyMsg.to == null ? "" : roomNotifyMsg.to);
                break;
            case 3:
                roomNotifyBuilder.setType(ChatRoomNofity.Type.ROOMOWNER);
                break;
            case 2:
                roomNotifyBuilder.setType(ChatRoomNofity.Type.OTHERS);
                break;
            case 1:
                roomNotifyBuilder.setType(ChatRoomNofity.Type.ALL);
                break;
            // Any other sendType leaves the scope unset, so the field keeps its protobuf default.
            default:
                break;
        }
        roomBuilder.setChatRoomNofity(roomNotifyBuilder.build());
        buildCommand();
    }
}
