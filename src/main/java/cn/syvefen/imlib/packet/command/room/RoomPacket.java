/*
 * Base for chat-room commands and sender of bare room requests. The first constructor fills a
 * ChatRoomCommand builder with the sender's avatar, nickname, colour, room id, current user id and
 * room map, then leaves the type, payload and buildCommand call to subclasses. The second
 * constructor builds a request with a freshly generated message id and a given type; sendHeart and
 * syncRoomInfo use it and pass the packet to ConnectionManager.
 */
package cn.syvefen.imlib.packet.command.room;

import android.text.TextUtils;

import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.connection.ConnectionManager;
import cn.syvefen.imlib.msg.room.RoomMsg;
import cn.syvefen.imlib.packet.command.CommandPacket;
import cn.syvefen.imlib.utils.DataUtils;

import com.quarolor.im.protos.ChatRoomCommand;
import com.quarolor.im.protos.CommandMessage;

import java.util.Iterator;

public class RoomPacket extends CommandPacket {

    /**
     * Kept as an open builder so subclasses and getMsgSubType can read or change it after
     * construction.
     */
    protected ChatRoomCommand.Builder roomBuilder;

    public RoomPacket(RoomMsg msg, String uuid, String roomId) {
        super(uuid, roomId);

        roomBuilder = ChatRoomCommand.newBuilder()
                .setAvatar(msg.avatar == null ? "" : msg.avatar)
                .setNickName(msg.nickName == null ? "" : msg.nickName)
                .setBgColor(msg.bgColor == null ? "" : msg.bgColor)
                .setRoomId(roomId == null ? "" : roomId)
                .setUserId(ImStaticHolder.getUserId());
        // The cleanup changes msg.roomMap itself, not a copy. For example, {null:"a", "k":null}
        // becomes {"k":""}.
        if (msg.roomMap != null) {
            // drop null keys and replace null values, protobuf maps reject nulls
            Iterator<String> iterator = msg.roomMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key == null) {
                    iterator.remove();
                } else {
                    if (msg.roomMap.get(key) == null) {
                        msg.roomMap.put(key, "");
                    }
                }
            }
            roomBuilder.putAllRoomMap(msg.roomMap);
        }
    }

    /**
     * Builds the command at once with a generated message id. No avatar, nickname or room map is
     * set.
     */
    public RoomPacket(String roomId, ChatRoomCommand.Type type) {
        super(DataUtils.generateMsgId(), roomId);
        roomBuilder = ChatRoomCommand.newBuilder()
                .setRoomId(roomId == null ? "" : roomId)
                .setUserId(ImStaticHolder.getUserId())
                .setType(type);
        buildCommand();
    }

    /**
     * Sends a PING chat-room command for the room.
     */
    public static void sendHeart(String roomId) {
        // A null or empty room id is ignored, and nothing is sent.
        if (TextUtils.isEmpty(roomId)) return;
        ChatRoomCommand.Type type = ChatRoomCommand.Type.PING;
        RoomPacket roomPacket = new RoomPacket(roomId, type);
        ConnectionManager.getInstance().sendPacket(roomPacket);
    }

    /**
     * Sends a ROOMINFO request for the room, skipping null or empty ids the same way.
     */
    public static void syncRoomInfo(String roomId) {
        if (TextUtils.isEmpty(roomId)) return;
        ChatRoomCommand.Type type = ChatRoomCommand.Type.ROOMINFO;
        RoomPacket roomPacket = new RoomPacket(roomId, type);
        ConnectionManager.getInstance().sendPacket(roomPacket);
    }

    /**
     * Captures roomBuilder's current state, so later changes to roomBuilder need another call
     * before they reach commandMessage.
     */
    public void buildCommand() {
        commandMessage = commandBuilder.setChatRoomCommand(roomBuilder.build())
                .setType(CommandMessage.Type.CHAT_ROOM)
                .build();
    }

    @Override
    public int getMsgSubType() {
        // Returns the chat-room type's number, falling back to CommandPacket's value only when
        // roomBuilder is null.
        if (roomBuilder != null) {
            return roomBuilder.getTypeValue();
        }
        return super.getMsgSubType();
    }

}
