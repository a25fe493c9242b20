/*
 * Turns a chat-room message into a MSG chat-room command. RoomPacket fills in the sender and room
 * fields. The constructor then sets the MSG type, attaches a ChatRoomMsg built from the message
 * content when its type is known, and calls buildCommand.
 */
package cn.syvefen.imlib.packet.command.room;

import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.room.RoomMsg;

import com.quarolor.im.protos.ChatRoomCommand;
import com.quarolor.im.protos.ChatRoomMsg;
import com.quarolor.im.protos.CommonMessage;
import com.quarolor.im.protos.PicMessage;
import com.quarolor.im.protos.TextMsg;

public class RoomMsgPacket extends RoomPacket {

    public RoomMsgPacket(RoomMsg msg, String uuid, String roomId) {
        super(msg, uuid, roomId);
        roomBuilder.setType(ChatRoomCommand.Type.MSG);
        ChatRoomMsg chatRoomMsg = getChatRoomMsg(msg);
        // An unknown message type yields null, so the command is built with no ChatRoomMsg
        // attached.
        if (chatRoomMsg != null) {
            roomBuilder.setChatRoomMsg(chatRoomMsg);
        }
        buildCommand();
    }

    /**
     * Maps msg.getType() to a payload: 1 gives TEXT, 2 gives PIC and 5 gives COMMON.
     * getMsgContent() is cast to TextMsg, ImgMsg or JsonMsg to match, so content of another class
     * throws ClassCastException.
     */
    private ChatRoomMsg getChatRoomMsg(RoomMsg msg) {
        // The notice is set before the type is checked, but it is lost whenever the default branch
        // returns null.
        ChatRoomMsg.Builder chatRoomMsgBuilder = ChatRoomMsg.newBuilder()
                .setNotice(msg.notice == null ? "" : msg.notice);
        ChatRoomMsg chatRoomMsg;
        switch (msg.getType()) {
            case 1: // text
                // The chat TextMsg is written by its full name because the protobuf TextMsg holds
                // the short imported name.
                TextMsg textMsg = TextMsg.newBuilder()
                        .setText(((cn.syvefen.imlib.msg.chat.TextMsg) msg.getMsgContent()).text == null ? "" : ((cn.syvefen.imlib.msg.chat.TextMsg) msg.getMsgContent()).text)
                        .setType(((cn.syvefen.imlib.msg.chat.TextMsg) msg.getMsgContent()).type)
                        .build();
                chatRoomMsgBuilder.setType(ChatRoomMsg.Type.TEXT).setTextMsg(textMsg);
                break;
            case 2: // image
                // Example: type 2 with a null imageUrl gives a PIC payload with an empty URL and
                // the width and height copied.
                PicMessage picMessage = PicMessage.newBuilder()
                        .setImageH(((ImgMsg) msg.getMsgContent()).imageH)
                        .setImageW(((ImgMsg) msg.getMsgContent()).imageW)
                        .setImageUrl(((ImgMsg) msg.getMsgContent()).imageUrl != null ? ((ImgMsg) msg.getMsgContent()).imageUrl : "")
                        .build();
                chatRoomMsgBuilder.setType(ChatRoomMsg.Type.PIC).setPicMessage(picMessage);
                break;
            case 5: // json
                CommonMessage commonMessage = CommonMessage.newBuilder()
                        .setContent(((JsonMsg) msg.getMsgContent()).content == null ? "" : ((JsonMsg) msg.getMsgContent()).content)
                        .setMessageType(((JsonMsg) msg.getMsgContent()).messageType != null ? ((JsonMsg) msg.getMsgContent()).messageType : "")
                        .build();
                chatRoomMsgBuilder.setType(ChatRoomMsg.Type.COMMON).setCommonMessage(commonMessage);
                break;
            // Any other type, such as 3 or 4, returns null.
            default:
                return null;
        }
        chatRoomMsg = chatRoomMsgBuilder.build();
        return chatRoomMsg;
    }
}
