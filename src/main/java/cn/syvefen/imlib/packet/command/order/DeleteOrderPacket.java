/*
 * Builds a DELETE order command that lists the items to delete for the current user, whose id is
 * read from ImStaticHolder.
 */
package cn.syvefen.imlib.packet.command.order;

import cn.syvefen.imlib.ImStaticHolder;

import com.quarolor.im.protos.DeleteItemOrderCommand;
import com.quarolor.im.protos.DeleteOrderCommand;
import com.quarolor.im.protos.OrderCommand;

import java.util.List;

public class DeleteOrderPacket extends OrderPacket {

    public DeleteOrderPacket(List<DeleteItemOrderCommand> deleteItemOrderCommands) {
        super(OrderCommand.Type.DELETE);
        // The items are added in one call with addAllDeleteItem; protobuf rejects a null list or
        // null elements.
        DeleteOrderCommand deleteOrderCommand = DeleteOrderCommand.newBuilder()
                .setUserId(ImStaticHolder.getUserId())
                .addAllDeleteItem(deleteItemOrderCommands)
                .build();
        orderCommand = orderBuilder.setDeleteOrderCommand(deleteOrderCommand).build();
        buildCommand();
    }

    /**
     * Reports sub-type 1 for this packet, while the kick-out packet reports 0.
     */
    @Override
    public int getMsgSubType() {
        return 1;
    }
}
