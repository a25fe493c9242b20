/*
 * Sends chat, fetch and ack frames over LiveConnectionManager and tracks each chat until an ack or
 * a timeout settles it. send hands encoding to a worker thread. There sendChat stores a
 * PendingMessage under the msgId and arms a Scheduler2 timer. Receiver routes acks to onAck, which
 * removes the entry, cancels the timer and reports the ack code on the main thread. If no ack
 * arrives, retrySend resends until retryCount exceeds retryLimit, then reports a timeout.
 */
package com.syvefen.live.business;

import android.text.TextUtils;

import com.syvefen.live.listener.ChatMsgCallback;

import app.liveclient.LiveConnectionManager;

import com.syvefen.live.message.AckMessage2;
import com.syvefen.live.message.ChatMessage2;
import com.syvefen.live.message.LiveMessage;

import app.livechat.protocol.MessageCodec;

import com.syvefen.live.constant.LiveConstants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;
import com.syvefen.live.util.Scheduler2;
import com.syvefen.live.util.ThreadUtil2;

public class ChatSender {
    /**
     * The JVM creates the single instance when getInstance first touches this holder class.
     */
    private static class SenderHolder {
        static ChatSender instance = new ChatSender();
    }

    /**
     * 单例
     */
    public static ChatSender getInstance() {
        return SenderHolder.instance;
    }

    /**
     * Chats awaiting an ack, keyed by msgId. The map is concurrent because entries are added on
     * the worker thread, while onAck and cancelAll may run on other threads.
     */
    private final Map<String, PendingMessage> pendingMessages = new ConcurrentHashMap<>();
    private final int retryLimit;
    private final int timeoutMillis;

    /**
     * With retryLimit 0 and retryCount starting at 1, the first timeout already exceeds the limit.
     * An unacked chat therefore fails 5000 ms after sending, with no resend.
     */
    private ChatSender() {
        this.retryLimit = 0;
        this.timeoutMillis = 5000;
    }

    private static class PendingMessage{
        public ChatMsgCallback callback;
        public int retryCount;
        /**
         * One Scheduler2 id is reused for every timeout of this message, so a single cancel stops
         * it.
         */
        public int timerId;
    }

    public void sendFetch(Map<Integer, Long> lastMsgTimes) {
        String msgId = LiveMessage.generateMsgId();
        Logger2.log("发消息 FETCH msgId=" + msgId);
        // FETCH gets a fresh msgId, carries Receiver's per-level times, and is not tracked for an
        // ack.
        byte[] pb = MessageCodec.buildFetch(msgId, LiveConstants.startTime, lastMsgTimes);
        LiveConnectionManager.getInstance().sendData(pb);
    }

    public void send(ChatMessage2 message, ChatMsgCallback msgCallback) {
        // Returns at once; the callback fires later, on the main thread.
        ThreadUtil2.runOnWorkerThread(() -> sendChat(message, msgCallback));
    }

    private void sendChat(ChatMessage2 message, final ChatMsgCallback msgCallback) {
        byte[] pb = MessageCodec.buildChat(message.msgId, message);
        Logger2.log("发消息 CHAT msgId=" + message.msgId);
        LiveConnectionManager.getInstance().sendData(pb);
        PendingMessage pending = new PendingMessage();
        pending.callback = msgCallback;
        // The count includes the send just made.
        pending.retryCount = 1;
        pending.timerId = Scheduler2.nextId();
        pendingMessages.put(message.msgId, pending);
        scheduleTimeout(pb, message.msgId, pending);
    }

    private void scheduleTimeout(byte[] pb, String msgId, PendingMessage pending) {
        Scheduler2.postDelayed(() -> retrySend(msgId, pending, pb), timeoutMillis, pending.timerId
        );
    }

    private void retrySend(String msgId, PendingMessage pending, byte[] pb) {
        // A missing entry means onAck or cancelAll has already settled this message.
        if (pendingMessages.get(msgId) == null) {
            return;
        }
        if (pending.retryCount > retryLimit) {
            if (pending.callback != null) {
                // A timeout is reported as code 0.
                ThreadUtil2.runOnMainThread(() -> notifyTimeout(pending));
            }
            return;
        }
        pending.retryCount++;
        Logger2.log("发消息 CHAT msgId=" + msgId);
        LiveConnectionManager.getInstance().sendData(pb);
        scheduleTimeout(pb, msgId, pending);
    }

    private static void notifyTimeout(PendingMessage pending) {
        pending.callback.onFaild(0, "发送超时");
    }

    public void onAck(AckMessage2 ackMessage) {
        if (TextUtils.isEmpty(ackMessage.ackId)) {
            return;
        }

        PendingMessage pending = pendingMessages.get(ackMessage.ackId);
        if (pending == null) {
            return;
        }

        pendingMessages.remove(ackMessage.ackId);
        Scheduler2.cancel(pending.timerId);

        if (pending.callback != null) {
            ThreadUtil2.runOnMainThread(() -> notifyResult(ackMessage, pending));
        }
    }

    private static void notifyResult(AckMessage2 ackMessage, PendingMessage pending) {
        if (ackMessage.code == 1) {
            pending.callback.onSuccess();
        } else {
            pending.callback.onFaild(ackMessage.code, ackMessage.msg);
        }
    }

    public void cancelAll() {
        for (PendingMessage pending : pendingMessages.values()) {
            Scheduler2.cancel(pending.timerId);
        }
        pendingMessages.clear();
    }

    /**
     * ackMsgId is the id of the received message, and the ack itself gets a new id.
     */
    public void sendAck(String ackMsgId) {
        String msgId = LiveMessage.generateMsgId();
        Logger2.log("发消息 ACK msgId=" + msgId + " ackMsgId=" + ackMsgId);
        LiveConnectionManager.getInstance().sendData(MessageCodec.buildAck(msgId, ackMsgId));
    }
}
