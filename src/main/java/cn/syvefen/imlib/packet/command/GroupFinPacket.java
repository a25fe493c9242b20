/*
 * Acknowledges group messages read up to a message id and timestamp as a GROUP_FIN command; null
 * arguments become empty strings because protobuf setters reject null.
 */
package cn.syvefen.imlib.packet.command;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupFin;

public class GroupFinPacket extends CommandPacket {

    public GroupFinPacket(String lastMsgId, String timestamp) {
        GroupFin groupFin = GroupFin.newBuilder()
                .setReadLastMsgId(lastMsgId == null ? "" : lastMsgId)
                .setTimestamp(timestamp == null ? "" : timestamp).build();
        commandMessage = commandBuilder.setGroupFin(groupFin).setType(CommandMessage.Type.GROUP_FIN).build();
    }

    @Override
    public int getMsgSubType() {
        return 0;
    }
}
