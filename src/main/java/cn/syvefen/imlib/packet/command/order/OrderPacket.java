/*
 * Base for order commands. The constructor starts an OrderCommand builder with the given type, a
 * subclass fills it and builds orderCommand, and then buildCommand wraps that in an ORDER command
 * message.
 */
package cn.syvefen.imlib.packet.command.order;

import cn.syvefen.imlib.packet.command.CommandPacket;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.OrderCommand;

public class OrderPacket extends CommandPacket {

    protected OrderCommand orderCommand;
    protected OrderCommand.Builder orderBuilder;

    public OrderPacket(OrderCommand.Type type) {
        super();
        orderBuilder = OrderCommand.newBuilder();
        orderBuilder.setType(type);
    }

    /**
     * Call only after orderCommand is assigned, because protobuf rejects a null sub-message.
     */
    public void buildCommand() {
        commandMessage = commandBuilder.setType(CommandMessage.Type.ORDER)
                .setOrderCommand(orderCommand)
                .build();
    }
}
