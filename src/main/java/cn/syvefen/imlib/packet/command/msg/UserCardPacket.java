/*
 * Sends a user card as a USER_CARD message command whose payload is the userInfo string.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.UserCardMessage;

public class UserCardPacket extends MsgPacket {
    public UserCardPacket(String uuid, String userInfo, String to, ChatMessage msg) {
        super(uuid, 0, MsgCommand.Type.USER_CARD, to, msg);
        // userInfo must not be null, because protobuf string setters reject null.
        UserCardMessage userCardMessage = UserCardMessage.newBuilder()
                .setUserInfo(userInfo)
                .build();
        msgCommand = msgBuilder.setUserCardMessage(userCardMessage).build();
        buildCommand();
    }
}
