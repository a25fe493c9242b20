/*
 * Builds sync command packets. Each constructor fills a protobuf SyncCommand for one kind of sync
 * (a room, a start point, viceIds unread, roaming, or a group range), keeps it in syncCommand and
 * wraps it in commandMessage. Null strings become empty strings before they reach the protobuf
 * setters. The kept syncCommand later drives getLogMsg and getMsgSubType, so both reflect
 * whichever constructor ran.
 */
package cn.syvefen.imlib.packet.command;

import android.text.TextUtils;

import cn.syvefen.imlib.connection.ConnectionManager;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.SyncCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息Sync指令
 */
public class SyncPacket extends CommandPacket {

    SyncCommand syncCommand;

    /**
     * Room sync leaves withFrom at its protobuf default, false, unlike the start-point
     * constructor.
     */
    public SyncPacket(String roomId) {
        syncCommand = SyncCommand.newBuilder()
                .setType(SyncCommand.Type.ROOMCHAT)
                .setRoomId(roomId == null ? "" : roomId)
                .build();
        commandMessage = commandBuilder.setType(CommandMessage.Type.SYNC).setSyncCommand(syncCommand).build();
    }

    /**
     * Builds a room sync packet and hands it straight to the shared ConnectionManager for sending.
     */
    public static void sendRoomSync(String roomId) {
        ConnectionManager.getInstance().sendPacket(new SyncPacket(roomId));
    }

    /**
     * 按起始消息同步所需指令包
     *
     * @param startMsgId     启始消息ID
     * @param startTimestamp 启始时间戳
     * @param commandType    指令类型
     * @param syncType       同步类型
     */
    public SyncPacket(String startMsgId, String startTimestamp, CommandMessage.Type commandType,
                      SyncCommand.Type syncType) {
        // The only constructor whose outer command type is chosen by the caller; withFrom is
        // always true here.
        syncCommand = SyncCommand.newBuilder()
                .setStartMsgId(startMsgId == null ? "" : startMsgId)
                .setStartTimestamp(startTimestamp == null ? "" : startTimestamp)
                .setWithFrom(true)
                .setType(syncType)
                .build();
        commandMessage = commandBuilder.setType(commandType).setSyncCommand(syncCommand).build();
    }

    /**
     * 副号未读同步指令包
     *
     * @param viceIds
     */
    public SyncPacket(List<String> viceIds) {
        // A null list becomes an empty one; protobuf addAll still throws on a null element inside
        // the list.
        syncCommand = SyncCommand.newBuilder()
                .setType(SyncCommand.Type.VICE_UNREAD)
                .addAllViceId(viceIds == null ? new ArrayList<>() : viceIds)
                .build();
        commandMessage = commandBuilder.setType(CommandMessage.Type.SYNC).setSyncCommand(syncCommand).build();
    }

    /**
     * 漫游同步所需指令包
     *
     * @param roamUserId
     * @param startCmdId
     * @param startTimestamp
     * @param requestId
     * @param isLoadNew
     * @param type
     */
    public SyncPacket(String roamUserId, String startCmdId, String startTimestamp, String requestId, boolean isLoadNew, SyncCommand.Type type) {
        // Roaming sync takes its sync type from the caller and carries roamUserId and requestId;
        // withFrom stays false.
        syncCommand = SyncCommand.newBuilder()
                .setType(type)
                .setRoamUserId(roamUserId == null ? "" : roamUserId)
                .setStartMsgId(startCmdId == null ? "" : startCmdId)
                .setStartTimestamp(startTimestamp == null ? "" : startTimestamp)
                .setRequestId(requestId == null ? "" : requestId)
                .setIsLoadNew(isLoadNew)
                .build();
        commandMessage = commandBuilder.setType(CommandMessage.Type.SYNC).setSyncCommand(syncCommand).build();
    }

    /**
     * 群聊同步所需指令包
     *
     * @param groupId
     * @param startMsgId
     * @param endId
     * @param requestId
     * @param isLoadNew
     * @param isLoadLabel
     */
    public SyncPacket(String groupId, String startMsgId, String endId, String requestId, boolean isLoadNew, boolean isLoadLabel) {
        // withFrom is the inverse of isLoadLabel, so isLoadLabel true sends withFrom false.
        syncCommand = SyncCommand.newBuilder()
                .setType(SyncCommand.Type.GROUPROAMINGCHAT)
                .setStartMsgId(startMsgId == null ? "" : startMsgId)
                .setEndMsgId(endId == null ? "" : endId)
                .setRequestId(requestId == null ? "" : requestId)
                .setIsLoadNew(isLoadNew)
                .setWithFrom(!isLoadLabel)
                .setGroupId(groupId == null ? "" : groupId)
                .build();
        commandMessage = commandBuilder.setType(CommandMessage.Type.SYNC).setSyncCommand(syncCommand).build();
    }

    @Override
    public String getLogMsg() {
        // Only non-empty ids are listed, each followed by ", "; isLoadNew and withFrom always
        // appear. Example: groupId g1, startMsgId s1, an empty end id, requestId r1, isLoadNew
        // true and isLoadLabel false give [groupId:g1, startId:s1, requestId:r1, isLoadNew:true,
        // withFrom:true].
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        String groupId = syncCommand.getGroupId();
        if (!TextUtils.isEmpty(groupId)) {
            builder.append("groupId:").append(groupId).append(", ");
        }
        String startMsgId = syncCommand.getStartMsgId();
        if (!TextUtils.isEmpty(startMsgId)) {
            builder.append("startId:").append(startMsgId).append(", ");
        }
        String endMsgId = syncCommand.getEndMsgId();
        if (!TextUtils.isEmpty(endMsgId)) {
            builder.append("endId:").append(endMsgId).append(", ");
        }

        String requestId = syncCommand.getRequestId();
        if (!TextUtils.isEmpty(requestId)) {
            builder.append("requestId:").append(requestId).append(", ");
        }

        builder.append("isLoadNew:").append(syncCommand.getIsLoadNew()).append(", ")
                .append("withFrom:").append(syncCommand.getWithFrom())
                .append("]");
        return builder.toString();
    }

    @Override
    public int getMsgSubType() {
        // Reports the sync type's protobuf enum number, which tells apart packets sharing the
        // outer CommandMessage type; -1 is returned only if syncCommand is unset.
        if (syncCommand != null) {
            return syncCommand.getTypeValue();
        }
        return super.getMsgSubType();
    }
}
