/*
 * Stores a group sync reply group by group and decides whether syncing goes on. Each group that
 * returned messages passes through ChatGroupHandler into sessions and messages, and the UI is
 * told. A batch that reaches maxCount also leaves a gap marker for the range before it that was
 * not fetched. The groups that returned nothing decide the next step: another sync, a stop, or the
 * final fin.
 */
package cn.syvefen.imlib.handler;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.syvefen.imlib.connection.ConnectionManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.packet.command.GroupFinPacket;
import cn.syvefen.imlib.packet.command.groupsync.GroupSyncPack;
import cn.syvefen.imlib.utils.LogUtil;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupSyncInfo;
import com.quarolor.im.protos.MsgFin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GroupSyncHandler extends HandlerAdapter {

    @Override
    public void handleMessage(CommandMessage packet) {
        List<GroupSyncInfo> groupSyncInfos = packet.getGroupSyncCommand().getGroupSyncInfosList();
        List<GroupSyncInfo> continueGroupSyncInfoList = new ArrayList<>();
        LogUtil.log("收到消息 GROUP_SYNC");
        for (GroupSyncInfo item : groupSyncInfos) {
            List<CommandMessage> list = item.getMessagesList();
            if (list.size() > 0) {
                LogUtil.log("同步一个群：" + item.getGroupId());
                Map<String, ImMessage> temp = new LinkedHashMap<>();
                Map<String, ChatSessionDb> sessionList = new ArrayMap<>();
                // A full batch means messages remain before it. The gap sits one unit before the
                // batch's first timestamp, bounded below by the local newest acceptedMsgId (or the
                // reply's endMsgId if there is none) and above by the first message's accepted id.
                if (list.size() >= item.getMaxCount()) {
                    //同步到的消息量达到上限，说明还有消息,需要生成新的gap消息
                    ImMessage newestMessage = ChatDbManager.getInstance().queryLast(1, item.getGroupId());
                    String historyStamp = item.getEndMsgId();
                    if (newestMessage != null && !TextUtils.isEmpty(newestMessage.acceptedMsgId))
                        historyStamp = newestMessage.acceptedMsgId;
                    ImMessage gapMessage = ImMessage.createGroupGapMsg(item.getGroupId(), list.get(0).getGroupCommand().getTimestamp() - 1);
                    gapMessage.getGroupMsg().dataMap.put(GroupRoamHandler.gapOldestId, historyStamp);
                    gapMessage.getGroupMsg().dataMap.put(GroupRoamHandler.gapNewestId, list.get(0).getAcceptedMsgId());
                    ChatDbManager.getInstance().put(gapMessage);
                }
                for (CommandMessage packet1 : list) {
                    // ChatGroupHandler fills sessionList and temp for this group.
                    ChatGroupHandler.handleMessage(packet1, sessionList, temp);
                }
                if (sessionList.size() != 0) {
                    /* 保存chat session消息 */
                    ChatDbManager.getInstance().putSessions(sessionList);
                }

                if (temp.size() > 0) {
                    final List<ImMessage> roamList = new ArrayList<>(temp.values());
                    ChatDbManager.getInstance().put(1, roamList);
                    LogUtil.log("GROUP 保存数据库完成 回调给上层" + roamList.size() + "条消息");
                    ChatGroupHandler.notifyUi(roamList);
                }
            } else {
                continueGroupSyncInfoList.add(item);
            }
        }
        // If no group had messages, including an empty reply, syncing stops so it cannot loop. If
        // only some groups were empty, the sync is sent again for just those groups. If every
        // group had messages, the group fin is set to DONE and a fin goes out with the last stored
        // group message's accepted id and server time.
        if (continueGroupSyncInfoList.size() == groupSyncInfos.size()) {
            //没有同步到有消息的群，停止同步过程
            LogUtil.log("没有同步到有消息的群，停止同步过程，防止无限循环");
        } else if (continueGroupSyncInfoList.size() > 0) {
            //继续查询所有未查询完的群
            ConnectionManager.getInstance().sendPacket(
                    new GroupSyncPack(continueGroupSyncInfoList));
            AckHandler.doDelayStatusChange();
        } else {
            AckHandler.setGroupFinStatus(MsgFin.Status.DONE);
            LogUtil.log("群消息同步完成");
            // 同步完成后，用最后一条群消息发送fin
            ImMessage chatGroupMsg = ChatDbManager.getInstance().queryLast(1);
            if (chatGroupMsg != null) {
                // No fin is sent when no group message is stored.
                ConnectionManager.getInstance().sendPacket(new GroupFinPacket(chatGroupMsg.acceptedMsgId, chatGroupMsg.serverTime + ""));
            }
        }
    }
}
