/*
 * Manages the one live room the client is in at a time. joinRoom stores the room id and sender
 * profile, requests a room sync, starts a 30-second heartbeat that also resyncs room info, and
 * sends a join order. exitRoom and dissolveRoom send an exit order, stop the heartbeat, clear
 * caches and reset the profile. Outgoing messages are built from the stored profile, converted to
 * packets and sent through ChatManager. Non-command messages are cached in order, deduplicated by
 * message id through repeatMap, which the cache methods update under the instance lock.
 */
package cn.syvefen.imlib;

import android.text.TextUtils;

import cn.syvefen.imlib.handler.ChatRoomHandler;
import cn.syvefen.imlib.handler.MsgHandlerProvider;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.room.RoomMsg;
import cn.syvefen.imlib.msg.room.RoomOrderMsg;
import cn.syvefen.imlib.packet.Packet;
import cn.syvefen.imlib.packet.command.SyncPacket;
import cn.syvefen.imlib.packet.command.room.RoomPacket;
import cn.syvefen.imlib.packet.utils.PacketConverter;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.imlib.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 直播间管理类，处理直播间消息缓存、加入/退出/解散直播间操作，以及封装直播间消息发送
 */
public class RoomManager {
    /**
     * Set to true in the extras of every message that passes the checks in sendRoomMsg.
     */
    public static final String KEY_IS_ROOMMSG = "KEY_IS_ROOMMSG"; //标识为直播间消息
    /**
     * Trimming runs only when the list already holds more than 400 before an add; it drops the
     * first 400 / 4 = 100, so 401 entries become 301, then the new one makes 302.
     */
    public static final int CACHE_SIZE = 400;//缓存大小，超过后清理最早的100条

    /**
     * Keys are message ids of cached messages; values are unused empty strings, and an id is
     * removed when its message is trimmed.
     */
    public ConcurrentHashMap<String, String> repeatMap = new ConcurrentHashMap<>(); //消息去重

    /**
     * Oldest first; guarded by the instance lock of the synchronized methods.
     */
    private List<ImMessage> caches = new ArrayList<>();//缓存消息列表
    private String roomId;
    private String nickName;
    private String avatar;
    private String bgColor;
    private int consumeLevel; //消费等级
    private ScheduledFuture future;
    private Runnable heartTask; //心跳任务

    private static class SingletonHolder {
        static RoomManager instance = new RoomManager();
    }

    private RoomManager() {

    }

    public static RoomManager getInstance() {
        return SingletonHolder.instance;
    }

    public void sendRoomCmdMsg(ImMessage message) {
        if (null == message) {
            return;
        }
        // Command messages take the same send path but are not cached.
        sendRoomMsg(message, true);
    }

    public void sendRoomMsg(ImMessage message) {
        if (null == message) {
            return;
        }
        sendRoomMsg(message, false);
    }

    /**
     * 同步直播间信息
     */
    public void syncRoomInfo() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        RoomPacket.syncRoomInfo(roomId);
    }

    private void sendExitOrder(boolean sendLog) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        RoomOrderMsg orderMsg = new RoomOrderMsg();
        orderMsg.roomId = roomId;
        // dissolveRoom passes true and gets type 3, exitRoom gets type 2; a join order uses type
        // 1.
        orderMsg.type = sendLog ? 3 : 2;
        RoomMsg roomMsg = createRoomMsg();
        roomMsg.setRoomOrderMsg(orderMsg);

        ImMessage message = createImMessage(roomMsg);
        sendRoomCmdMsg(message);
    }

    private void sendJoinOrder(Map<String, String> sound) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        RoomOrderMsg orderMsg = new RoomOrderMsg();
        orderMsg.roomId = roomId;
        orderMsg.type = 1;
        RoomMsg roomMsg = createRoomMsg();
        roomMsg.setRoomOrderMsg(orderMsg);

        roomMsg.roomMap = new HashMap<>();
        // Entries with a null key or value are skipped; sound itself must be non-null or this loop
        // throws NullPointerException.
        for (String key : sound.keySet()) {
            if (key == null || sound.get(key) == null) {
                continue;
            }
            roomMsg.roomMap.put(key, sound.get(key));
        }
        ImMessage message = createImMessage(roomMsg);
        sendRoomCmdMsg(message);
    }

    private void startHeart() {
        heartTask = new Runnable() {
            @Override
            public void run() {
                // Reads the roomId field on each run, not a value captured at start.
                RoomPacket.sendHeart(roomId);
                RoomPacket.syncRoomInfo(roomId);
            }
        };
        // Initial delay 0, so the first heartbeat and room-info sync go out at once, then every 30
        // seconds.
        future = AsyncUtils.runIntervalTask(0, 30, TimeUnit.SECONDS, heartTask);
    }

    private void stopHeart() {
        if (null != future) {
            // cancel(true) may interrupt a run in progress; the handle is kept, and cancelling it
            // again just returns false.
            future.cancel(true);
        }
    }


    /**
     * 缓存消息
     */
    public synchronized void addCache(ImMessage cache) {
        if (cache == null) {
            return;
        }
        // A repeated message id is dropped silently, so each id is cached at most once.
        if (repeatMap.containsKey(cache.getMsgId())) {
            return;
        }
        repeatMap.put(cache.getMsgId(), "");

        if (this.caches.size() > CACHE_SIZE) {
            // The sublist view is copied first because removeAll changes the backing list;
            // removeAll then drops every equal element, not only the first 100.
            List<ImMessage> clearCaches = new ArrayList<>(caches.subList(0, CACHE_SIZE / 4));
            caches.removeAll(clearCaches);
            for (ImMessage clearCache : clearCaches) {
                repeatMap.remove(clearCache.getMsgId());
            }
        }
        caches.add(cache);
    }

    /**
     * 缓存消息
     */
    public synchronized void addCaches(List<ImMessage> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // Checked once before the batch, so a large batch can leave the list above CACHE_SIZE
        // until a later add trims it.
        if (this.caches.size() > CACHE_SIZE) {
            List<ImMessage> clearCaches = new ArrayList<>(caches.subList(0, CACHE_SIZE / 4));
            caches.removeAll(clearCaches);
            for (ImMessage clearCache : clearCaches) {
                repeatMap.remove(clearCache.getMsgId());
            }
        }
        for (ImMessage cache : list) {
            // Ids are recorded as they are added, so duplicates inside the same batch are skipped
            // too.
            if (repeatMap.containsKey(cache.getMsgId())) {
                continue;
            }
            repeatMap.put(cache.getMsgId(), "");
            caches.add(cache);
        }
    }

    public synchronized void clearCaches() {
        caches.clear();
        repeatMap.clear();
        ChatRoomHandler chatRoomHandler = (ChatRoomHandler) MsgHandlerProvider.getInstance().getHandler(14);
        // The handler returned for 14 is cast, so it must be a ChatRoomHandler or this throws
        // ClassCastException.
        chatRoomHandler.clearCaches();
    }

    public ImMessage createImMessage(RoomMsg roomMsg) {
        return ImMessage.createRoomSendMsg(roomMsg, roomId);
    }

    public RoomMsg createRoomMsg() {
        RoomMsg roomMsg = new RoomMsg();
        roomMsg.avatar = avatar;
        roomMsg.nickName = nickName;
        roomMsg.bgColor = bgColor;
        roomMsg.roomId = roomId;
        return roomMsg;
    }

    /**
     * Dissolving and exiting do the same local cleanup and both send an exit order first.
     */
    public void dissolveRoom() {
        // Differs from exitRoom only in the flag passed to the exit order.
        sendExitOrder(true);
        stopHeart();
        clearCaches();
        clearRoomInfo();
    }

    /**
     * 退出
     */
    public void exitRoom() {
        // The exit order is sent before clearRoomInfo because sendExitOrder returns early once
        // roomId is empty.
        sendExitOrder(false);
        stopHeart();
        clearCaches();
        clearRoomInfo();
    }

    public List<ImMessage> getCaches() {
        // Returns a copy, made under the cache lock.
        synchronized (this) {
            // Callers get a snapshot they can iterate without holding the lock.
            return new ArrayList<>(caches);
        }
    }

    /**
     * 加入直播间
     */
    public boolean joinRoom(String roomId, String fromColor, String fromName, String fromAvatar, int consumeLevel, Map<String, String> sound) {
        // Only one room at a time: a join is refused until exit or dissolve resets roomId to an
        // empty string.
        if (!TextUtils.isEmpty(this.roomId)) {
            return false;
        }
        if (TextUtils.isEmpty(roomId)) {
            return false;
        }
        this.roomId = roomId;
        this.bgColor = fromColor;
        this.nickName = fromName;
        this.avatar = fromAvatar;
        this.consumeLevel = consumeLevel;
        // Profile fields are set first because the heartbeat and createRoomMsg read them.
        SyncPacket.sendRoomSync(roomId);
        startHeart();
        sendJoinOrder(sound);
        return true;
    }

    private void clearRoomInfo() {
        roomId = "";
        bgColor = "";
        nickName = "";
        avatar = "";
        consumeLevel = 0;
    }

    private void sendRoomMsg(ImMessage message, boolean cmd) {
        if (null == message) {
            return;
        }
        // Messages of any type other than 8 are dropped.
        if (message.getMsgType() != 8) {
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // Converted before caching, so a message that yields no packet is neither cached nor sent.
        Packet packet = PacketConverter.getPacket(message);
        if (null == packet) {
            return;
        }

        message.putExt(KEY_IS_ROOMMSG, true);
        if (!cmd) {
            addCache(message);
        }

        // Without a network the message goes only to doRetry; with one, doRetry is called and the
        // packet is then sent.
        if (!NetUtils.isNetworkConnected(ImManager.getInstance().getContext())) {
            ChatManager.getInstance().doRetry(message);
            return;
        }
        ChatManager.getInstance().doRetry(message);
        ChatManager.getInstance().sendPacket(packet);
    }
}
