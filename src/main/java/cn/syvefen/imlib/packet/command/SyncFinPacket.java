/*
 * Builds a SYNC_FIN command marking a sync as finished at an end message id and timestamp; both
 * must be non-null for the protobuf setters.
 */
package cn.syvefen.imlib.packet.command;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.SyncFin;

/**
 * 同步Fin包
 */
public class SyncFinPacket extends CommandPacket {

    public SyncFinPacket(String endMsgId, String timestamp) {
        SyncFin syncFin = SyncFin.newBuilder()
                .setReadLastMsgId(endMsgId)
                .setTimestamp(timestamp)
                .build();
        commandMessage = commandBuilder.setSyncFin(syncFin).setType(CommandMessage.Type.SYNC_FIN).build();
    }

}
