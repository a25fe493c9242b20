/*
 * Holds the event-name constants that GiftTrack passes to the analytics call, grouped by screen:
 * the shared gift panel, chat detail, limited chat, the gift popup and VideoParty.
 */
package com.syvefen.ringgift.track;

/**
 * The interface is package-private, so only classes in this package, such as GiftTrack, can read
 * these names; its fields are implicitly public static final.
 */
interface EventName {
    /**
     * 礼物弹窗共用事件
     */
    String SEND_GIFT_LAYER_SEND = "SendGiftLayer_Send";
    /**
     * Each value is the literal name the analytics call receives, so changing a value changes what
     * is reported, while renaming the constant does not.
     */
    String SEND_GIFT_LAYER_GIFT_WALL = "SendGiftLayer_GiftWall";
    String SEND_GIFT_LAYER_SEND_TASK_BUTTON = "SendGiftLayer_SendTaskButton";
    String SEND_GIFT_LAYER_SEND_TASK_JUMP = "SendGiftLayer_SendTaskJump";
    String SEND_GIFT_LAYER_RECEIVE_TASK_BUTTON = "SendGiftLayer_ReceiveTaskButton";
    String SEND_GIFT_LAYER_RECEIVE_TASK_JUMP = "SendGiftLayer_ReceiveTaskJump";
    String SEND_GIFT_LAYER_NEW_USER_GIFT = "SendGiftLayer_NewUserGift";
    String SEND_GIFT_LAYER_WELFARE_TAB = "SendGiftLayer_WelfareTab";
    String SEND_GIFT_LAYER_WELFARE_MARK = "SendGiftLayer_WelfareMark";
    String SEND_GIFT_LAYER_SUPER_MEMBER_LINK = "SendGiftLayer_SuperMemberLink";
    String SEND_GIFT_LAYER_QUESTION_MARK = "SendGiftLayer_QuestionMark";

    /**
     * 聊天详情页面
     */
    String CHAT_DETAIL_SEND_GIFT_CHAT = "ChatDetail_SendGiftChat";
    String CHAT_DETAIL_SEND_GIFT_CHAT_POPUP = "ChatDetail_SendGiftChatPopup";

    /**
     * 限制聊天感谢礼物
     */
    String LIMIT_GIFT_THANKS = "LimitGift_Thanks";

    /**
     * 送礼弹窗
     */
    String SEND_GIFT_SEND_GIFT_POPUP = "SendGift_SendGiftPopup";

    /**
     * VideoParty-礼物icon
     */
    String VIDEO_PARTY_GIFT_ICON_CLICK = "VideoPartyGiftIcon_click";

    /**
     * VideoParty-礼物弹窗查看
     */
    String VIDEO_PARTY_GIFT_PANEL_VIEW = "VideoPartyGiftpanel_view";

    /**
     * VideoParty-礼物发送按钮
     */
    String VIDEO_PARTY_GIFT_PANEL_GIFT_BUTTON = "VideoPartyGiftpanelgiftbutton_click";
}
