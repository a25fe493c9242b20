/*
 * Wraps a TransCmdMsg as a TRANS_CMD command: the constructor builds a TransCommand from the
 * current user id, the recipient, the message type, the content's parameter JSON and the server
 * time, then stores it in the inherited command message.
 */
package cn.syvefen.imlib.packet.command.trans;

import cn.syvefen.imlib.GlobalParams;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.imlib.packet.command.CommandPacket;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.TransCommand;

public class TransCmdPacket extends CommandPacket {
    TransCommand transCommand;

    public TransCmdPacket(String to, TransCmdMsg msgContent, String msgId) {
        super(msgId, to);
        String content = msgContent.getParamJson();

        // Null values become empty strings, because protobuf builder setters reject null.
        TransCommand.Builder transCommandBuilder = TransCommand.newBuilder()
                .setFrom(ImStaticHolder.getUserId())
                .setTo(to == null ? "" : to)
                .setMessageType(msgContent.messageType == null ? "" : msgContent.messageType)
                .setContent(content == null ? "" : content)
                .setTimestamp(GlobalParams.getServerTime());

        transCommand = transCommandBuilder.build();
        commandMessage = commandBuilder
                .setTransCommand(transCommand)
                .setType(CommandMessage.Type.TRANS_CMD)
                .build();

    }

    @Override
    public int getMsgSubType() {
        // A non-numeric or empty type, such as "abc" or "", gives -1, while "7" gives 7.
        try {
            return Integer.parseInt(transCommand.getMessageType());
        } catch (Exception e) {
            return -1;
        }
    }

}
