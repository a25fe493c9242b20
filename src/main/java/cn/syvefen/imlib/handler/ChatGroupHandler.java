/*
 * Turns a batch of group command messages into ImMessage objects, drops repeats, and persists them
 * together with per-group session records. handleMessages runs each message through handleMessage,
 * which fills a message map and a session map shared across the batch. Sessions and messages are
 * then written once each, and listeners are notified on the UI thread. Seen ids are kept in a
 * persistent MMKV store per logged-in user.
 */
package cn.syvefen.imlib.handler;

import androidx.collection.ArrayMap;

import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.business.LastMsgUtils;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.CommandMessage;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊消息处理
 *
 */
public class ChatGroupHandler extends HandlerAdapter {

    /**
     * One MMKV store per user id, so seen-message ids of different accounts stay apart.
     */
    private static final Map<String, MMKV> mmkvMaps = new HashMap<>();

    /**
     * 转化为IMMessage
     */
    public static ImMessage convert(CommandMessage commandMessage) {
        return ImMessage.createGroupReceiveMsg(GroupMsg.convert(commandMessage.getGroupCommand()), commandMessage);
    }

    /**
     * Returns true if msgId was seen before; otherwise it records the id and returns false. Above
     * 300 entries, all keys except the last 50 from allKeys are removed first. For example, 301
     * keys means 251 removals, and adding the new id leaves 51.
     */
    private static boolean filterSameMsg(String msgId) {
        if (!mmkvMaps.containsKey(ImStaticHolder.getUserId())) {
            mmkvMaps.put(ImStaticHolder.getUserId(), MMKV.mmkvWithID("ring_im_chat_group_" + ImStaticHolder.getUserId()));
        }
        MMKV mmkv = mmkvMaps.get(ImStaticHolder.getUserId());
        if (mmkv != null && mmkv.containsKey(msgId)) {
            return true;
        }
        if (mmkv != null && mmkv.count() > 300) {
            String[] keys = mmkv.allKeys();
            if (keys != null) {
                int want = keys.length - 50;
                for (int i = 0; i < want; i++) {
                    mmkv.remove(keys[i]);
                }
            }
        }
        if (mmkv != null) {
            mmkv.putString(msgId, "");
        }
        return false;
    }

    public static void handleMessage(CommandMessage commandMessage, Map<String, ChatSessionDb> chatSessionDbMap,
                                     Map<String, ImMessage> imMessageMap) {
        LogUtil.log("收到消息 GROUP, messageId=" + commandMessage.getCmdId() + ", type=" + commandMessage.getGroupCommand().getType());
        ImMessage imMessage = convert(commandMessage);

        String sessionId = imMessage.getGroupMsg().groupId;

        // The id is stored persistently before anything is saved, so from now on a redelivery of
        // it is dropped.
        if (filterSameMsg(imMessage.msgId)) {
            return;
        }
        if (imMessageMap.containsKey(imMessage.msgId)) {
            return;
        }
        // LinkedHashMap keeps arrival order, which is the order in which messages are saved and
        // handed to listeners.
        imMessageMap.put(imMessage.msgId, imMessage);

        // Messages without saveDb skip the session updates but stay in imMessageMap, so they are
        // still saved by put and delivered to listeners.
        if (imMessage.getGroupMsg().saveDb) {
            // 修改内存会话
            Conversation conversation = ChatManager.getInstance().getConversation(imMessage.getTo(), 1);
            if (conversation != null) {
                conversation.addMemoryMessage(imMessage, true);

                // Unread counts grow only for messages from other users whose offlinePushType is
                // 0.
                if (!imMessage.getGroupMsg().userId.equals(ImStaticHolder.getUserId())) {
                    if (imMessage.getGroupMsg().offlinePushType == 0) {
                        conversation.addUnreadCount();
                    }
                }

                // Only showType 0 messages move the session time and the last-message text.
                if (imMessage.getGroupMsg().showType == 0) {
                    conversation.updateSessionTimeAndLastMsgMemory(imMessage.getServerTime(), LastMsgUtils.getMessageDigest(imMessage));
                }
            }

            ChatSessionDb chatSessionDb = chatSessionDbMap.get(sessionId);
            // A session already met in this batch is reused. One loaded from the database has its
            // unread count zeroed, so the stored record carries only this batch's increments.
            if (chatSessionDb == null) {
                chatSessionDb = ChatDbManager.getInstance().qureySession(sessionId);
                if (chatSessionDb != null) {
                    chatSessionDb.unReadCount = 0L;
                }
            }

            if (chatSessionDb == null) {
                // No stored session exists, so a chat type 1 record is created for this group and
                // owned by the current user.
                chatSessionDb = new ChatSessionDb();
                chatSessionDb.sessionId = imMessage.getGroupMsg().groupId;
                chatSessionDb.userId = ImStaticHolder.getUserId();
                chatSessionDb.toUserId = imMessage.getGroupMsg().groupId;
                chatSessionDb.chatType = 1;
                chatSessionDb.timestamp = imMessage.getServerTime();
            }

            if (imMessage.getGroupMsg().showType == 0) {
                chatSessionDb.timestamp = imMessage.getServerTime();
                chatSessionDb.lastMsgText = LastMsgUtils.getMessageDigest(imMessage);
            }

            if (!imMessage.getGroupMsg().userId.equals(ImStaticHolder.getUserId())) {
                if (imMessage.getGroupMsg().offlinePushType == 0) {
                    chatSessionDb.unReadCount += 1;
                }
            }
            chatSessionDbMap.put(sessionId, chatSessionDb);
        }
    }

    /**
     * Posts one task to the UI thread that passes the same list to every registered MsgListener.
     */
    public static void notifyUi(List<ImMessage> messages) {
        // 回调监听
        AsyncUtils.runOnUiThread(new RunnableWrapper(() -> {
            for (MsgListener msgListener : ImManager.getInstance().getMsgListeners()) {
                msgListener.onGroupChatMsgReceive(messages);
            }
        }));
    }

    @Override
    public void handleMessages(List<CommandMessage> messages) {
        Map<String, ImMessage> imMessageMap = new LinkedHashMap<>();
        Map<String, ChatSessionDb> chatSessionDbMap = new ArrayMap<>();
        for (CommandMessage commandMessage : messages) {
            handleMessage(commandMessage, chatSessionDbMap, imMessageMap);
        }

        // Sessions are written in one call after the whole batch, and only if some saveDb message
        // produced a record.
        if (chatSessionDbMap.size() != 0) {
            ChatDbManager.getInstance().putSessions(chatSessionDbMap);
        }

        if (imMessageMap.size() > 0) {
            List<ImMessage> sessionMessages = new ArrayList<>(imMessageMap.values());
            // Messages are saved with type 1 before notifyUi is called; an empty batch saves and
            // notifies nothing.
            ChatDbManager.getInstance().put(1, sessionMessages);
            LogUtil.log("GROUP 保存数据库完成 回调给上层" + sessionMessages.size() + "条消息");
            notifyUi(sessionMessages);
        }
    }
}
