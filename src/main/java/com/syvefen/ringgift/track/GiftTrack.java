/*
 * Reports gift-related user actions to RingAnalyticsV2. Each static method builds a fresh
 * parameter map, fills it from its arguments and sends it with one EventName constant. Click
 * events use the type "clk" and exposure (曝光) events use "exp". The methods share no state, so
 * they can be called in any order, and methods without arguments send an empty map rather than
 * null.
 */
package com.syvefen.ringgift.track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method obtains the analytics instance through getInstance() at call time instead of
 * holding it in a field.
 */
public class GiftTrack {

    /**
     * 聊天-聊天中送出礼物
     *
     * @param productId 礼物id
     * @param chatType  类型
     */
    public static void sendGiftChatClick(String productId, int chatType) {
        Map<String, Object> params = new HashMap<>();
        // The gift id goes under the key item_id and the chat type under type, the same keys that
        // sendGiftSendClick uses for the panel send event.
        params.put("item_id", productId);
        params.put("type", chatType);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.CHAT_DETAIL_SEND_GIFT_CHAT, params);
    }

    /**
     * 聊天-聊天中送出礼物弹窗
     *
     * @param chatType 类型
     */
    public static void sendGiftChatPopupExpose(int chatType) {
        Map<String, Object> params = new HashMap<>();
        // Only the chat type is attached, with no gift id for the popup exposure.
        params.put("type", chatType);
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.CHAT_DETAIL_SEND_GIFT_CHAT_POPUP, params);
    }

    /**
     * 限制聊天-礼物感谢按钮点击
     *
     * @param tabName 所在页面
     */
    public static void limitGiftThanksClick(String tabName) {
        Map<String, Object> params = new HashMap<>();
        // The tabName argument is stored under the key page, not tab.
        params.put("page", tabName);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.LIMIT_GIFT_THANKS, params);
    }

    /**
     * 送礼弹框—新用户礼物点击
     */
    public static void sendGiftNewUserClick() {
        // There are no fields to report, so the map stays empty; declaring it as HashMap rather
        // than Map makes no difference to the call.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SEND_GIFT_LAYER_NEW_USER_GIFT, params);
    }

    /**
     * 送礼弹框—问号按钮
     */
    public static void sendGiftQuestionMarkClick() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SEND_GIFT_LAYER_QUESTION_MARK, params);
    }

    /**
     * 送礼弹窗-收礼任务按钮点击
     *
     * @param source 来源
     */
    public static void sendGiftReceiveTaskButtonClick(int source) {
        Map<String, Object> params = new HashMap<>();
        // The int source is autoboxed to Integer when put into the map; the four task methods and
        // the two welfare methods all send only this single source key.
        params.put("source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SEND_GIFT_LAYER_RECEIVE_TASK_BUTTON, params);
    }

    /**
     * 送礼弹窗-收礼任务跳转
     *
     * @param source 来源
     */
    public static void sendGiftReceiveTaskJumpClick(int source) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SEND_GIFT_LAYER_RECEIVE_TASK_JUMP, params);
    }

    /**
     * 送礼弹窗-送礼任务按钮点击
     *
     * @param source 来源
     */
    public static void sendGiftSendTaskButtonClick(int source) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SEND_GIFT_LAYER_SEND_TASK_BUTTON, params);
    }

    /**
     * 送礼弹窗-送礼任务跳转
     *
     * @param source 来源
     */
    public static void sendGiftSendTaskJumpClick(int source) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SEND_GIFT_LAYER_SEND_TASK_JUMP, params);
    }

    /**
     * 送礼弹框-super会员链接
     */
    public static void superMemberLinkClick() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SEND_GIFT_LAYER_SUPER_MEMBER_LINK, params);
    }

    /**
     * 送礼弹窗-福利说明文字
     *
     * @param source 来源
     */
    public static void welfareMarkClick(int source) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SEND_GIFT_LAYER_WELFARE_MARK, params);

    }

    /**
     * 送礼弹窗-福利tab
     *
     * @param source 来源
     */
    public static void welfareTabClick(int source) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SEND_GIFT_LAYER_WELFARE_TAB, params);
    }

    /**
     * VideoParty-礼物icon点击
     */
    public static void videoPartyGiftIconClick() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VIDEO_PARTY_GIFT_ICON_CLICK, params);

    }

    /**
     * VideoParty-礼物发送按钮点击
     */
    public static void videoPartyGiftButtonClick(String tab_click, String issingle_click, String isvip_click) {
        Map<String, Object> params = new HashMap<>();
        // Three caller-supplied strings are sent unchanged under keys that match the parameter
        // names, and a null argument is stored as a null value, which HashMap allows.
        params.put("tab_click", tab_click);
        params.put("issingle_click", issingle_click);
        params.put("isvip_click", isvip_click);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.VIDEO_PARTY_GIFT_PANEL_GIFT_BUTTON, params);

    }

    /**
     * 送礼弹窗曝光
     */
    public static void sendGiftPopupExpose() {
        // Exposure of the generic send-gift popup, sent with an empty map.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.SEND_GIFT_SEND_GIFT_POPUP, params);
    }

    /**
     * VideoParty-礼物弹窗曝光
     */
    public static void videoPartyGiftPanelExpose(String gifttab_view, String backtab_view) {
        Map<String, Object> params = new HashMap<>();
        // The two tab arguments are sent as given under gifttab_view and backtab_view.
        params.put("gifttab_view", gifttab_view);
        params.put("backtab_view", backtab_view);
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.VIDEO_PARTY_GIFT_PANEL_VIEW, params);
    }

    /**
     * Reports a send from the shared gift panel: pos goes under type and item_name under item_id,
     * so item_id carries whatever the caller passes as the name.
     */
    public static void sendGiftSendClick(int pos, String item_name) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", pos);
        params.put("item_id", item_name);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SEND_GIFT_LAYER_SEND, params);
    }

    /**
     * Reports a tap on the gift wall entry of the shared panel, with no parameters.
     */
    public static void giftWallClick() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.SEND_GIFT_LAYER_GIFT_WALL, params);
    }
}
