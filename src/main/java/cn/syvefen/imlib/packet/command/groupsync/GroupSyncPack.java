/*
 * Wraps a list of group sync entries in a GroupSyncCommand and stores it as a GROUP_SYNC command
 * message. It sets no sender, receiver, CRC or timestamp.
 */
package cn.syvefen.imlib.packet.command.groupsync;

import cn.syvefen.imlib.packet.command.CommandPacket;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupSyncCommand;
import com.quarolor.im.protos.GroupSyncInfo;

import java.util.List;

public class GroupSyncPack extends CommandPacket {

    public GroupSyncPack(List<GroupSyncInfo> groupSyncInfos) {
        GroupSyncCommand groupSyncCommand = GroupSyncCommand.newBuilder().addAllGroupSyncInfos(groupSyncInfos).build();
        commandMessage = commandBuilder.setType(CommandMessage.Type.GROUP_SYNC)
                .setGroupSyncCommand(groupSyncCommand)
                .build();
    }
}
