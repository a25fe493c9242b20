/*
 * Recalls a group chat message by rewriting the local copy as a recall notice and then sending a
 * recall message to the group. That recall message is not saved to the database and names the
 * withdrawn message's id. A single shared instance comes from a lazy holder class.
 */
package cn.syvefen.immid;

import android.text.TextUtils;

import cn.syvefen.android.component.cg.groupChat.utils.GroupImStringUtil;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.GroupManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.imlib.utils.LogUtil;

import java.util.HashMap;

public class BGroupManager {
    /**
     * The holder class is loaded, and the instance built, on the first getInstance call.
     */
    private static class SingletonHolder {
        static BGroupManager manager = new BGroupManager();
    }

    public static BGroupManager getInstance() {
        return SingletonHolder.manager;
    }

    private BGroupManager() {

    }


    /**
     * 本地撤回
     */
    public void withDrawLocal(ImMessage imMessage, Conversation conversation, HashMap<String, String> userInfoMap, String recallType) {
        // Only group messages of type 10 that carry a group payload pass this check; anything else
        // returns before the conversation is touched.
        if (!(imMessage != null && imMessage.getMsgType() == 10 && imMessage.getGroupMsg() != null)) {
            LogUtil.log("消息撤回失败，参数错误");
            return;
        }
        imMessage.getGroupMsg().type = 1008;
        String text = GroupImStringUtil.getRecallLocalText(imMessage);
        imMessage.getGroupMsg().text = text;
        //本地更新
        conversation.updateMessage(imMessage);
        conversation.updateLastMsgText(text);
        //通知对方我已撤回
        GroupMsg imMsgRequest = new GroupMsg();
        imMsgRequest.type = 1008;
        imMsgRequest.saveDb = false;
        imMsgRequest.groupId = imMessage.getGroupMsg().groupId;
        imMsgRequest.userId = imMessage.getGroupMsg().userId;
        imMsgRequest.offlinePushType = 2;
        imMsgRequest.dataMap = new HashMap<>();
        // The msgId identifies the recalled message, and recallType is added only when it is
        // non-empty.
        imMsgRequest.dataMap.put("msgId", imMessage.getMsgId());
        if (!TextUtils.isEmpty(recallType)) {
            imMsgRequest.dataMap.put("recallType", recallType);
        }
        imMsgRequest.userInfoMap = userInfoMap;
        // Sending comes after the local update, so the local copy is already rewritten by the time
        // the request goes out.
        ImMessage imMessageRecall = ImMessage.createGroupSendMsg(imMsgRequest, imMsgRequest.groupId);
        GroupManager.getInstance().sendMessage(imMessageRecall);
    }
}
