/*
 * Builds a USER_EXPRESSION message command carrying an expression image's URL, width and height,
 * then hands it to buildCommand.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.UserExpressionMessage;

public class UserExpressionPacket extends MsgPacket {
    public UserExpressionPacket(String uuid, ExpressionMsg expressionMsg, String to, ChatMessage msg) {
        super(uuid, 0, MsgCommand.Type.USER_EXPRESSION, to, msg);
        // A null image URL becomes an empty string because protobuf setters reject null; width and
        // height are copied as given.
        UserExpressionMessage userExpressionMessage = UserExpressionMessage.newBuilder()
                .setImageUrl(expressionMsg.imageUrl == null ? "" : expressionMsg.imageUrl)
                .setImageW(expressionMsg.imageW)
                .setImageH(expressionMsg.imageH)
                .build();
        msgCommand = msgBuilder.setUserExpressionMessage(userExpressionMessage).build();
        buildCommand();
    }
}
