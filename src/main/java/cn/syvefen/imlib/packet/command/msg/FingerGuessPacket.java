/*
 * Builds a FINGER_GUESS chat message whose only payload is the caller's finger value, copied
 * without checks. The message is then sealed with buildCommand.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.quarolor.im.protos.FingerGuessMessage;
import com.quarolor.im.protos.MsgCommand;

public class FingerGuessPacket extends MsgPacket {

    public FingerGuessPacket(String to, int finger, String from, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.FINGER_GUESS, from, chatMessage);
        FingerGuessMessage guessMessage = FingerGuessMessage.newBuilder()
                .setFinger(finger)
                .build();
        msgCommand = msgBuilder.setFingerGuessMessage(guessMessage).build();
        buildCommand();
    }
}
