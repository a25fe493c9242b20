/*
 * Builds a ROLL_DICE chat message whose only payload is the caller's dice points, with no range
 * check. The message is then sealed with buildCommand.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.RollDiceMessage;

public class RollDicePacket extends MsgPacket {

    public RollDicePacket(String to, int dicePoints, String from, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.ROLL_DICE, from, chatMessage);
        RollDiceMessage rollDiceMessage = RollDiceMessage.newBuilder()
                .setDicePoints(dicePoints)
                .build();
        msgCommand = msgBuilder.setRollDiceMessage(rollDiceMessage).build();
        buildCommand();
    }
}
