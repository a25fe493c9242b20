/*
 * Builds a MSG_FIN command acknowledging messages up to an id and timestamp with a status; all
 * three arguments must be non-null, as protobuf setters throw NullPointerException on null.
 */
package cn.syvefen.imlib.packet.command;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgFin;

public class MsgFinPacket extends CommandPacket {

    public MsgFinPacket(String lastMsgId, String timestamp, MsgFin.Status status) {
        MsgFin msgFin = MsgFin.newBuilder()
                .setReadLastMsgId(lastMsgId)
                .setTimestamp(timestamp)
                .setStatus(status)
                .build();
        commandMessage = commandBuilder.setMsgFin(msgFin).setType(CommandMessage.Type.MSG_FIN).build();
    }

    @Override
    public int getMsgSubType() {
        return 0;
    }

}
