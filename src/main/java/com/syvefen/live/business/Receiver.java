/*
 * Decodes frames from the live connection and delivers chat and push messages to registered
 * listeners on the main thread. onReceiveData passes acks to ChatSender and records the newest
 * timestamp per level for later fetches. It then acks most messages and filters by room, bid,
 * sender and a window of recent ids before batching the rest. A state field plus the sessionId
 * timer allows one FETCH in flight at a time: it ends when server messages arrive or after 3000
 * ms, and a request made meanwhile is replayed afterwards through reconnectPending.
 */
package com.syvefen.live.business;

import com.google.protobuf.InvalidProtocolBufferException;
import com.syvefen.live.listener.DataListener;
import com.syvefen.live.listener.MessageListener;
import com.syvefen.live.message.LivePushMessage;

import app.liveclient.LiveConnectionManager;

import com.syvefen.live.message.AckMessage2;
import com.syvefen.live.message.ChatMessage2;
import com.syvefen.live.message.LiveMessage;
import com.syvefen.live.message.MessagePacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger2;
import com.syvefen.live.util.Scheduler2;
import com.syvefen.live.util.ThreadUtil2;

import app.livechat.protocol.MessageCodec;

import com.syvefen.live.constant.LiveConstants;

public class Receiver implements DataListener {
    private static class ReceiverHolder {
        /**
         * The instance is created when getInstance first loads this holder class.
         */
        static Receiver instance = new Receiver();
    }

    /**
     * 单例
     */
    public static Receiver getInstance() {
        return ReceiverHolder.instance;
    }

    /**
     * Newest timestamp per message level, sent with every FETCH so the server knows what has
     * already been seen.
     */
    private final Map<Integer, Long> lastMsgTimes = new ConcurrentHashMap<>();

    /**
     * Copy-on-write, so listeners can be added or removed while a notification is iterating.
     */
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(MessageListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener gets each batch
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    private void notifyMessages(List<ChatMessage2> msgs) {
        for (MessageListener item : listeners) {
            item.onReceivedMessage(msgs);
        }
    }

    private void notifyPushes(List<LivePushMessage> pushes) {
        for (MessageListener item : listeners) {
            item.onReceivedPush(pushes);
        }
    }

    /**
     * Scheduler2 id of the single fetch timer; re-arming it cancels the earlier one.
     */
    private final int sessionId;
    /**
     * 0 before any fetch, 1 while a fetch is in flight, 2 once it has ended by reply or timer.
     */
    private int state = 0;
    /**
     * Set when startReceiving is called while state is 1; the pending request is replayed when
     * that fetch ends.
     */
    private boolean reconnectPending = false;
    /**
     * Ordered by insertion and trimmed on insert once size passes 400. The 401st id evicts the
     * oldest, so duplicates are caught only among the last 400 ids.
     */
    private final LinkedHashMap<String, String> recentMsgIds = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 400;
        }
    };

    private Receiver() {
        this.sessionId = Scheduler2.nextId();
    }

    private void startReceiving() {
        // A request during an in-flight fetch is deferred rather than sent.
        if (state == 1) {
            reconnectPending = true;
            return;
        }
        state = 1;
        reconnectPending = false;
        ChatSender.getInstance().sendFetch(lastMsgTimes);
        scheduleResume();
    }

    private void scheduleResume() {
        if (state == 1) {
            Scheduler2.cancel(sessionId);
            Scheduler2.postDelayed(this::resumeReceiving, 3000, sessionId);
        }
    }

    /**
     * Timer path: the fetch counts as over after 3000 ms even without a reply, and a deferred
     * request starts the next one.
     */
    private void resumeReceiving() {
        state = 2;
        if (reconnectPending) {
            startReceiving();
        }
    }

    /**
     * Reply path: ends the fetch early, cancels its timer and replays any deferred request.
     */
    private void pauseReceiving() {
        if (state == 1) {
            state = 2;
            Scheduler2.cancel(sessionId);
            if (reconnectPending) {
                startReceiving();
            }
        }
    }

    /**
     * Listeners stay registered, but timestamps and seen ids are forgotten, so the next FETCH
     * carries an empty time map and old ids are accepted again.
     */
    public void release() {
        pauseReceiving();
        lastMsgTimes.clear();
        recentMsgIds.clear();
    }

    /**
     * Installs this receiver as the connection's data listener, which is how onReceiveData gets
     * called.
     */
    public void unregister() {
        LiveConnectionManager.getInstance().setDataListener(this);
    }

    @Override
    public void onReceiveData(byte[] data) throws InvalidProtocolBufferException {
        MessagePacket packet = MessageCodec.parseMessageGroup(data);
        // 是否有服务器返回的消息
        if (packet.messages != null && packet.messages.size() > 0) {
            List<ChatMessage2> chatMessages = new ArrayList<>();
            List<LivePushMessage> pushMessages = new ArrayList<>();
            boolean hasServerMessages = false;
            for (LiveMessage msg : packet.messages) {
                logMessage(msg);
                // Acks go only to ChatSender and are never passed to listeners.
                if (msg instanceof AckMessage2) {
                    dispatchAck((AckMessage2) msg);
                    continue;
                }
                if ((msg instanceof ChatMessage2 || msg instanceof LivePushMessage)) {
                    // A level with no entry counts as 0, so its first message after startTime is
                    // recorded. Level -1 is never recorded.
                    long lastTime = lastMsgTimes.get(msg.level) == null ? 0 : lastMsgTimes.get(msg.level);
                    if (msg.level != -1 && msg.timestamp > LiveConstants.startTime && msg.timestamp > lastTime) {
                        lastMsgTimes.put(msg.level, msg.timestamp);
                    }
                    // Every chat or push except level 2 is acked, including ones dropped below by
                    // the room, bid, sender or duplicate checks.
                    if (msg.level != 2) {
                        ChatSender.getInstance().sendAck(msg.msgId);
                    }
                    // 如果不是当前房间的消息，跳过解析
                    if (msg.roomId == null || !msg.roomId.equals(LiveConstants.roomId)) {
                        Logger2.log("丢弃消息 msgId=" + msg.msgId + "，roomId为null或非当前房间的消息");
                        continue;
                    }
                    if (msg.bid != LiveConstants.bid) {
                        Logger2.log("丢弃消息 msgId=" + msg.msgId + "，bid不匹配");
                        continue;
                    }
                    // Counted after the room and bid filters but before the sender and duplicate
                    // checks. Push type 10001 is excluded because handlePush uses it to start a
                    // fetch.
                    if (msg instanceof ChatMessage2 || ((LivePushMessage) msg).pushType != 10001) {
                        hasServerMessages = true;
                    }
                    // The user's own messages are dropped unless they are flagged isToSelf.
                    if (!msg.isToSelf && msg.fromId.equals(LiveConstants.userId)) {
                        Logger2.log("丢弃消息 msgId=" + msg.msgId + "，发送方自己不接收的消息");
                        continue;
                    }
                    if (recentMsgIds.containsKey(msg.msgId)) {
                        Logger2.log("丢弃消息 msgId=" + msg.msgId + "，重复的消息");
                        continue;
                    }
                    recentMsgIds.put(msg.msgId, "");
                    if (msg instanceof ChatMessage2) {
                        ChatMessage2 chatMsg = (ChatMessage2) msg;
                        // Types up to 10000 go to listeners. Higher types go to the special
                        // handlers; for example, push 10001 lands in handlePush.
                        if (chatMsg.chatType <= 10000) {
                            chatMessages.add(chatMsg);
                        } else {
                            handleDelayedChat(chatMsg);
                        }
                    } else {
                        LivePushMessage pushMsg = (LivePushMessage) msg;
                        if (pushMsg.pushType <= 10000) {
                            pushMessages.add(pushMsg);
                        } else {
                            handlePush(pushMsg);
                        }
                    }
                }
            }
            // Runs after the whole packet, so a replayed request follows this batch.
            if (hasServerMessages) {
                pauseReceiving();
            }
            if (chatMessages.size() > 0) {
                // A new list is built for each packet, so listeners receive a separate batch every
                // time.
                ThreadUtil2.runOnMainThread(() -> notifyMessages(chatMessages));
            }
            if (pushMessages.size() > 0) {
                ThreadUtil2.runOnMainThread(() -> notifyPushes(pushMessages));
            }
        }
        // 通道还有消息未接收完，拉取消息
        if (packet.remainedCount > 0) {
            // While a fetch is in flight, this only sets reconnectPending.
            startReceiving();
        }
    }

    private void dispatchAck(AckMessage2 ackMsg) {
        ChatSender.getInstance().onAck(ackMsg);
    }

    private void handleDelayedChat(ChatMessage2 chatMessage) {
    }

    private void handlePush(LivePushMessage pushMessage) {
        if (pushMessage.pushType == 10001) {
            startReceiving();
        }
    }

    /**
     * Runs before any filtering, so dropped messages still show up in the log.
     */
    private void logMessage(LiveMessage msg) {
        if (msg instanceof AckMessage2) {
            AckMessage2 ackMsg = (AckMessage2) msg;
            Logger2.log("收消息 ACK msgId=" + msg.msgId + " ackMsgId=" + ackMsg.ackId);
        } else if (msg instanceof ChatMessage2) {
            ChatMessage2 chatMessage = (ChatMessage2) msg;
            Logger2.log("收消息 CHAT msgId=" + msg.msgId + " chatMsgType=" + chatMessage.chatType);
        } else if (msg instanceof LivePushMessage) {
            LivePushMessage pushMessage = (LivePushMessage) msg;
            Logger2.log("收消息 PUSH msgId=" + msg.msgId + " pushMsgType=" + pushMessage.pushType);
        }
    }
}
