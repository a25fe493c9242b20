/*
 * Reports user actions around chat settings, chat favorites and super-member entry points to the
 * RingAnalyticsV2 singleton. Each public static method builds a new property map, sometimes fills
 * one key from its arguments, and passes it to onEvent with a fixed event name from EventName and
 * an action string. The action is "clk" for taps, or "exp" for the popup events. The methods share
 * no state and can be called in any order. Two of them return without reporting when their abtest
 * argument is null or empty.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SuperStarEventUtilsV2 {

    /**
     * Annotation type used only as a holder of string constants. With SOURCE retention it is
     * dropped at compile time, while its constants, implicitly public static final, are inlined
     * where they are read. Each value equals its own name, so the reported event id always matches
     * the constant referenced.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {
        /**
         * Home page events; the first and third are sent by trackClickHomePage_SuperMemberClick
         * and trackHomePage_MemberOnlinePopup below.
         */
        String HomePage_SuperMemberClick = "HomePage_SuperMemberClick";//首页 点击超级星员
        String HomePage_SuperMemberAccess = "HomePage_SuperMemberAccess";//超级星员链接 点击接入
        String HomePage_MemberOnlinePopup = "HomePage_MemberOnlinePopup";//首页 超级星员在线 弹窗

        /**
         * Match page events; the super-member link event carries a "type" property, and the
         * time-buy event carries none.
         */
        String PlantMain_VoiceMatchTimeBuy = "PlantMain_VoiceMatchTimeBuy";//匹配-立即购买入口
        String PlantMain_SuperiorMemberLink = "PlantMain_SuperiorMemberLink";//匹配-超级会员链接

        /**
         * Voice-match events, each reported as "clk" with an empty property map.
         */
        String VoiceMatchMain_MatchFailedBanner = "VoiceMatchMain_MatchFailedBanner";//语音匹配进行中 匹配失败 进入超级会员
        String PlantVoiceMatch_SuperMemberLink = "PlantVoiceMatch_SuperMemberLink";//匹配超级会员链接 点击进入超级会员

        /**
         * End-of-match chat events; the super-member link one is reported by
         * trackClickVoiceMatchChat_SuperMemberLink.
         */
        String VoiceMatchChat_ChatExtend = "VoiceMatchChat_ChatExtend";//匹配结束 点击单聊延长
        String VoiceMatchChat_SuperMemberLink = "VoiceMatchChat_SuperMemberLink";//匹配结束 点击超级会员链接进入超级会员

        String SendGiftLayer_SuperMemberLink = "SendGiftLayer_SuperMemberLink";//送礼弹窗 点击超级会员进入超级会员

        /**
         * Chat settings events. Most are plain "clk" events with no properties, while
         * SuperMemberPopup is reported as "exp" and SeeSuperMember carries a "type" property.
         */
        String ChatSetup_Remark = "ChatSetup_Remark";//聊天设置-备注
        String ChatSetup_Background = "ChatSetup_Background";//聊天设置-背景
        String ChatSetup_Report = "ChatSetup_Report";//聊天设置-举报
        String ChatSetup_Block = "ChatSetup_Block";//聊天设置-拉黑
        String ChatSetup_Favorite = "ChatSetup_Favorite";//聊天设置-收藏
        String ChatSetup_StickDialog = "ChatSetup_StickDialog";//聊天设置-置顶
        String ChatSetup_Image = "ChatSetup_Image";//聊天设置-图片
        String ChatSetup_Follow = "ChatSetup_Follow";//聊天设置-关注
        String ChatSetup_BuildRingmate = "ChatSetup_BuildRingmate";//聊天设置-搭建铃声
        String ChatSetup_Avatar = "ChatSetup_Avatar";//聊天设置-头像
        String ChatSetup_SearchRecord = "ChatSetup_SearchRecord";//聊天设置-查找聊天记录
        String ChatSetup_RingCoinAccelerate = "ChatSetup_RingCoinAccelerate";//聊天设置-聊币加速购买
        String ChatSetup_RingmateAccelerate = "ChatSetup_RingmateAccelerate";   //聊天设置-铃声加速购买
        String ChatSetup_MessageCloudSyn = "ChatSetup_MessageCloudSyn";//聊天设置-消息云同步
        String ChatSetup_SeeSuperMember = "ChatSetup_SeeSuperMember";//查看超级会员
        String ChatSetup_SuperMemberPopup = "ChatSetup_SuperMemberPopup";  //聊天设置-超级会员半屏弹窗
        String ChatSetup_ComfirmRingCoin = "ChatSetup_ComfirmRingCoin"; //加速购买聊币弹窗-确认
        /**
         * Chat favorites events. SeeSuperMember and SuperMemberPopup are reported only when an
         * abtest value is present, and ChooseButton sends its argument under the key "mode" rather
         * than "type".
         */
        String ChatFavoriteSetup_SeeSuperMember = "ChatFavoriteSetup_SeeSuperMember";//聊天收藏 点击查看超级会员
        String ChatFavoriteSetup_SuperMemberPopup = "ChatFavoriteSetup_SuperMemberPopup";//聊天收藏页面 超级表白半屏弹窗
        String ChatFavoriteSetup_ChooseButton = "ChatFavoriteSetup_ChooseButton";//聊天收藏 选择按钮
    }

    /**
     * 聊天设置-备注
     */
    public static void trackChatSetup_Remark() {
        // A new map is built on every call, so no properties carry over between events; here it
        // stays empty and the event carries only its name and the "clk" action.
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_Remark, map);
    }

    /**
     * 聊天设置-背景
     */
    public static void trackChatSetup_Background() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_Background, map);
    }

    /**
     * 聊天设置-举报
     */
    public static void trackChatSetup_Report() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_Report, map);
    }

    /**
     * 聊天设置-拉黑
     */
    public static void trackChatSetup_Block() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_Block, map);
    }

    /**
     * 聊天设置-收藏
     */
    public static void trackChatSetup_Favorite() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_Favorite, map);
    }

    /**
     * 聊天设置-置顶
     */
    public static void trackChatSetup_StickDialog() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_StickDialog, map);
    }

    /**
     * 聊天设置-图片
     */
    public static void trackChatSetup_Image() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_Image, map);
    }

    /**
     * 聊天设置-关注
     */
    public static void trackChatSetup_Follow() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_Follow, map);
    }

    /**
     * 聊天设置-搭建铃声
     */
    public static void trackChatSetup_ChatSetup_BuildRingmate() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_BuildRingmate, map);
    }

    /**
     * 聊天设置-头像
     */
    public static void trackChatSetup_Avatar() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_Avatar, map);
    }

    /**
     * 聊天设置-查找聊天记录
     */
    public static void trackChatSetup_SearchRecord() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_SearchRecord, map);
    }

    /**
     * 聊天设置-聊币加速购买
     */
    public static void trackChatSetup_RingCoinAccelerate(String abtest) {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_RingCoinAccelerate, map);
    }

    /**
     * 聊天设置-铃声加速购买
     */
    public static void trackChatSetup_RingmateAccelerate(String abtest) {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_RingmateAccelerate, map);
    }

    /**
     * 聊天设置-消息云同步
     */
    public static void trackChatSetup_MessageCloudSyn() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_MessageCloudSyn, map);
    }

    /**
     * 聊天设置-查看超级会员
     */
    public static void trackChatSetup_SeeSuperMember(String abtest, String type) {
        // Only the type value goes into the map, under the key "type"; a null type is stored as a
        // null value, since HashMap allows it.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_SeeSuperMember, map);
    }

    /**
     * 聊天设置-超级会员弹窗
     */
    public static void trackChatSetup_SuperMemberPopup(String abtest, String type) {
        // Same "type" property as the SeeSuperMember event, but sent with "exp" instead of "clk".
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.ChatSetup_SuperMemberPopup, map);
    }

    /**
     * 聊天收藏页面-超级表白弹窗
     */
    public static void trackChatFavoriteSetup_SuperMemberPopup(String abtest) {
        // The guard runs before anything is built: TextUtils.isEmpty treats null and "" alike, and
        // in either case no event is sent.
        if (TextUtils.isEmpty(abtest)) return;
        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.ChatFavoriteSetup_SuperMemberPopup, objectObjectHashMap);
    }


    /**
     * Reports the confirm tap in the coin accelerate-purchase dialog as a "clk" event with no
     * properties.
     */
    public static void trackChatSetup_ComfirmRingCoin(String type) {
        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatSetup_ComfirmRingCoin, objectObjectHashMap);
    }

    /**
     * 聊天收藏-查看超级会员
     */
    public static void trackChatFavoriteSetup_SeeSuperMember(String abtest) {
        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        // Here the map is created before the guard, unlike
        // trackChatFavoriteSetup_SuperMemberPopup, but a null or empty abtest still stops the
        // click event.
        if (TextUtils.isEmpty(abtest)) return;
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatFavoriteSetup_SeeSuperMember, objectObjectHashMap);
    }

    /**
     * 聊天收藏-选择按钮
     *
     * @param type 0 表示弹窗选择按钮 1.表示底部按钮
     */
    public static void trackChatFavoriteSetup_ChooseButton(String abtest, String type) {
        Map<String, Object> map = new HashMap<>();
        // The value is stored under "mode". Per the parameter doc, "0" marks the popup's choose
        // button and "1" the bottom button, so passing "1" yields the properties {mode=1}.
        map.put("mode", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.ChatFavoriteSetup_ChooseButton, map);
    }

    // ------------------------------超级会员------------------------------------

    /**
     * 首页-点击超级会员
     */
    public static void trackClickHomePage_SuperMemberClick() {
        // Home page super-member tap, sent as "clk" with no properties.
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.HomePage_SuperMemberClick, map);
    }

    /**
     * 首页-超级会员在线弹窗曝光
     */
    public static void trackHomePage_MemberOnlinePopup() {
        Map<String, Object> map = new HashMap<>();
        // Uses the "exp" action with an empty map, unlike the click events around it.
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.HomePage_MemberOnlinePopup, map);
    }

    /**
     * 星球广场-点击超级会员链接
     */
    public static void trackClickPlantMain_SuperiorMemberLink(String type) {
        Map<String, Object> map = new HashMap<>();
        // The caller's type is the only property, stored as given; for example, type "2" produces
        // {type=2}.
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PlantMain_SuperiorMemberLink, map);
    }

    /**
     * 星球广场-点击语音匹配 购买计时
     */
    public static void trackClickPlantMain_VoiceMatchTimeBuy() {
        // No properties: the event name alone separates this buy entry from the super-member link
        // on the same page.
        Map<String, Object> objectObjectHashMap = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PlantMain_VoiceMatchTimeBuy, objectObjectHashMap);
    }

    /**
     * 超级星员语音匹配-匹配开始页-匹配失败提示
     */
    public static void trackClickVoiceMatchMain_MatchFailedBanner() {
        // Tap on the failed-match banner, reported with no properties.
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VoiceMatchMain_MatchFailedBanner, map);
    }

    /**
     * 星球匹配页-匹配中-点击统计超级会员
     */
    public static void trackClickPlantVoiceMatch_SuperMemberLink() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PlantVoiceMatch_SuperMemberLink, map);
    }

    /**
     * 超级星员语音匹配-单聊页-匹配结束-点击超级会员链接
     */
    public static void trackClickVoiceMatchChat_SuperMemberLink() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VoiceMatchChat_SuperMemberLink, map);
    }

    /**
     * 送礼弹窗-点击进入超级会员链接
     */
    public static void trackClickSendGiftLayer_SuperMemberLink() {
        // As with the voice-match link events above, the map stays empty and only the event name
        // identifies the screen the tap came from.
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SendGiftLayer_SuperMemberLink, map);
    }

}
