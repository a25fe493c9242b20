/*
 * Builds a KICKOUT order command naming the kicker and asser client types plus a timestamp.
 */
package cn.syvefen.imlib.packet.command.order;

import com.quarolor.im.protos.ClientType;
import com.quarolor.im.protos.KickoutOrderCommand;
import com.quarolor.im.protos.OrderCommand;

public class KickoutOrderPacket extends OrderPacket {
    public KickoutOrderPacket(ClientType kicker, ClientType asser, String timestamp) {
        super(OrderCommand.Type.KICKOUT);
        // None of these values are null-checked, so both client types and the timestamp must be
        // non-null for the protobuf setters.
        KickoutOrderCommand kickoutOrderCommand = KickoutOrderCommand.newBuilder()
                .setKicker(kicker)
                .setAsser(asser)
                .setTimestamp(timestamp)
                .build();
        orderCommand = orderBuilder.setKickoutOrderCommand(kickoutOrderCommand).build();
        buildCommand();
    }

    /**
     * Fixed sub-type 0, unlike DeleteOrderPacket's 1.
     */
    @Override
    public int getMsgSubType() {
        return 0;
    }
}
