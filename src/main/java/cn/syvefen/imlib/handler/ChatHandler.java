/*
 * Turns a batch of single-chat CommandMessages into stored messages, session rows and listener
 * callbacks. handleMessages walks the batch once and sorts each command into one of three paths.
 * Read receipts and snapshot commands go to one list. Typing, recall, ext, report and some
 * media-call commands go to a second list. The rest are deduplicated, converted, filtered to the
 * logged-in user, added to any in-memory conversation, and merged into one ChatSessionDb row per
 * peer. After the loop, sessions are written first, then messages; quoted originals are then
 * looked up and listeners are notified on the UI thread, and each command list goes to
 * ChatManager.handleCmdMsg before its own UI notification.
 */
package cn.syvefen.imlib.handler;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.melvono.lib.ring_interface.main.IFlutterService;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.business.LastMsgUtils;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.ImMessageConverter;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.imlib.utils.IMCrashHelper;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no fields of its own, so all batch state lives in locals of handleMessages and in the
 * managers it calls.
 */
public class ChatHandler extends HandlerAdapter {

    /**
     * 处理CmdMsg
     *
     * @param commandMessage msg
     */
    private ImMessage convertCmdDispatchMsgs(CommandMessage commandMessage) {
        MsgCommand msgCommand = commandMessage.getMsgCommand();
        //判断消息来源和去向
        String fromUserId = msgCommand.getFrom();
        String fromToUserId = msgCommand.getTo();
        // The peer is the other party: when the logged-in user sent the command it is the
        // receiver, otherwise the sender. For example, from=A and to=B with current user A gives
        // peer B.
        String remoteUserId;
        ChatMessage baseChatMessage;
        //判断是发送消息还是接收消息
        if (fromUserId.equals(ImStaticHolder.getUserId())) {
            remoteUserId = fromToUserId;
        } else {
            remoteUserId = fromUserId;
        }
        baseChatMessage = ChatMessage.create(remoteUserId);
        // Maps the command type onto a numeric chat msgType; types not listed leave msgType unset
        // but are still wrapped and returned.
        switch (commandMessage.getMsgCommand().getType()) {
            case INPUTSTART://开始输入
                baseChatMessage.setMsgType(22);
                // The bubble value is copied only when the command carries that key, so a typing
                // message without one has no bubble trans ext.
                if (msgCommand.containsExtMap("bubble")) {
                    baseChatMessage.putTransExt("bubble", msgCommand.getExtMapMap().get("bubble"));
                }
                break;
            case INPUTEND://结束输入
                baseChatMessage.setMsgType(23);
                break;
            case RECALL:
                baseChatMessage.setMsgType(9);
                // A recall copies the whole command ext map into trans ext, so whatever identifies
                // the recalled message is passed through unchanged.
                baseChatMessage.putAllTransExtMap(msgCommand.getExtMapMap());
                break;
            case EXT_CMD:
                baseChatMessage.setMsgType(29);
                baseChatMessage.setMsgContent(new ExtChatMsg(
                        commandMessage.getMsgCommand().getExtChatMessage().getContent(),
                        commandMessage.getMsgCommand().getExtChatMessage().getType()));
                break;
            case REPORT:
                baseChatMessage.setMsgType(20);
                break;
            case MEDIACALL: {
                // For calls the msgType is chosen by convertCall rather than here, and the command
                // ext map is merged in afterwards.
                ImMessageConverter.convertCall(baseChatMessage, commandMessage);
                baseChatMessage.putAllTransExtMap(commandMessage.getMsgCommand().getExtMapMap());
                break;
            }
            default:
                break;
        }
        // Always wrapped as a received message, whichever side sent it; convertCmdUnDispatchMsg is
        // the path that distinguishes self-sent commands.
        return ImMessage.createChatReceiveMsg(baseChatMessage, commandMessage);
    }

    /**
     * 处理同步CmdMsg
     *
     * @param commandMessage msg
     */
    private ImMessage convertCmdUnDispatchMsg(CommandMessage commandMessage) {
        MsgCommand msgCommand = commandMessage.getMsgCommand();
        //判断消息来源和去向
        String fromUserId = msgCommand.getFrom();
        String fromToUserId = msgCommand.getTo();
        String remoteUserId;
        ChatMessage baseChatMessage;
        //判断是发送消息还是接收消息
        if (fromUserId.equals(ImStaticHolder.getUserId())) {
            remoteUserId = fromToUserId;
        } else {
            remoteUserId = fromUserId;
        }
        // Same peer rule as the dispatch path, but the wrapper depends on direction: a self-sent
        // command becomes a send message addressed to the 'to' id, and anything else becomes a
        // received message built from the raw command.
        baseChatMessage = ChatMessage.create(remoteUserId);
        //判断是发送消息还是接收消息
        ImMessage imMessage = fromUserId.equals(ImStaticHolder.getUserId()) ?
                ImMessage.createChatSendMsg(baseChatMessage, msgCommand.getTo()) :
                ImMessage.createChatReceiveMsg(baseChatMessage, commandMessage);
        // Maps READALL to 24, READ to 25 and SNAPCHAT to 26; the snapshot payload goes into ext
        // under "SNAPCHAT" rather than into trans ext.
        switch (commandMessage.getMsgCommand().getType()) {
            case READALL:
                baseChatMessage.setMsgType(24);
                break;
            case READ:
                baseChatMessage.setMsgType(25);
                break;
            case SNAPCHAT:
                baseChatMessage.setMsgType(26);
                baseChatMessage.putExt("SNAPCHAT", msgCommand.getSnapChatMessage());
                break;
            default:
                break;
        }
        return imMessage;
    }


    /**
     * 该消息是否需要未读
     *
     * @param msg msg
     */
    private static boolean needToUnread(ImMessage msg) {
        // A message without a chat body never counts as unread.
        if (msg.getChatMessage() == null) {
            return false;
        }
        // Counts as unread unless the msgShowType trans ext is exactly "1"; an absent value, "0"
        // or any other string returns true.
        if (msg.getChatMessage().getStringTransExt("msgShowType") == null ||
                !"1".equals(msg.getChatMessage().getStringTransExt("msgShowType"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts to the UI thread and calls each listener in getMsgListeners order; unlike notifyUi,
     * there is no per-listener catch here.
     */
    private void notifyCmdUi(final List<ImMessage> cmdMsgs) {
        AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                for (MsgListener listener : ImManager.getInstance().getMsgListeners()) {
                    listener.onCmdMsgReceive(cmdMsgs);
                }
            }
        }));
    }

    /**
     * Tells listeners only to refresh and passes no messages; it is used for the read and snapshot
     * command list.
     */
    private void notifyRefreshUi() {
        AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                for (MsgListener listener : ImManager.getInstance().getMsgListeners()) {
                    listener.onRefreshUi();
                }
            }
        }));
    }

    /**
     * Each listener call is wrapped, so a throwing listener is reported to IMCrashHelper and the
     * remaining listeners still run. After that, Flutter is asked to refresh if that service is
     * registered.
     */
    private void notifyUi(final List<ImMessage> msgs) {
        AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                for (MsgListener listener : ImManager.getInstance().getMsgListeners()) {
                    try {
                        listener.onChatMsgReceive(msgs);
                    } catch (Throwable e) {
                        IMCrashHelper.processCrashException(e);
                    }
                }
                IFlutterService service = RingRouter.instance().service(IFlutterService.class);
                if (service != null) {
                    service.notifyFlutterRefresh();
                }
            }
        }));
    }

    /**
     * Builds extInfo for a session whose conversation is not in memory. Only chatIMSource is kept,
     * so an extMap of {chatIMSource: x, other: y} becomes the JSON of {chatIMSource: x}. It
     * returns null when there is no chat body or no such key.
     */
    private String processConversationInfo(ImMessage imMessage) {
        if (imMessage.getChatMessage() != null) {
            Map<String, String> map = new HashMap<>();
            if (imMessage.getChatMessage().extMap.containsKey("chatIMSource")) {
                map.put("chatIMSource", imMessage.getChatMessage().extMap.get("chatIMSource"));
            }
            if (!map.isEmpty()) {
                return GsonUtils.entityToJson(map);
            }
        }
        return null;
    }

    /**
     * 查询引用的原消息
     *
     * @param imMessages 消息
     * @return 0
     */
    private int processImMessageQuote(List<ImMessage> imMessages) {
        // For each message whose quoteOriginMsgId trans ext is non-empty, loads that original from
        // single-chat storage (type 0) into quoteMsg. Messages without the key are left as they
        // are. It is called only after the batch has been stored.
        for (ImMessage imMessage : imMessages) {
            String quoteMsgId = imMessage.getChatMessage().getStringTransExt("quoteOriginMsgId");
            if (TextUtils.isEmpty(quoteMsgId)) {
                continue;
            }
            imMessage.quoteMsg = ChatDbManager.getInstance().query(quoteMsgId, 0);
        }
        // The result is a constant; callers learn nothing from it.
        return 0;
    }

    /**
     * 处理消息
     *
     * @param msgList  消息集合
     * @param fromSync 是否离线消息
     */
    @Override
    public void handleMessages(List<CommandMessage> msgList, boolean fromSync) {
        // Locals are allocated only when first needed. insertMap is a LinkedHashMap keyed by
        // msgId, so it keeps arrival order and drops repeats within the batch. sessionDbMap merges
        // many messages to the same peer into one row.
        Map<String, ImMessage> insertMap = null;
        ArrayMap<String, ChatSessionDb> sessionDbMap = null;
        List<ImMessage> cmdMsgs = null;
        List<ImMessage> unDispatchMsgs = null;
        for (int i = 0; i < msgList.size(); i++) {
            CommandMessage commandMessage = msgList.get(i);
            // A command missing either the from or the to id is skipped before logging or routing;
            // the empty if-branch exists only so the else can continue.
            if (!TextUtils.isEmpty(commandMessage.getMsgCommand().getFrom()) &&
                    !TextUtils.isEmpty(commandMessage.getMsgCommand().getTo())) {
            } else {
                //过滤脏数据
                continue;
            }
            LogUtil.log("收到消息 MSG, messageId=" + commandMessage.getCmdId() + ", type=" + commandMessage.getMsgCommand().getTypeValue());
            boolean needDispatch = false;
            //先进行特殊情况分发通知
            switch (commandMessage.getMsgCommand().getType()) {
                case READALL:
                case READ:
                case SNAPCHAT: {
                    if (unDispatchMsgs == null) {
                        unDispatchMsgs = new ArrayList<>();
                    }
                    unDispatchMsgs.add(convertCmdUnDispatchMsg(commandMessage));
                    needDispatch = true;
                }
                break;
                case INPUTSTART:
                case INPUTEND:
                case RECALL:
                case EXT_CMD:
                case REPORT: {
                    if (cmdMsgs == null) {
                        cmdMsgs = new ArrayList<>();
                    }
                    cmdMsgs.add(convertCmdDispatchMsgs(commandMessage));
                    needDispatch = true;
                }
                break;
                case MEDIACALL: {
                    // A call is handled as a command only when its call type value is 0 or its
                    // call message type is 2 to 7. For example, call type 1 with message type 1
                    // falls through and is stored as an ordinary message.
                    if (commandMessage.getMsgCommand().getCallMessage().getCallTypeValue() == 0 ||
                            commandMessage.getMsgCommand().getCallMessage().getTypeValue() == 2 ||
                            commandMessage.getMsgCommand().getCallMessage().getTypeValue() == 3 ||
                            commandMessage.getMsgCommand().getCallMessage().getTypeValue() == 4 ||
                            commandMessage.getMsgCommand().getCallMessage().getTypeValue() == 6 ||
                            commandMessage.getMsgCommand().getCallMessage().getTypeValue() == 5 ||
                            commandMessage.getMsgCommand().getCallMessage().getTypeValue() == 7) {
                        if (cmdMsgs == null) {
                            cmdMsgs = new ArrayList<>();
                        }
                        cmdMsgs.add(convertCmdDispatchMsgs(commandMessage));
                        needDispatch = true;
                    }
                }
                break;
            }
            if (needDispatch) {
                continue;
            }

            //如果已经处理过 则直接过掉
            //处理message
            if ((insertMap != null && insertMap.containsKey(commandMessage.getCmdId())) ||
                    ChatDbManager.getInstance().isExist(0, commandMessage.getCmdId())) {
                continue;
            }
            ImMessage localMessage = ImMessageConverter.convert(commandMessage);
            // Commands the converter cannot map come back null and are dropped silently.
            if (localMessage == null) {
                continue;
            }
            // When no user is logged in, or the message is neither from nor to that user, it is
            // logged, traced as filterMessageSuc with both ids, and dropped.
            String fromUserId = localMessage.from;
            String fromToUserId = localMessage.to;
            //过滤
            if (TextUtils.isEmpty(ImStaticHolder.getUserId()) ||
                    (!ImStaticHolder.getUserId().equals(fromUserId) && !ImStaticHolder.getUserId().equals(fromToUserId))) {
                //打印日志 并上报埋点
                LogUtil.log("当前消息被过滤：当前登录：" + ImStaticHolder.getUserId() + "==== from：" + fromUserId + "== to：" + fromToUserId);
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("cUid", ImStaticHolder.getUserId());
                paramsMap.put("from", fromUserId);
                paramsMap.put("to", fromToUserId);
                ImStaticHolder.traceLog("pef", "filterMessageSuc", paramsMap);
                continue;
            }
            //插入列表 准备插入数据库
            if (insertMap == null) {
                insertMap = new LinkedHashMap<>();
            }
            // Marks messages from offline sync in ext so later consumers can tell them from live
            // ones.
            if (fromSync) {
                localMessage.putExt(PushHandler.KEY_IS_FROM_SYNC, true);
            }
            insertMap.put(localMessage.getMsgId(), localMessage);
            //内存添加或者更新
            String conversationInfo = null;
            // If the peer's conversation is loaded, memory is updated directly and no extInfo is
            // built; otherwise processConversationInfo fills extInfo for the new session row.
            Conversation conversation = ChatManager.getInstance().getConversation(fromUserId.equals(ImStaticHolder.getUserId()) ? fromToUserId : fromUserId);
            if (conversation != null) {
                conversation.addMemoryMessage(localMessage, true);
                // Only incoming messages that pass needToUnread raise the in-memory count, and
                // each such message triggers its own Flutter refresh.
                if (fromToUserId.equals(ImStaticHolder.getUserId())) {
                    if (needToUnread(localMessage)) {
                        conversation.addUnreadCount();
                        IFlutterService service = RingRouter.instance().service(IFlutterService.class);
                        if (service != null) {
                            service.notifyFlutterRefresh();
                        }
                    }
                }
                conversation.updateSessionTimeAndLastMsgMemory(localMessage.getServerTime(), LastMsgUtils.getMessageDigest(localMessage));
            } else {
                conversationInfo = processConversationInfo(localMessage);
            }
            if (sessionDbMap == null) {
                sessionDbMap = new ArrayMap<>();
            }
            // A row created earlier in this batch is reused. A new row gets the current user, the
            // peer as toUserId and chat type 0. Each message then overwrites timestamp and
            // lastMsgText, so the last message in batch order wins, while unReadCount gains 1 per
            // counted incoming message; for example, three counted messages from one peer add 3.
            String sessionId = ChatMessage.createSessionId(fromUserId.equals(ImStaticHolder.getUserId()) ? fromToUserId : fromUserId);
            ChatSessionDb sessionDb = null;
            if (sessionDbMap.containsKey(sessionId)) {
                sessionDb = sessionDbMap.get(sessionId);
            } else {
                sessionDb = new ChatSessionDb();
                sessionDb.sessionId = sessionId;
                sessionDb.userId = ImStaticHolder.getUserId();
                sessionDb.toUserId = fromToUserId.equals(ImStaticHolder.getUserId()) ? fromUserId : fromToUserId;
                sessionDb.chatType = 0;
            }
            sessionDb.timestamp = localMessage.getServerTime();
            sessionDb.lastMsgText = LastMsgUtils.getMessageDigest(localMessage);
            // This check reads 'to' from the raw command, whereas the memory update above uses the
            // converted message's 'to'.
            if (commandMessage.getMsgCommand().getTo().equals(ImStaticHolder.getUserId())) {
                if (needToUnread(localMessage)) {
                    sessionDb.unReadCount += 1;
                }
            }
            // extInfo is written only when new conversation info was built; otherwise the row's
            // existing value is left in place.
            if (!TextUtils.isEmpty(conversationInfo)) {
                sessionDb.extInfo = conversationInfo;
            }
            sessionDbMap.put(sessionId, sessionDb);
        }
        // Session rows are saved before the messages they describe.
        if (sessionDbMap != null && sessionDbMap.size() != 0) {
            ChatDbManager.getInstance().putSessions(sessionDbMap);
        }
        //消息插入
        if (insertMap != null && insertMap.size() > 0) {
            // Stores all surviving messages as one batch in arrival order. The quote lookup runs
            // inside crashProtect, before listeners receive the list.
            List<ImMessage> single = new ArrayList<>(insertMap.values());
            ChatDbManager.getInstance().put(0, single);
            LogUtil.log("SINGLE MSG 保存数据库完成 " + single.size() + "条消息");
            IMCrashHelper.crashProtect(() -> processImMessageQuote(single));
            LogUtil.log("回调给上层" + single.size() + "条消息");
            notifyUi(single);
        }
        //自分发通知 cmd消息的通知
        if (!ListUtils.isEmpty(cmdMsgs)) {
            // ChatManager handles the commands before listeners hear of them. Typing, recall, ext,
            // report and call commands reach listeners as messages, while read and snapshot
            // commands cause only a refresh.
            ChatManager.getInstance().handleCmdMsg(cmdMsgs);
            notifyCmdUi(cmdMsgs);
        }
        //自分发通知 cmd消息的通知
        if (!ListUtils.isEmpty(unDispatchMsgs)) {
            ChatManager.getInstance().handleCmdMsg(unDispatchMsgs);
            notifyRefreshUi();
        }
    }
}
