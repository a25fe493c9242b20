/*
 * Reports group chat room UI actions to the RingAnalyticsV2 tracker, with one static method per
 * event so callers only name the action and pass its few values. Each method builds a fresh
 * HashMap of event attributes and fills it with the caller's arguments under fixed, case-sensitive
 * keys. It then hands the map, an event type ("clk" or "exp") and an event id to
 * RingAnalyticsV2.getInstance().onEvent. Overloads taking an IPageParams use the five-argument
 * onEvent, passing the page's id() and params() before the attribute map, while the rest use the
 * three-argument form. Event ids are string literals or constants of the nested EventName; the
 * class holds no fields, so calls need no order.
 */
package cn.syvefen.android.chatroom.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:  群聊事件埋点V2
 */
public class RoomChatEventUtilsV2 {
    /**
     * Sends event type "exp" with an empty attribute map; an empty map is passed rather than null,
     * the same pattern every no-argument method here follows.
     */
    public static void trackExpoGroupChatDetail_MusicIcon(){
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_MusicIcon", params);
    }
    /**
     * 群聊-点击点歌图标
     */
    public static void trackClickGroupChatDetail_MusicStory() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_MusicStory", params);
    }

    /**
     * 群聊-更多icon事件
     */
    public static void trackMoreFunction() {
        Map<String, Object> params = new HashMap<>();
        // The id comes from EventName; being a compile-time String constant it is inlined here, so
        // the SOURCE retention on EventName does not change what is sent.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_MoreFunction, params);
    }

    /**
     * 群聊-点歌面板，热门tab点击
     */
    public static void trackClickGroupChatDetail_Click_All() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_AllTab, params);
    }


    /**
     * 群聊-点歌面板，点击关注tab
     */
    public static void trackClickGroupChatDetail_Click_Concerned() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_FollowTab, params);
    }

    /**
     * 群聊-点歌面板，点击随机图标
     */
    public static void trackClickGroupChatDetail_Click_Random() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_RandomIcon, params);
    }

    /**
     * 群聊-同城tab点击
     */
    public static void trackClickGroupChatDetail_SameCityTab() {
        // The local is declared as HashMap here and as Map elsewhere; the declared type makes no
        // difference to the event, since the map is only passed on.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_SameCityTab", params);
    }

    /**
     * 群聊-授权弹窗，立即开启
     */
    public static void trackClickGroupChatDetail_OpenRightNow(IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        // pageParams must be non-null: id() and params() are called on it directly, so a null
        // argument throws NullPointerException before anything is sent; use the no-argument
        // overload when there is no page context.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_OpenRightNow", pageParams.id(), pageParams.params(), params);
    }

    /**
     * 群聊-授权弹窗，立即开启
     */
    public static void trackClickGroupChatDetail_OpenRightNow() {
        HashMap<String, Object> params = new HashMap<>();
        // Same event id as the overload above, but through the three-argument onEvent, so neither
        // a page id nor page params go with it.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_OpenRightNow", params);
    }

    /**
     * 群聊-授权弹窗，暂不开启
     */
    public static void trackClickGroupChatDetail_PutAwayNow(IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_PutAwayNow", pageParams.id(), pageParams.params(), params);
    }

    /**
     * 群聊-授权弹窗，暂不开启
     */
    public static void trackClickGroupChatDetail_PutAwayNow() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_PutAwayNow", params);
    }

    /**
     * 群聊-点击查看特权区别
     */
    public static void trackClickGroupChatDetail_ViewPrivilege(IPageParams pageParams) {
        HashMap<String, Object> params = new HashMap<>();
        // Only a with-page form exists for this event, so a caller without an IPageParams has no
        // way to report it through this class.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_ViewPrivilege", pageParams.id(), pageParams.params(), params);
    }

    /**
     * 群聊-展示插件，邀请上麦
     */
    public static void trackClickGroupChatDetail_InviteOpenApp(String type, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        // type goes under key "type" exactly as given; a null type is kept as a null value, since
        // HashMap accepts null values.
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_InviteOpenApp, pageParams.id(), pageParams.params(), params);
    }

    /**
     * 群聊-展示插件，邀请上麦
     */
    public static void trackClickGroupChatDetail_InviteOpenApp(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Produces the same event id and the same single "type" key as trackInviteOpenApp further
        // down, so calls to the two methods cannot be told apart in the recorded data.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_InviteOpenApp, params);
    }


    /**
     * 群聊-邀请弹窗，取消申请房主
     */
    public static void trackClickGroupChatDetail_AdminInvite(String action) {
        Map<String, Object> params = new HashMap<>();
        // The choice made in the dialog travels only in the action string; nothing else is added
        // to this event.
        params.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_AdminInvite, params);

    }


    /**
     * 群聊列表-游戏中心
     */
    public static void trackClickGroupChatList_GameCenter() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_GameCenter", params);

    }
    /**
     * 群聊列表-游戏中心
     */
    public static void trackClickGroupChatList_GameCenter(IPageParams pageParams) {
        HashMap<String, Object> params = new HashMap<>();
        // With-page form of the game center click; same literal id as the overload above, so both
        // land under one event name.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_GameCenter", pageParams.id(), pageParams.params(), params);

    }

    /**
     * 群聊-邀请弹窗，好的接受申请房主
     */
    public static void trackClickGroupChatDetail_AdminInviteAccpet() {
        HashMap<String, Object> params = new HashMap<>();
        // The accept choice has its own event id rather than an action value on
        // GroupChatDetail_AdminInvite; the id must keep the spelling the constant holds for
        // recorded events to match.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_AdminInviteAccpet, params);

    }

    /**
     * 群聊-邀请弹窗展示
     */
    public static void trackExpoGroupChatDetail_AdminInvitePopup() {
        HashMap<String, Object> params = new HashMap<>();
        // Uses event type "exp" because it records the invite popup being shown, while the accept
        // and invite methods above send "clk".
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.GroupChatDetail_AdminInvitePopup, params);

    }


    /**
     * 群聊-点击快速送礼
     */
    public static void trackClickGroupChatDetail_QuickSendGift() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_QuickSendGift, params);
    }

    /**
     * 群聊-音浪进度提醒弹窗，我明白了
     */
    public static void trackClickGroupChatDetail_SendGiftName() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_SendGiftName, params);
    }

    /**
     * 群聊-引导开启消息提醒弹窗，仍然开启
     */
    public static void trackClickGroupChatDetail_OpenRemind() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_OpenRemind, params);
    }

    /**
     * 群聊-消息通知设置-群聊首页，开启消息提醒
     */
    public static void trackClickGroupChatDetail_RoomRemind(String isRemind, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        // The key "IsRemind" starts with a capital letter; keys are matched exactly, so it must
        // not be changed to match the casing used by other methods.
        params.put("IsRemind", isRemind);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_RoomRemind", pageParams.id(), pageParams.params(), params);
    }

    /**
     * 群聊-消息通知设置-快闪房, 放弃安心玩
     */
    public static void trackDismissDialogRoomRemind(String userId, int IsRemind) {
        Map<String, Object> params = new HashMap<>();
        // The raw userId is not sent: it first goes through DataCenter.genUserIdEcpt, and the
        // returned value is stored under "tUid".
        params.put("tUid", DataCenter.genUserIdEcpt(userId));
        // The int IsRemind is autoboxed to Integer and stored under key "mode", not under a key
        // named after the parameter.
        params.put("mode", IsRemind);
        // The recorded id is "GroupChatDetail_ExiteCreate", so reports from this method are found
        // under that name rather than under a RoomRemind name.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_ExiteCreate", params);
    }


    /**
     * 群聊-快捷入口点击，邀请开麦
     */
    public static void trackInfoCardInviteOpenMic() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_InfoCardInviteOpenMic, params);
    }

    /**
     * 群聊-快捷入口点击，关注
     */
    public static void trackInfoCardFollow(String tUid, String type, @Nullable String algExt) {
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", tUid);
        params.put("mode", type);
        // algExt is marked @Nullable; a null is stored as a null map value, so the "algExt" key is
        // present even when it has no value.
        params.put("algExt", algExt);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_InfoCardFollow", params);
    }

    /**
     * 群聊-快捷入口点击，私聊
     */
    public static void trackInfoCardChat() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_InfoCardChat, params);
    }

    /**
     * 群聊-快捷入口点击，@ TA
     */
    public static void trackInfoCardCueTA() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_InfoCardCueTA, params);
    }

    /**
     * 群聊-快捷入口点击
     */
    public static void trackJoininGroupChat(String type) {
        Map<String, Object> params = new HashMap<>();
        // The type argument is stored under key "tUid", so whatever the caller passes as type is
        // what appears as the target uid.
        params.put("tUid", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatDetail_JoininGroupChat, params);
    }

    /**
     * 群聊-快捷入口点击，送礼物
     */
    public static void trackGroupChatDetail_InfoCardSendGift(String tUid) {
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_InfoCardSendGift, params);
    }

    /**
     * 群聊-引导开启消息提醒弹窗展示
     */
    public static void trackOpenRemind() {
        HashMap<String, Object> params = new HashMap<>();
        // Uses id "GroupChatDetail_OpenHints", distinct from the GroupChatDetail_OpenRemind id of
        // trackClickGroupChatDetail_OpenRemind, so the dialog and its button are counted under
        // separate events.
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_OpenHints", params);
    }

    /**
     * 群聊-房间信息-房间价值
     */
    public static void trackClickGroupChatDetail_RoomValue() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_RoomValue, params);
    }

    /**
     * 用户从群聊列表页点击房间卡片进入群聊
     *
     * @param flowRecFlag 推荐流标识
     * @param id          房间id
     */
    public static void trackClickGroupChatList_recommendRoom(String flowRecFlag, String id) {
        Map<String, Object> map = new HashMap<>();
        // Both values go in unchanged; for example ("rec_a", "123") gives the attributes
        // {flowRecFlag=rec_a, roomId=123}.
        map.put("flowRecFlag", flowRecFlag);
        map.put("roomId", id);
        // The five-argument form is filled by hand: the page id is the fixed "GroupChat_RoomList"
        // and the page params are null, so the caller supplies no IPageParams.
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "GroupChatList_recommendRoom",
                "GroupChat_RoomList",
                null,
                map);
    }

    /**
     * 群聊-设置-私信邀请开麦-快闪房
     */
    public static void trackInviteUserButton(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_InviteUserButton, params);
    }

    /**
     * 群聊-设置-修改房间标题-快闪房
     */
    public static void trackModifyRoomName() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_ModifyRoomName, params);
    }

    /**
     * 群聊-价值排行榜-快闪房
     */
    public static void trackGroupChatDetail_GiftRankAccess(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_GiftRankAccess, params);
    }

    /**
     * 群聊-快捷入口点击-快闪房
     */
    public static void trackClickQuickFlashExitRoom(String roomId, int roomType, int exit_type) {
        // This map goes into the page-params slot of onEvent, not the attribute slot: room_id and
        // the boxed roomType describe the page "GroupChat_RoomDetail".
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("room_type", roomType);

        // exit_type is the only event attribute; it is the fifth onEvent argument, the same
        // position the other methods use for their params map.
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("exit_type", exit_type);

        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "GroupChatDetail_QuickExitRoom",
                "GroupChat_RoomDetail",
                params,
                attrs);
    }

    /**
     * 群聊-快捷入口点击，送礼物
     */
    public static void trackGroupChatDetail_SendGiftButton() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_SendGiftButton, params);
    }

    /**
     * 群聊-点击头像
     */
    public static void trackGroupChatDetailAvatar() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_Avatar, params);
    }


    /**
     * 点击返回箭头收屏
     */
    public static void trackPackupRoom(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_PackupRoom, params);
    }


    /**
     * 群聊-来电弹框-点击挂断
     */
    public static void trackInviteOpenApp(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Same event id and key as trackClickGroupChatDetail_InviteOpenApp(String); the only thing
        // that separates the two sources is the type value the caller passes.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_InviteOpenApp, params);
    }

    /**
     * 群聊-进行中-快捷入口，邀请好友
     */
    public static void trackInvieteUser() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_InviteUser, params);
    }

    /**
     * 群聊-进行中-点击+号，邀请好友
     */
    public static void trackPlusInviteUser() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_PlusInviteUser, params);
    }

    /**
     * 获取IM群聊分享引导，点击进房
     */
    public static void trackGroupChatSharedJoininRoom() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatShared_JoininRoom, params);
    }


    /**
     * 获取IM群聊分享引导，弹出弹窗
     */
    public static void trackJoininRoomPopup() {
        HashMap<String, Object> params = new HashMap<>();
        // Exposure event for the share popup; the click on it is sent separately by
        // trackGroupChatSharedJoininRoom with type "clk".
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.GroupChatShared_JoininRoomPopup, params);
    }

    /**
     * 发送消息通知设置
     */
    public static void trackMessageNotifierRemind(int mode) {
        Map<String, Object> params = new HashMap<>();
        params.put("mode", mode);
        // mode is autoboxed to Integer; the event id is the literal
        // "PostSquare_MyMessage_CreateInfo", not a GroupChat-prefixed id.
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_MyMessage_CreateInfo", params);
    }

    /**
     * 群聊列表-查看全部入口
     */
    public static void trackClickGroupChatList_ClickAll() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatList_ClickAll, params);
    }

    /**
     * 群聊列表-创建房间
     */
    public static void trackCreateChatRoom() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatList_CreateChatRoom, params);
    }

    /**
     * 群聊列表-收益榜
     */
    public static void trackClickGroupChatList_FameList() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatList_FameList, params);
    }

    /**
     * 群聊列表-一键跳转英雄榜页面
     */
    public static void trackClickGroupChatList_RoomValue() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatList_RoomValue, params);
    }

    /**
     * 群聊列表-进入群聊房间
     */
    public static void trackClickGroupChatList_RemindEnterRoom(String roomId, int roomType) {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        // roomType is autoboxed; the snake_case keys room_id and room_type match the page params
        // that trackClickQuickFlashExitRoom sends.
        params.put("room_type", roomType);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatList_RemindEnterRoom, params);
    }

    /**
     * 群聊列表-推荐
     */
    public static void trackClickGroupChatList_Recommend_IsNew(String tab) {
        Map<String, Object> params = new HashMap<>();
        // The key is "Tab" with a capital T, and tab is stored exactly as the caller passes it.
        params.put("Tab", tab);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatList_Recommend_IsNew, params);
    }

    /**
     * 群聊首页-进入房间
     */
    public static void trackClickHomeTAMain_ChatRoom(String roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        // The event id "HomeTAMain_ChatRoom" is a literal rather than an EventName constant, and
        // the room id goes under snake_case "room_id".
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_ChatRoom", params);
    }

    /**
     * 群聊卡片点击
     */
    public static void trackPlantMain_GroupChatCard() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PlantMain_GroupChatCard, params);
    }

    /**
     * 群聊-礼物争夺战
     */
    public static void trackClickWereWolfCard() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "WereWolfCard", params);
    }

    /**
     * 群聊-礼物争夺战-指引手册点击
     */
    public static void trackzhiyinshouce_click() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "zhiyinshouce_click", params);
    }

    /**
     * 群聊-礼物争夺战-皇帝充值点击
     */
    public static void trackClickrecharge_click_for_3() {
        Map<String, Object> params = new HashMap<>();
        // The 3 and 6 in this id and the next are part of the literal event names; nothing here
        // computes them.
        RingAnalyticsV2.getInstance().onEvent("clk", "recharge_click_for_3", params);
    }

    /**
     * 群聊-礼物争夺战-太子充值点击
     */
    public static void trackClickrecharge_click_for_6() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "recharge_click_for_6", params);
    }

    /**
     * 群聊-礼物争夺战-搅局小丑点击
     */
    public static void trackClicktwisticon_for_click() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "twisticon_for_click", params);
    }

    /***
     * 群聊-礼物争夺战-礼物账户余额点击
     */
    public static void trackClickgift_recharge_click() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "gift_recharge_click", params);
    }

    /**
     * 群聊-礼物争夺战-启动弹窗点击
     */
    public static void trackClickChatRoom_StartUpPopupClk(String chatroomid, String type) {
        Map<String, Object> params = new HashMap<>();
        // The key "RoomId" differs in case from "roomId", "roomid" and "room_id" used by other
        // methods; each event keeps its own exact spelling.
        params.put("RoomId", chatroomid);
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_StartUpPopupClk", params);
    }

    /**
     * PC端 个人主页-消息页-模卡下方快捷入口-创建房间提醒弹窗点击
     * roomid=RoomId 使用当前创建的房间id
     */
    public static void trackClickPostSquare_MyMessage_CreateRoomMsg(long roomId) {
        Map<String, Object> params = new HashMap<>();
        // roomId is a long, autoboxed to Long, under the lowercase key "roomid".
        params.put("roomid", roomId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_MyMessage_CreateRoomMsg, params);
    }

    /**
     * PC端 个人主页-消息页-模卡下方快捷入口-关注创建动态设置
     * roomid=对应关注人房间id
     */
    public static void trackClickPostSquare_MyMessage_FollowCreateInfo(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquare_MyMessage_FollowCreateInfo, params);
    }

    /**
     * 群聊-礼物栏-我的tab
     */
    public static void trackClickSendGiftLayer_BagTab() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SendGiftLayer_BagTab, params);
    }

    /**
     * 群聊-礼物栏-礼物tab
     */
    public static void trackClickSendGiftLayer_GiftTab() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SendGiftLayer_GiftTab, params);
    }

    /**
     * 群聊-礼物栏-VIP tab
     */
    public static void trackClickSendGiftLayer_GuardTab() {
        HashMap<String, Object> params = new HashMap<>();
        // The tab is recorded under the id SendGiftLayer_GuardTab; the recorded name is the
        // constant's string value, whatever label the tab shows.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SendGiftLayer_GuardTab, params);
    }

    /**
     * 群聊-礼物栏-超管下单
     */
    public static void trackClickSendGiftLayer_SuperMemberLink() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SendGiftLayer_SuperMemberLink, params);
    }

    /**
     * 新用户礼包-领取按钮点击
     */
    public static void trackClickNewUserGifts_GetButton(String source) {
        Map<String, Object> params = new HashMap<>();
        // source is stored unchanged; trackExpoNewUserGifts_Popup below uses the same "source" key
        // for its exposure event.
        params.put("source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", "NewUserGifts_GetButton", params);
    }

    /**
     * 新用户礼包-弹窗曝光
     */
    public static void trackExpoNewUserGifts_Popup(String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        RingAnalyticsV2.getInstance().onEvent("exp", "NewUserGifts_Popup", params);
    }


    /**
     * 群聊，点击创建房间
     */
    public static void trackGroupChat_SlidableCreateRoom() {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_SlidableCreateRoom", params);
    }

    /**
     * 群聊，一起听歌功能入口
     */
    public static void trackLoveModelLaunch() {
        Map<String, Object> params = new HashMap<>();
        // The listen-together entry is recorded under EventName.GroupChat_LoveModelLaunch.
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChat_LoveModelLaunch, params);
    }

    /**
     * 曝光，一起听歌模式结束卡片
     */
    public static void trackExpoListenMusicTogether_PlayEnd(String time, String musicId, IPageParams pageParams) {
        HashMap<String, Object> params = new HashMap<>();

        // time and musicId are already strings and go in exactly as the caller formats them; no
        // conversion happens here.
        params.put("time", time);
        params.put("music_id", musicId);

        // pageParams must be non-null, since id() and params() are called on it directly.
        RingAnalyticsV2.getInstance().onEvent("exp", "ListenMusicTogether_PlayEnd", pageParams.id(), pageParams.params(), params);
    }

    /**
     * 点发礼物按钮
     */
    public static void trackClickGroupRoom_presentMusic(String vid, String infoId) {
        HashMap<String, Object> params = new HashMap<>();
        // The keys differ from the parameter names: vid is sent as "roomId" and infoId as
        // "giftId".
        params.put("roomId", vid);
        params.put("giftId", infoId);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupRoom_presentMusic", params);
    }


    /**
     * 印象卡
     */
    public static void trackClickGroupChatDetail_FameCard() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_FameCard, params);
    }

    /**
     * Welcome click without page context; the target goes under "Tuid" (capital T), a different
     * key from the "tUid" used by most other methods.
     */
    public static void trackClickGroupChatDetail_Welcome(String tuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("Tuid", tuid);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_Welcome", params);
    }

    /**
     * With-page form of the welcome click, same "Tuid" key; pageParams must be non-null as its
     * methods are called directly.
     */
    public static void trackClickGroupChatDetail_Welcome(String tuid, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("Tuid", tuid);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_Welcome", pageParams.id(), pageParams.params(), params);
    }

    /**
     * Follow click from a message with page context; unlike the welcome event, the key here is
     * "tUid".
     */
    public static void trackClickGroupChatDetail_MessageFollow(String tuid, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", tuid);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_MessageFollow", pageParams.id(), pageParams.params(), params);
    }

    /**
     * Three-argument form of the message-follow click, with the same "tUid" key and event id as
     * the overload above.
     */
    public static void trackClickGroupChatDetail_MessageFollow(String tuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", tuid);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_MessageFollow", params);
    }

    /**
     * Exit-follow click from the list, keyed "Tuid"; it exists only in the with-page form, so
     * pageParams must be non-null.
     */
    public static void trackClickGroupChatList_ExitFollow(String tuid, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("Tuid", tuid);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatList_ExitFollow", pageParams.id(), pageParams.params(), params);
    }

    /**
     * Sends only the page context, with an empty attribute map.
     */
    public static void trackClickGroupChatDetail_HaveALook(IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_HaveALook", pageParams.id(), pageParams.params(), params);
    }

    /**
     * The keys do not follow the parameter names: tuid goes to "tUid", type to "mode" and algExt
     * to "type"; trackInfoCardFollow sends the same event id but puts algExt under "algExt".
     */
    public static void trackClickGroupChatDetail_InfoCardFollow(String tuid, String type, String algExt, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", tuid);
        params.put("mode", type);
        params.put("type", algExt);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_InfoCardFollow", pageParams.id(), pageParams.params(), params);
    }

    /**
     * No-page form with the same key mapping as above; for example ("42", "1", "x") gives
     * {tUid=42, mode=1, type=x}.
     */
    public static void trackClickGroupChatDetail_InfoCardFollow(String tuid, String type, String algExt) {
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", tuid);
        params.put("mode", type);
        params.put("type", algExt);
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_InfoCardFollow", params);
    }


    /**
     * Single-user exit follow; trackExiteFollowAll sends the batch form under a separate id.
     */
    public static void trackExiteFollow(String tuid, String mode) {
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", tuid);
        params.put("mode", mode);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_ExiteFollow, params);
    }

    /**
     * Sends one event carrying every uid in list, rather than one event per uid.
     */
    public static void trackExiteFollowAll(List<String> list) {
        // A list that ListUtils.isEmpty reports as empty sends nothing, so no event with an empty
        // tUids value is ever recorded.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The uids are joined with "&" in list order, and duplicates are kept; for example ["11",
        // "22", "33"] becomes "11&22&33".
        params.put("tUids", TextUtils.join("&", list));
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_ExiteFollowAll, params);
    }

    /**
     * The kicked user goes under "tUid"; no page context is sent.
     */
    public static void trackGroupChatDetail_InfoCardKickOutRoom(String tuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", tuid);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.GroupChatDetail_InfoCardKickOutRoom, params);
    }

    /**
     * The only method that checks pageParams for null: with null it returns without sending
     * anything.
     */
    public static void trackExpoRoomList_ExitPop(IPageParams pageParams) {
            if(pageParams != null) {
                HashMap<String, Object> params = new HashMap<>();
                RingAnalyticsV2.getInstance().onEvent("exp", "RoomList_ExitPop", pageParams.id(), pageParams.params(), params);
            }

    }

    /**
     * Unlike trackExpoRoomList_ExitPop there is no null check here, so pageParams must be
     * non-null.
     */
    public static void trackExpoRoomList_StayPop(IPageParams pageParams) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "RoomList_StayPop", pageParams.id(), pageParams.params(), params);
    }


    /**
     * EventName only holds String constants. SOURCE retention keeps the annotation out of class
     * files, but its fields are constant values inlined at each use, so they still reach onEvent.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {
        /**
         * Each constant's value equals its own name. The value, not the field name, is what is
         * sent, so renaming a field leaves recorded data unchanged as long as the string stays the
         * same.
         */
        String GroupChatList_ClickAll = "GroupChatList_ClickAll";

        /**
         * 分享引导加入群聊，满足进房条件
         */
        String GroupChatShared_JoininRoom = "GroupChatShared_JoininRoom";
        /**
         * 分享引导加入群聊，展示弹窗
         */
        String GroupChatShared_JoininRoomPopup = "GroupChatShared_JoininRoomPopup";

        /**
         * 邀请我的流失用户开麦
         */
        String GroupChatDetail_AdminInvite = "GroupChatDetail_AdminInvite";

        /**
         * 邀请我的流失用户开麦，底弹-接受申请房主
         */
        String GroupChatDetail_AdminInviteAccpet = "GroupChatDetail_AdminInviteAccpet";

        /**
         * 邀请我的流失用户开麦，底弹展示
         */
        String GroupChatDetail_AdminInvitePopup = "GroupChatDetail_AdminInvitePopup";

        /**
         * 群聊-展示底部插件
         */
        String GroupChatDetail_InviteOpenApp = "GroupChatDetail_InviteOpenApp";

        /**
         * 群聊-点击快速送礼
         */
        String GroupChatDetail_QuickSendGift = "GroupChatDetail_QuickSendGift";

        /**
         * Sent by trackGroupChatDetail_GiftRankAccess together with a "type" attribute.
         */
        String GroupChatDetail_GiftRankAccess = "GroupChatDetail_GiftRankAccess";

        /**
         * 群聊-点击音浪进度提醒弹窗
         */
        String GroupChatDetail_SendGiftName = "GroupChatDetail_SendGiftName";
        /**
         * 群聊-引导开启消息提醒弹窗
         */
        String GroupChatDetail_OpenRemind = "GroupChatDetail_OpenRemind";

        /**
         * 群聊-设置-私信邀请好友开麦-快闪房
         */
        String GroupChatDetail_InviteUserButton = "GroupChatDetail_InviteUserButton";

        String GroupChatDetail_SendGiftButton = "GroupChatDetail_SendGiftButton";


        /**
         * The list and detail room-value ids differ only in their prefix;
         * trackClickGroupChatList_RoomValue uses this one and trackClickGroupChatDetail_RoomValue
         * the next.
         */
        String GroupChatList_RoomValue = "GroupChatList_RoomValue";

        String GroupChatDetail_RoomValue = "GroupChatDetail_RoomValue";

        /**
         * 群聊-邀请好友
         */
        String GroupChatDetail_InviteUser = "GroupChatDetail_InviteUser";

        /**
         * 群聊-+号邀请好友
         */
        String GroupChatDetail_PlusInviteUser = "GroupChatDetail_PlusInviteUser";
        /**
         * 群聊列表-创建房间
         */
        String GroupChatList_CreateChatRoom = "GroupChatList_CreateChatRoom";


        String GroupChatList_FameList = "GroupChatList_FameList";

        /**
         * The prefix is ChatDetail, not GroupChatDetail; trackJoininGroupChat sends it with the
         * caller's value under "tUid".
         */
        String ChatDetail_JoininGroupChat = "ChatDetail_JoininGroupChat";

        /**
         * 群聊-快捷入口点击，私聊
         */
        String GroupChatDetail_InfoCardChat = "GroupChatDetail_InfoCardChat";

        /**
         * 群聊-快捷入口点击，@ TA
         */
        String GroupChatDetail_InfoCardCueTA = "GroupChatDetail_InfoCardCueTA";

        /**
         * 群聊-快捷入口点击，邀请开麦
         */
        String GroupChatDetail_InfoCardInviteOpenMic = "GroupChatDetail_InfoCardInviteOpenMic";

        /**
         * 群聊-快捷入口点击，送礼物
         */
        String GroupChatDetail_InfoCardSendGift = "GroupChatDetail_InfoCardSendGift";

        /**
         * 点击房间设置里修改房间标题-快闪房
         */
        String GroupChatDetail_ModifyRoomName = "GroupChatDetail_ModifyRoomName";

        /**
         * 群聊-快捷入口点击，踢出房间
         */
        String GroupChatDetail_InfoCardKickOutRoom = "GroupChatDetail_InfoCardKickOutRoom";


        /**
         * The more-function click id is sent by trackMoreFunction with an empty attribute map.
         */
        String GroupChatDetail_MoreFunction = "GroupChatDetail_MoreFunction";

        String GroupChatDetail_AllTab = "GroupChatDetail_AllTab";

        String GroupChatDetail_FollowTab = "GroupChatDetail_FollowTab";

        String GroupChatDetail_RandomIcon = "GroupChatDetail_RandomIcon";

        String GroupChatDetail_Avatar = "GroupChatDetail_Avatar";

        String GroupChatDetail_PackupRoom = "GroupChatDetail_PackupRoom";

        String GroupChatDetail_FameCard = "GroupChatDetail_FameCard";

        /**
         * Single and batch exit-follow ids; the batch one, on the next constant, carries the
         * "&"-joined tUids string.
         */
        String GroupChatDetail_ExiteFollow = "GroupChatDetail_ExiteFollow";

        String GroupChatDetail_ExiteFollowAll = "GroupChatDetail_ExiteFollowAll";

        /**
         * 群聊-进入群聊房间事件
         */
        String GroupChatList_RemindEnterRoom = "GroupChatList_RemindEnterRoom";

        /**
         * 群聊-推荐，点击房间
         */
        String GroupChatList_Recommend_IsNew = "GroupChatList_Recommend_IsNew";

        String GroupChatDetail_SendGiftPopup = "GroupChatDetail_SendGiftPopup";

        /**
         * PC端 个人主页-消息页-模卡下方快捷入口-创建房间提醒弹窗点击
         * roomid=RoomId 使用当前创建的房间id
         */
        String PostSquare_MyMessage_CreateRoomMsg = "PostSquare_MyMessage_CreateRoomMsg";

        /**
         * PC端 个人主页-消息页-模卡下方快捷入口-关注创建动态设置
         * roomid=对应关注人房间id
         */
        String PostSquare_MyMessage_FollowCreateInfo = "PostSquare_MyMessage_FollowCreateInfo";

        /**
         * Sent by trackPlantMain_GroupChatCard with an empty attribute map.
         */
        String PlantMain_GroupChatCard = "PlantMain_GroupChatCard";

        /**
         * 打开群聊礼物栏-我的tab
         */
        String SendGiftLayer_BagTab = "SendGiftLayer_BagTab";
        /**
         * 打开群聊礼物栏-VIP tab
         */
        String SendGiftLayer_GuardTab = "SendGiftLayer_GuardTab";
        /**
         * 打开群聊礼物栏-礼物tab
         */
        String SendGiftLayer_GiftTab = "SendGiftLayer_GiftTab";
        /**
         * 打开群聊礼物栏-超管下单
         */
        String SendGiftLayer_SuperMemberLink = "SendGiftLayer_SuperMemberLink";

        /**
         * 群聊，一起听歌功能入口
         */
        String GroupChat_LoveModelLaunch = "GroupChat_LoveModelLaunch";

    }

}
