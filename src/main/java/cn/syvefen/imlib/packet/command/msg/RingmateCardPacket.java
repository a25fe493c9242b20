/*
 * Builds a RINGMATE_CARD chat message whose only payload is the caller's status number, copied
 * unchanged, then seals it with buildCommand.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.msg.chat.ChatMessage;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.RingmateCardMessage;

public class RingmateCardPacket extends MsgPacket {

    public RingmateCardPacket(String to, int status, String from, ChatMessage chatMessage) {
        super(to, 0, MsgCommand.Type.RINGMATE_CARD, from, chatMessage);
        RingmateCardMessage ringmateCardMessage = RingmateCardMessage.newBuilder()
                .setStatus(status)
                .build();
        msgCommand = msgBuilder.setRingmateCardMessage(ringmateCardMessage).build();
        buildCommand();
    }
}
