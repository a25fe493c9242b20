/*
 * Turns voice- and video-call actions into analytics events by building a fresh parameter map and
 * passing it to the `RingAnalyticsV2` singleton. Each public method fills the map with its own
 * keys and sends it under one event name. Most names come from the nested `EventName` constants;
 * three events use inline literals. The class holds no fields, so calls share no state and can
 * come in any order. Values such as gender are read when the method runs, not cached.
 */
package cn.syvefen.android.component.tracks;

import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Every method is static and stateless, so callers never need an instance; each call allocates its
 * own `HashMap`, so concurrent calls never touch the same map.
 */
public class VideoChatEventUtilsV2 {

    /**
     * `EventName` serves only as a holder for string constants; its fields are implicitly `public
     * static final` compile-time constants, so they are inlined at each use, and SOURCE retention
     * keeps the annotation itself out of class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {

        String ChatDetail_PhoneCallVideo = "ChatDetail_PhoneCallVideo";
        /**
         * The value differs from the constant's name; the video-entry method sends this same
         * string as an inline literal, so changing this value alone would split the voice and
         * video entry events.
         */
        String ChatDetail_PhoneCallVoice = "Chat_Conv_PhoneCall";
        String ChatDetail_PhoneCall = "ChatDetail_PhoneCall";

        String VideoChat_BacktoVoiceChat = "VideoChat_BacktoVoiceChat";

        String VideoChat_SwitchVideoChat = "VideoChat_SwitchVideoChat";

        String VideoChat_SwitchVoiceChat = "VideoChat_SwitchVoiceChat";

        String VoiceChat_HangUp = "VoiceChat_HangUp";

        String VoiceChat_Answer = "VoiceChat_Answer";

        String VoiceChat_SwitchVideoChat = "VoiceChat_SwitchVideoChat";

        String VideoChat_StickerClick = "VideoChat_StickerClick";

        String VideoChat_StickerUsed = "VideoChat_StickerUsed";

        String VideoChat_HangUp  = "VideoChat_HangUp";

        String VideoChat_BuyRingAvatar = "VideoChat_BuyRingAvatar";

        String VideoChat_Answer = "VideoChat_Answer";

        String ChatMediaReceiveClickJoin = "ChatMediaReceiveClickJoin";

        String ChatMediaReceiveClickJoin_video = "ChatMediaReceiveClickJoin_video";

        String ChatMediaReceiveClickReject = "ChatMediaReceiveClickReject";

        String ChatMediaReceiveConnected = "ChatMediaReceiveConnected";

        String ChatMediaReceiveConnectionLost = "ChatMediaReceiveConnectionLost";

        String ChatMediaReceiveEnterRoom = "ChatMediaReceiveEnterRoom";

        String ChatMediaReceiveEnterWaiting = "ChatMediaReceiveEnterWaiting";

        String ChatMediaReceiveHangup = "ChatMediaReceiveHangup";

        String ChatMediaReceiveMessage = "ChatMediaReceiveMessage";

        String ChatMediaReceiveNetError = "ChatMediaReceiveNetError";

        String ChatMediaReceiveSDKError = "ChatMediaReceiveSDKError";

        String ChatMediaReceiveWaitingTimeOut = "ChatMediaReceiveWaitingTimeOut";

        String ChatMediaStartCall = "ChatMediaStartCall";

        String ChatMediaStartCallConnected = "ChatMediaStartCallConnected";

        String ChatMediaStartCallConnectionLost = "ChatMediaStartCallConnectionLost";

        String ChatMediaStartCallEnterRoom = "ChatMediaStartCallEnterRoom";

        String ChatMediaStartCallEnterWaiting = "ChatMediaStartCallEnterWaiting";

        String ChatMediaStartCallFailed = "ChatMediaStartCallFailed";

        String ChatMediaStartCallMessageSend = "ChatMediaStartCallMessageSend";

        String ChatMediaStartCallNetError = "ChatMediaStartCallNetError";

        String ChatMediaStartCallReceiveHangup = "ChatMediaStartCallReceiveHangup";

        String ChatMediaStartCallSDKError = "ChatMediaStartCallSDKError";

        String ChatMediaStartCallTimeOut = "ChatMediaStartCallTimeOut";

        String ChatMediaStartCallWaitingOtherRead = "ChatMediaStartCallWaitingOtherRead";
    }

    /**
     * 通话入口
     */
    public static void trackChatDetail_PhoneCall(String type) {
        // The map is sent with no entries, so this event carries no parameters.
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatDetail_PhoneCall, params);
    }

    /**
     * 视频入口
     */
    public static void trackChatDetail_PhoneCallVideo(String type) {
        Map<String, Object> params = new HashMap<>();

        // Here `type` is stored as the String "2", while the ChatMedia methods below store an
        // Integer, so the same key can hold different Java types across events.
        params.put("type", "2");
        // Gender is fetched from `LYBTrack` on every call, so a change between calls shows up in
        // the next event.
        params.put(LYBTrack.GENDER, LYBTrack.getGender());
        // 视频与语音入口共用同一事件，以 type 区分
        RingAnalyticsV2.getInstance().onEvent("clk", "Chat_Conv_PhoneCall", params);
    }

    /**
     * 语音入口
     */
    public static void trackChatDetail_PhoneCallVoice(String type) {
        Map<String, Object> params = new HashMap<>();
        // The String "1" marks the voice entry, against "2" for video, under the shared
        // "Chat_Conv_PhoneCall" event.
        params.put("type", "1");
        params.put(LYBTrack.GENDER, LYBTrack.getGender());
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatDetail_PhoneCallVoice, params);
    }

    /**
     * 受邀时展示
     * type：视频/语音 1语音 2 视频
     */
    public static void trackChatMediaReceiveEnterWaiting(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // The int is autoboxed to an Integer; for example, an incoming video invite with type 2 is
        // sent as type=2.
        params.put("type", type);
        params.put("channelType", channelType);
        // Parameter and key names differ: `tUserId` goes under "tUid" and `channelName` under
        // "channelId"; `HashMap` accepts null values, so null arguments are sent as null entries
        // rather than rejected.
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveEnterWaiting, params);
    }

    /**
     * 挂断
     */
    public static void trackChatMediaReceiveHangup(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // This uses the same four keys as the other receive-side events; only the event name tells
        // a hangup apart from the others.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveHangup, params);
    }

    /**
     * 接听 同意
     */
    public static void trackChatMediaReceiveClickJoin(int type, String channelType, String tUserId, String channelName, int free_call) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        // `free_call` is stored as an Integer under "autoFreeCall" and is sent along with gender,
        // which the plain receive events do not include.
        params.put("autoFreeCall", free_call);
        params.put(LYBTrack.GENDER, LYBTrack.getGender());
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveClickJoin, params);
    }

    /**
     * 接听 同意
     */
    public static void trackChatMediaReceiveClickJoinVideo(int free_call) {
        Map<String, Object> params = new HashMap<>();
        // Only the free-call flag and gender are sent; there is no type or channel key, because
        // the video case has its own event name.
        params.put("autoFreeCall", free_call);
        params.put(LYBTrack.GENDER, LYBTrack.getGender());

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveClickJoin_video, params);
    }

    /**
     * 拒绝
     */
    public static void trackChatMediaReceiveClickReject(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // Reject events carry the same type, channel and peer keys as join, but no free-call flag
        // or gender.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveClickReject, params);
    }

    /**
     * 语音通话连接
     */
    public static void trackChatMediaReceiveConnected(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // The receive-side connect event has the four base keys only; the caller-side connect
        // event further down also adds request_video, autoFreeCall and gender.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveConnected, params);
    }

    /**
     * 连接断开
     */
    public static void trackChatMediaReceiveConnectionLost(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // The keys mirror the caller-side connection-lost event, so both sides of a dropped call
        // can be matched on "channelId".
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveConnectionLost, params);
    }

    /**
     * 进入房间
     */
    public static void trackChatMediaReceiveEnterRoom(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // Entering the room is logged with the same key set as entering the waiting state, so the
        // two differ only by event name.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveEnterRoom, params);
    }

    /**
     * 收到 发送的消息
     */
    public static void trackChatMediaReceiveMessage(int type, String channelType, String tUserId, String channelName, int free_call) {
        Map<String, Object> params = new HashMap<>();
        // The free-call flag and gender are included here, as on join, alongside the four base
        // keys.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        params.put("autoFreeCall", free_call);
        params.put(LYBTrack.GENDER, LYBTrack.getGender());
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveMessage, params);
    }

    /**
     * 网络错误
     */
    public static void trackChatMediaReceiveNetError(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // Network failures on the receiving side are kept apart from SDK failures by event name
        // alone; both send identical keys.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveNetError, params);
    }

    /**
     * 语音通话错误
     */
    public static void trackChatMediaReceiveSDKError(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // This uses the same keys as the network-error event; the caller passes no error code or
        // message.
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveSDKError, params);
    }

    /**
     * 受邀等待超时
     * type：视频/语音 1语音 2 视频
     */
    public static void trackChatMediaReceiveWaitingTimeOut(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // A timeout carries the same keys as entering the waiting state, so a matching waiting
        // event and timeout event share "channelId".
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaReceiveWaitingTimeOut, params);
    }

    /**
     * 开始链接
     * type：视频/语音 1语音 2 视频
     */
    public static void trackChatMediaStartCall(int type) {
        Map<String, Object> params = new HashMap<>();
        // Only the call type is sent, since a call that is just starting may not yet have a
        // channel or peer id; for example, starting a voice call sends type=1.
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCall, params);
    }

    /**
     * 语音通话连接
     */
    public static void trackChatMediaStartCallConnected(int type, String channelType, String tUserId, String channelName, int request_video, int free_call) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        // `request_video` and `autoFreeCall` are stored as Integers; with gender, this gives the
        // caller-side connect event the largest key set of the caller-side events.
        params.put("request_video", request_video);
        params.put("autoFreeCall", free_call);
        params.put(LYBTrack.GENDER, LYBTrack.getGender());
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCallConnected, params);
    }

    /**
     * 连接断开
     */
    public static void trackChatMediaStartCallConnectionLost(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // The keys match the receive-side connection-lost event, so both sides of a dropped call
        // report in the same shape.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCallConnectionLost, params);
    }

    /**
     * 进入房间
     */
    public static void trackChatMediaStartCallEnterRoom(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // Caller-side room entry uses the base four keys and no gender.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCallEnterRoom, params);
    }

    /**
     * 进入等待
     */
    public static void trackChatMediaStartCallEnterWaiting(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // This logs the caller entering the waiting state with the base four keys.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCallEnterWaiting, params);
    }

    /**
     * 等待用户被阅读
     */
    public static void trackChatMediaStartCallWaitingOtherRead(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // This sends the same keys as the caller's waiting event under its own event name.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCallWaitingOtherRead, params);
    }

    /**
     * 消息超时
     */
    public static void trackChatMediaStartCallTimeOut(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // The caller-side timeout event has no duration key; only the event name marks the
        // timeout.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCallTimeOut, params);
    }

    /**
     * 收到挂断
     */
    public static void trackChatMediaStartCallReceiveHangup(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // This records that the caller received a hangup from the other side, with the base four
        // keys.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCallReceiveHangup, params);
    }

    /**
     * 发送消息
     */
    public static void trackChatMediaStartCallMessageSend(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // Sending the call message is logged with the base four keys; the receiver logs its own
        // event when the message arrives.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCallMessageSend, params);
    }

    /**
     * 网络错误
     */
    public static void trackChatMediaStartCallNetError(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        // Caller-side network errors carry the same key set as receiver-side ones, under a
        // different event name.
        params.put("type", type);
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCallNetError, params);
    }

    /**
     * 语音通话错误
     */
    public static void trackChatMediaStartCallSDKError(int type, String channelType, String tUserId, String channelName) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // This sends the same keys as the network-error event; only the event name sets the two
        // apart.
        params.put("channelType", channelType);
        params.put("tUid", tUserId);
        params.put("channelId", channelName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCallSDKError, params);
    }

    /**
     * 开始链接 失败
     * type：视频/语音 1语音 2 视频
     */
    public static void trackChatMediaStartCallFailed(int type) {
        Map<String, Object> params = new HashMap<>();
        // As with the start event, only the type is sent; for example, a failed video start sends
        // type=2.
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatMediaStartCallFailed, params);
    }

    /**
     * 挂断
     */
    public static void trackExpoChatDetail_MediaChatWaitingHangUp(String type, String channelType, String tUserId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // The first argument, named `type`, is stored under "duration", and `channelType` is
        // stored under "type".
        params.put("duration", type);
        params.put("type", channelType);
        params.put("tUid", tUserId);
        params.put(LYBTrack.GENDER, LYBTrack.getGender());
        // `iPageParams` must not be null, because its `id()` and `params()` are called to attach
        // the page id and page params to this "exp" event.
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_MediaChat_WaitingHangUp", iPageParams.id(), iPageParams.params(), params);
    }

    /**
     * 挂断
     */
    public static void trackExpoChatDetail_MediaChatConnectedHangUp(String type, String channelType, String tUserId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("duration", type);
        params.put("type", channelType);
        params.put("tUid", tUserId);
        params.put(LYBTrack.GENDER, LYBTrack.getGender());
        // Only the event name sets this apart from the waiting-hangup event; the key layout and
        // page params are the same.
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_MediaChat_ConnectedHangUp", iPageParams.id(), iPageParams.params(), params);
    }

    /**
     * 接听语音通话
     */
    public static void trackVoiceChat_Answer(String free_call) {
        Map<String, Object> map = new HashMap<>();
        // The map is sent empty, so no free-call value reaches the event.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VoiceChat_Answer, map);
    }

    /**
     * 接听视频通话
     */
    public static void trackVideoChat_Answer(String free_call) {
        Map<String, Object> map = new HashMap<>();
        // This is sent with an empty map, like the voice answer event.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VideoChat_Answer, map);
    }

    /**
     * 挂断语音通话
     */
    public static void trackVoiceChat_HangUp(String duration) {
        Map<String, Object> map = new HashMap<>();
        // The event carries no parameters; the map stays empty.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VoiceChat_HangUp, map);
    }

    /**
     * 语音聊天时点击切换视频
     */
    public static void trackVoiceChat_SwitchVideoChat() {
        Map<String, Object> map = new HashMap<>();
        // This takes no arguments and sends an empty map.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VoiceChat_SwitchVideoChat, map);
    }

    /**
     * 视频聊天时点击切换视频
     */
    public static void trackVideoChat_SwitchVideoChat(String free_call) {
        Map<String, Object> map = new HashMap<>();
        // An empty map is sent under the video-to-video switch event name.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VideoChat_SwitchVideoChat, map);
    }

    /**
     * 语音聊天时点击切换为视频
     */
    public static void trackVideoChat_SwitchVoiceChat(String free_call) {
        Map<String, Object> map = new HashMap<>();
        // This sends the VideoChat_SwitchVoiceChat event with an empty map.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VideoChat_SwitchVoiceChat, map);
    }

    /**
     * 视频聊天时点击切换为语音
     */
    public static void trackVideoChat_BacktoVoiceChat(String free_call) {
        Map<String, Object> map = new HashMap<>();
        // The BacktoVoiceChat event is sent with an empty map.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VideoChat_BacktoVoiceChat, map);
    }

    /**
     * 挂断视频通话
     */
    public static void trackVideoChat_HangUp(String duration) {
        Map<String, Object> map = new HashMap<>();
        // An empty map is sent for the video hangup event.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VideoChat_HangUp, map);
    }

    /**
     * 点击购买 RingAvatar
     */
    public static void trackVideoChat_BuyRingAvatar() {
        Map<String, Object> map = new HashMap<>();
        // No arguments; an empty map is sent under the RingAvatar purchase event.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VideoChat_BuyRingAvatar, map);
    }

    /**
     * 视频贴纸点击
     */
    public static void trackVideoChat_StickerClick(String sticker_id, String sticker_name) {
        Map<String, Object> params = new HashMap<>();
        // The sticker name is stored under "type" and the id under "sticker_id"; with an id of 7
        // and a name of "cat", the map holds type=cat and sticker_id=7.
        params.put("type", sticker_name);
        params.put("sticker_id", sticker_id);

        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VideoChat_StickerClick, params);
    }

    /**
     * 视频表情贴纸使用
     */
    public static void trackVideoChat_StickerUsed(String tUid, String sticker_id, String sticker_name) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", sticker_name);
        params.put("sticker_id", sticker_id);
        params.put("tUid", tUid);
        // Sticker use is sent as an "exp" event with page-less arguments, unlike the click, which
        // is sent as "clk"; the peer id is added under "tUid".
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.VideoChat_StickerUsed, params);
    }

}
