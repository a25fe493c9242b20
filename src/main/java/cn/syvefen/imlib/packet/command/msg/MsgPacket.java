/*
 * Base class for chat message packets. A constructor fills a MsgCommand builder with the sender,
 * receiver, snap-chat value, type, an optional notice, and a filtered copy of the chat message's
 * transfer ext map. It also marks the command as MSG. Each subclass then sets its payload, assigns
 * msgCommand and calls buildCommand, which produces commandMessage.
 */
package cn.syvefen.imlib.packet.command.msg;

import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.encryption.SignUtils;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.packet.command.CommandPacket;
import cn.syvefen.imlib.utils.CollectionFilter;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;

import java.util.Map;

public class MsgPacket extends CommandPacket {

    /**
     * Null until a subclass assigns the built command; buildCommand and getMsgSubType both depend
     * on it.
     */
    protected MsgCommand msgCommand;
    protected MsgCommand.Builder msgBuilder;

    public MsgPacket(String to, int snapChat, MsgCommand.Type type, String from, ChatMessage chatMessage) {
        super(from, to);
        msgBuilder = MsgCommand.newBuilder();
        // The from field comes from ImStaticHolder.getUserId(); the from parameter goes only to
        // the superclass constructor.
        msgBuilder.setFrom(ImStaticHolder.getUserId())
                .setTo(to == null ? "" : to)
                .setSnapChat(snapChat)
                .setType(type);
        // A null chatMessage, a null ext map or an empty ext map adds no entries.
        Map<String, String> extMap = chatMessage != null ? chatMessage.getTransExtMap() : null;
        if (extMap != null && !extMap.isEmpty()) {
            msgBuilder.putAllExtMap(CollectionFilter.filterMap(extMap));
        }
        commandBuilder.setType(CommandMessage.Type.MSG);
    }

    /**
     * Same as the other constructor, but also sets the notice, which is empty when null.
     */
    public MsgPacket(String to, int snapChat, MsgCommand.Type type, String from, String notice, ChatMessage chatMessage) {
        super(from, to);
        msgBuilder = MsgCommand.newBuilder();
        msgBuilder.setFrom(ImStaticHolder.getUserId())
                .setTo(to == null ? "" : to)
                .setSnapChat(snapChat)
                .setType(type)
                .setNotice(notice == null ? "" : notice);
        Map<String, String> extMap = chatMessage != null ? chatMessage.getTransExtMap() : null;
        if (extMap != null && !extMap.isEmpty()) {
            msgBuilder.putAllExtMap(CollectionFilter.filterMap(extMap));
        }
        commandBuilder.setType(CommandMessage.Type.MSG);
    }

    /**
     * Call only after msgCommand is set. Its serialized size goes into the CRC, together with the
     * command id and one timestamp that is also stored in the timestamp field.
     */
    public void buildCommand() {
        long timeStamp = System.currentTimeMillis();
        commandMessage = commandBuilder.setMsgCommand(msgCommand)
                .setCrc(SignUtils.getCrc(commandBuilder.getCmdId(), msgCommand.getSerializedSize(), timeStamp))
                .setTimestamp(timeStamp)
                .build();
    }

    @Override
    public int getMsgSubType() {
        // Before msgCommand is assigned, the superclass value is returned.
        if (msgCommand != null) {
            return msgCommand.getTypeValue();
        }
        return super.getMsgSubType();
    }
}
