/*
 * Turns a GroupMsg into a group command packet. The constructor copies the message's fields into a
 * GroupCommand builder, then wraps the built command in the inherited command builder. It adds
 * type GROUP, a CRC and a timestamp, and stores the result in commandMessage. The group builder is
 * kept as a field so getMsgSubType can later report the type it was given.
 */
package cn.syvefen.imlib.packet.command.group;

import cn.syvefen.imlib.encryption.SignUtils;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.imlib.packet.command.CommandPacket;
import cn.syvefen.imlib.utils.CollectionFilter;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;

public class GroupMsgPack extends CommandPacket {

    /**
     * Kept after construction so getMsgSubType can read back the type copied from msg.type.
     */
    protected GroupCommand.Builder groupBuilder;

    public GroupMsgPack(GroupMsg msg, String from, String groupId) {
        super(from, groupId);
        groupBuilder = GroupCommand.newBuilder();
        // Protobuf string setters reject null, so each nullable string falls back to an empty
        // string.
        groupBuilder.setGroupId(groupId == null ? "" : groupId)
                .setType(msg.type)
                .setText(msg.text == null ? "" : msg.text)
                .setSavedb(msg.saveDb)
                .setUserId(msg.userId == null ? "" : msg.userId);
        // Codes 0, 1 and 2 pick an offline push mode; any other code leaves the offline push field
        // unset.
        switch (msg.offlinePushType) {
            case 0:
                groupBuilder.setOfflinePush(GroupCommand.OfflinePush.PushAndMark);
                break;
            case 1:
                groupBuilder.setOfflinePush(GroupCommand.OfflinePush.PushNoneMark);
                break;
            case 2:
                groupBuilder.setOfflinePush(GroupCommand.OfflinePush.NonePushMark);
                break;
            default:
                break;
        }

        // Each collection is added only when it is non-null and non-empty, and passes through
        // CollectionFilter first.
        if (msg.toUids != null && !msg.toUids.isEmpty()) {
            groupBuilder.addAllToUids(CollectionFilter.filterList(msg.toUids));
        }
        if (msg.dataMap != null && !msg.dataMap.isEmpty()) {
            groupBuilder.putAllDataMap(CollectionFilter.filterMap(msg.dataMap));
        }
        if (msg.userInfoMap != null && !msg.userInfoMap.isEmpty()) {
            groupBuilder.putAllUserInfoMap(CollectionFilter.filterMap(msg.userInfoMap));
        }
        GroupCommand groupCommand = groupBuilder.build();
        // One timestamp feeds both the CRC and the timestamp field, so the two agree. The CRC also
        // covers the sender and the serialized size of the group command.
        long timeStamp = System.currentTimeMillis();
        commandMessage = commandBuilder.setGroupCommand(groupCommand)
                .setType(CommandMessage.Type.GROUP)
                .setCrc(SignUtils.getCrc(from, groupCommand.getSerializedSize(), timeStamp))
                .setTimestamp(timeStamp)
                .build();
    }

    @Override
    public int getMsgSubType() {
        return groupBuilder.getType();
    }
}
