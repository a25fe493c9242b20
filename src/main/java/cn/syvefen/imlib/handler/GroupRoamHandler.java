/*
 * Tracks each roam request from send to reply. loadRoamMsgs stores a RequestHolder under a new
 * request id, sends a SyncPacket and starts a 3-second timeout. handleMessages matches each reply
 * back to its holder, stores the deduplicated messages and reports them to the listener, then
 * narrows or deletes the gap marker message. requestMap is the only shared state, and whichever of
 * the reply and the timeout removes an entry first is the one that reports.
 */
package cn.syvefen.imlib.handler;

import android.text.TextUtils;

import cn.syvefen.imlib.StatusCode;
import cn.syvefen.imlib.connection.ConnectionManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.RoamListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.packet.command.SyncPacket;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.DataUtils;
import cn.syvefen.imlib.utils.LogUtil;

import com.quarolor.im.protos.CommandMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupRoamHandler extends HandlerAdapter {
    /**
     * Keys in a gap message's dataMap that bound its unfetched range; GroupSyncHandler writes the
     * same keys, and the values are compared as decimal longs.
     */
    public static final String gapOldestId = "gapOldestId";
    public static final String gapNewestId = "gapNewestId";

    /**
     * Context kept until a reply or the timeout claims it; isDown picks which gap bound moves and
     * which end of the batch the gap's time comes from.
     */
    private static class RequestHolder {
        RoamListener listener;
        ImMessage gapMessage;
        boolean isDown;
        /**
         * 是否在当前群
         */
        boolean isInGroup;

        public RequestHolder(RoamListener listener, ImMessage gapMessage, boolean isDown, boolean isInGroup) {
            this.listener = listener;
            this.gapMessage = gapMessage;
            this.isDown = isDown;
            this.isInGroup = isInGroup;
        }
    }

    /**
     * Concurrent map because the timeout task removes entries from an I/O thread.
     */
    private final ConcurrentHashMap<String, RequestHolder> requestMap = new ConcurrentHashMap<>();

    @Override
    public void handleMessages(List<CommandMessage> messageList) {
        for (CommandMessage command : messageList) {
            handleMessageList(command.getGroupRoamCommand().getCommandMessageList(),
                    command.getGroupRoamCommand().getRequestId(), command.getGroupRoamCommand().getStartMsgId(), command.getGroupRoamCommand().getEndMsgId());
        }
    }

    /**
     * @param requestId   漫游请求ID
     */
    private void handleMessageList(List<CommandMessage> commandMessageList, String requestId, String startMsgId, String endMsgId) {
        LogUtil.log("收到消息 GROUP_ROAM, requestid=" + requestId);
        // Removing the entry claims the request, so a reply arriving after the timeout, or a
        // second reply, finds nothing and is dropped.
        RequestHolder holder = requestMap.remove(requestId);
        if (holder == null) return;
        // Both bounds empty means nothing more to roam, so the listener gets ROAM_NO_MORE and the
        // gap marker is deleted.
        if (TextUtils.isEmpty(startMsgId) && TextUtils.isEmpty(endMsgId)) {
            if (holder.listener != null)
                holder.listener.onRoamMsgReceive(StatusCode.ROAM_NO_MORE, null);
            if (holder.gapMessage != null) {
                ChatDbManager.getInstance().delete(holder.gapMessage);
            }
            return;
        }
        // LinkedHashMap keeps server order and keeps only the first copy of a msgId in the batch.
        Map<String, ImMessage> temp = new LinkedHashMap<>();
        for (CommandMessage temp1 : commandMessageList) {
            LogUtil.log("收到消息 ROAM, 一条群聊消息, msgId=" + temp1.getCmdId());
            ImMessage message = ChatGroupHandler.convert(temp1);
            // 1. 漫游的消息要去重：数据库里已存在且在当前群聊时跳过
            if (ChatDbManager.getInstance().isExist(1, message.msgId) && holder.isInGroup) {
                continue;
            }
            // 2. 同一批漫游消息内去重
            if (temp.containsKey(message.msgId)) {
                continue;
            }
            temp.put(message.msgId, message);
        }
        final List<ImMessage> roamList = new ArrayList<>(temp.values());
        // Messages are stored only while the user is in the group; otherwise they reach the
        // listener without being saved.
        if (roamList.size() > 0 && holder.isInGroup) {
            ChatDbManager.getInstance().put(1, roamList);
            LogUtil.log("GROUP 保存数据库完成 回调给上层" + roamList.size() + "条消息");
        }
        if (holder.listener != null) {
            if (roamList.size() > 0) {
                holder.listener.onRoamMsgReceive(StatusCode.ROAM_SUCCESS, roamList);
            } else {
                // ROAM_NULL gets an empty list, not null, for example when every message was
                // already stored.
                holder.listener.onRoamMsgReceive(StatusCode.ROAM_NULL, roamList);
            }
        }


        //更新gap消息
        if (holder.gapMessage != null && commandMessageList.size() > 0) {
            if (!holder.isDown) {
                holder.gapMessage.getGroupMsg().dataMap.put(gapNewestId, startMsgId);
            } else {
                holder.gapMessage.getGroupMsg().dataMap.put(gapOldestId, endMsgId);
            }
            String gapOldestId1 = holder.gapMessage.getGroupMsg().dataMap.get(gapOldestId);
            String gapNewestId1 = holder.gapMessage.getGroupMsg().dataMap.get(gapNewestId);
            if (!(TextUtils.isEmpty(gapOldestId1) || TextUtils.isEmpty(gapNewestId1)) && Long.parseLong(holder.gapMessage.getGroupMsg().dataMap.get(gapOldestId)) < Long.parseLong(holder.gapMessage.getGroupMsg().dataMap.get(gapNewestId))) {
                // 区间未交叉，更新gap消息的时间戳
                holder.gapMessage.serverTime = holder.isDown ? commandMessageList.get(commandMessageList.size() - 1).getGroupCommand().getTimestamp() + 1 : commandMessageList.get(0).getGroupCommand().getTimestamp() - 1;
                ChatDbManager.getInstance().update(holder.gapMessage);
                LogUtil.log("更新gap消息成功：" + holder.gapMessage.serverTime);
            } else {
                ChatDbManager.getInstance().delete(holder.gapMessage);
                LogUtil.log("标记区间交叉，删除gap消息");
            }
            //删除漫游区间内的gap消息
            if (commandMessageList.size() > 0) {
                long start = commandMessageList.get(0).getGroupCommand().getTimestamp();
                long end = commandMessageList.get(commandMessageList.size() - 1).getGroupCommand().getTimestamp();
                String groupId = commandMessageList.get(0).getGroupCommand().getGroupId();
                // Also deletes this group's other gap markers timed between the batch's first and
                // last timestamps, since that span has now been fetched.
                int size = (int) ChatDbManager.getInstance().deleteGapMessage(groupId, start, end);
                LogUtil.log("删除gap消息" + size + "个");
            }
        }
    }

    public void loadRoamMsgs(ImMessage message, String groupId, String startMsgId, String endMsgId,
                             boolean isDown, boolean isInGroup, RoamListener listener) {
        String requestId = DataUtils.generateMsgId();
        // Stored before sending, so a fast reply can already find the holder.
        requestMap.put(requestId, new RequestHolder(listener, message, isDown, isInGroup));
        ConnectionManager.getInstance().sendPacket(new SyncPacket(groupId, startMsgId, endMsgId, requestId, isDown, isInGroup));
        // After 3000 ms the entry is removed. If the reply already claimed it, nothing is
        // reported; otherwise the listener gets ROAM_ERROR_TIMEOUT with null. An interrupted sleep
        // only runs this check early.
        AsyncUtils.runOnIoThread(() -> {
            try {
                // 超时
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            RequestHolder holder1 = requestMap.remove(requestId);
            if (holder1 != null && listener != null) {
                listener.onRoamMsgReceive(StatusCode.ROAM_ERROR_TIMEOUT, null);
            }
        });
    }
}
