/*
 * Reports click ("clk") and exposure ("exp") analytics events through the RingAnalyticsV2
 * singleton, covering profile, avatar, hide settings, the chat follow list, gifts and visitors.
 * Each method fills a new map with its arguments under fixed keys and sends it under a fixed event
 * name, without page params. Several reporters add a "Member" value from getMember(), which reads
 * DataCenter at call time. Many add "Meta" = "1" only when a boolean flag is true and leave the
 * key out otherwise. No state is stored here, so the calls need no particular order.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class UserEventV2Utils {

    /**
     * Encodes membership as an int: 1 when DataCenter.getVIP() is true, otherwise 2 when
     * getHasFlyPackage() is true, otherwise 0. The VIP check comes first, so a user for whom both
     * are true reports 1.
     */
    private static int getMember() {
        return DataCenter.getVIP() ? 1 : (DataCenter.getHasFlyPackage() ? 2 : 0);
    }

    /**
     * 3D化身页上报从自己入口还是修改头像入口进有修改的入口
     */
    public static void track3DAvatarClick(boolean isEditHeadIn) {
        // "from" is the string "1" for the edit-avatar entry and "2" for any other entry. The
        // values are strings, not ints.
        Map<String, Object> hashMap = new HashMap<>();
        if (isEditHeadIn) {
            hashMap.put("from", "1");
        } else {
            hashMap.put("from", "2");
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "MetaAvatar_clk", hashMap);
    }

    /**
     * 点击装扮
     */
    public static void trackAvatarCard() {
        // Empty map: the event name alone identifies the click.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePageSetup_AvatarCard", params);
    }


    /**
     * 个人中心隐身设置页面，点击前往隐身按钮
     */
    public static void trackCliHideSettings_GoToHide(int state, boolean isMeta) {
        Map<String, Object> hashMap = new HashMap<>();
        // Member is computed on each call, so a change in membership between two clicks shows up
        // in the second event.
        hashMap.put("Member", getMember());
        hashMap.put("HideState", state);
        // Meta is only ever sent as "1"; a false isMeta leaves the key out rather than sending
        // "0".
        if (isMeta) {
            hashMap.put("Meta", "1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "HideSettings_GoToHide", hashMap);
    }

    /**
     * 个人中心隐身设置彈窗，点击隐身按钮
     */
    public static void trackCliHideSettings_Hide(int chooseType, String source) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("Member", getMember());
        // chooseType goes under HideState, the same key that the go-to-hide reporter fills from
        // its state argument.
        hashMap.put("HideState", chooseType);
        hashMap.put("Source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", "HideSettings_Hide", hashMap);
    }

    /**
     * 个人中心隐身设置弹窗 点击保存
     */
    public static void trackCliHideSettings_Save(String source) {
        Map<String, Object> hashMap = new HashMap<>();
        // The save event sends Member and Source but no HideState.
        hashMap.put("Member", getMember());
        hashMap.put("Source", source);
        RingAnalyticsV2.getInstance().onEvent("clk", "HideSettings_Save", hashMap);
    }

    /**
     * 关注列表点击按钮
     * @param clickType 接收方用户id
     */
    public static void trackClickChatFollowList_Button(String type, String clickType) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // The second argument is sent under tUid, not under a click-type key.
        params.put("tUid", clickType);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFollowList_Button", params);
    }

    /**
     * 关注列表的 搜索
     */
    public static void trackClickChatFollowList_Search(int type) {
        Map<String, Object> params = new HashMap<>();
        // type is sent as an int here, while the tab exposure reporter sends its type as a string.
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFollowList_Search", params);
    }

    /**
     * 点击私信已分享
     */
    public static void trackClickChatFollowList_Share() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFollowList_Share", params);
    }
    /**
     * 点击提交
     */
    public static void trackClickChatFollowList_Submit() {
        HashMap<String, Object> params = new HashMap<>();
        // Submit and share clicks on the follow list send empty maps; only their event names tell
        // them apart.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFollowList_Submit", params);
    }

    /**
     * 关注列表点击用户
     * @param clickType  接收方用户id
     */
    public static void trackClickChatFollowList_User(String type, String clickType) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("tUid", clickType);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFollowList_User", params);
    }

    /**
     * 点击SSR标签
     */
    public static void trackClickHomePage_SSRTag() {
        HashMap<String, Object> params = new HashMap<>();
        // The own-profile and other-profile SSR tag clicks differ only in event name, HomePage
        // versus HomeTAMain.
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SSRTag", params);
    }

    /**
     * 点击SSR标签
     */
    public static void trackClickHomeTAMain_SSRTag() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_SSRTag", params);
    }

    /**
     * 点击聊聊页 提示模块
     */
    public static void trackClickPrompt_ChatOther() {
        HashMap<String, Object> params = new HashMap<>();
        // The click goes under ChatDefault_clk, and the matching exposure below goes under
        // ChatDefault_exp. Both send empty maps.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDefault_clk", params);
    }
    /**
     * Exposure counterpart of the click above: the same empty map, but with event type "exp".
     */
    public static void trackExposurePrompt_ChatOther() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDefault_exp", params);
    }

    /**
     * 谁看过我 弹窗点击
     */
    public static void trackClickVisitorList_PopupClick() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "VisitorList_PopupClick", params);
    }
    /**
     * 谁看过我 弹窗曝光
     */
    public static void trackExpoVisitorList_Popup() {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as an exposure and paired with the VisitorList_PopupClick click above.
        RingAnalyticsV2.getInstance().onEvent("exp", "VisitorList_Popup", params);
    }

    /**
     * 点击装扮道具
     */
    public static void trackDecorateProp() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePageSetup_DecorateProp", params);
    }

    /**
     * 他人主页隐身设置曝光
     */
    public static void trackExpTAMain_HideSettings() {
        Map<String, Object> params = new HashMap<>();
        // This exposure carries only Member, read from DataCenter when the event is built.
        params.put("Member", getMember());
        RingAnalyticsV2.getInstance().onEvent("exp", "TAMain_HideSettings", params);
    }

    /**
     * 关注列表 tab 曝光
     */
    public static void trackExpoChatFollowList_Tab(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatFollowList_Tab", params);
    }


    public static void trackHelpKneadFaceLink(int fromWhere) {
        Map<String, Object> params = new HashMap<>();
        // fromWhere is sent under "type" to ChatDetail_AvatarUseNow.
        params.put("type", fromWhere);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_AvatarUseNow", params);
    }

    public static void trackSendGiftProp(String itemId) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_SendGiftProp", params);
    }

    /**
     * The no-argument overload reports HomeTAMain_SendGiftProp, while the String overload above
     * reports ChatDetail_SendGiftProp. Which one runs depends only on the caller's argument list.
     */
    public static void trackSendGiftProp() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_SendGiftProp", params);
    }

    /**
     * 赠送礼物成功 跳转装扮
     * @param giftId:arg 对应礼物id
     */
    public static void trackGotoUseAvatarCard(String giftId) {
        Map<String, Object> params = new HashMap<>();
        // giftId is sent as item_id, the same key that trackGiftPropLink and
        // trackSendGiftLayerSend use.
        params.put("item_id", giftId);
        RingAnalyticsV2.getInstance().onEvent("clk", "ReceiveGiftLayer_GotoUse", params);
    }

    /**
     * 聊天详情点击礼物道具链接
     */
    public static void trackGiftPropLink(String itemName, int mode, String itemId, int type){
        Map<String, Object> params = new HashMap<>();
        // mode and type are sent as ints, and itemId goes under item_id.
        params.put("mode", mode);
        params.put("item_id",itemId);
        params.put("type",type);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_GiftPropLink", params);
    }
    /**
     * 黑名单弹窗曝光
     */
    public static void trackExpoChatDetail_BlockedPopup(String chatDetailPopupType) {
        // An initial capacity of 1 fits the single ChatDetail_PopupType entry.
        Map<String, Object> params = new HashMap<>(1);
        params.put("ChatDetail_PopupType", chatDetailPopupType);
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_BlockedPopup", params);
    }
    /**
     * 礼物赠送成功点击谁赠送的礼物
     */
    public static void trackSendGiftLayerSend(int type, String giftName) {
        Map<String, Object> params = new HashMap<>();
        // The giftName argument is reported under item_id.
        params.put("item_id", giftName);
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "SendGiftLayer_Send", params);
    }
    /**
     * 个人信息页成员模式进入编辑页
     */
    public static void trackUserHomeAvatarClick(boolean isUseMetaAvatar) {
        Map<String, Object> params = new HashMap<>();
        if (isUseMetaAvatar) {
            // As elsewhere, Meta is either "1" or absent.
            params.put("Meta", "1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_Avatar", params);
    }

    /**
     * 个人信息页成员模式 帮他去捏脸
     */
    public static void trackUserHomeHelpKneadFaceClick() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_HelpEditAvatar", params);
    }
    /**
     * 1 个人中心设置 头像模块点击
     */
    public static void trackHomePageSetupMyAvatarClick(){
        HashMap<String,Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","HomePageSetup_MyAvatar",params);
    }
    /*** 2 我的主页历史化身点击 */
    public static void trackMeHomeLookHistoryAvatarClick(boolean isUserMyAvatar){
        Map<String,Object> params = new HashMap<>();
        // Meta is added only when isUserMyAvatar is true.
        if(isUserMyAvatar){
            params.put("Meta", "1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk","HomePage_SeeHistoryAvatar",params);
    }


    /*** 3 我的主页捏脸入口点击 */
    public static void trackMeHomeKneadFaceEntryClick(boolean isUseMyAvatar){
        Map<String,Object> params = new HashMap<>();
        if(isUseMyAvatar){
            params.put("Meta", "1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk","HomePage_EnterAvatarEdit",params);
    }

    /**
     * 4 个人信息页成员模式更多功能点击
     */
    public static void trackMoreFunction(String fromWhich,boolean isUseMyMetaAvatar){
        Map<String,Object> params = new HashMap<>();
        // fromWhich becomes "item" and Member is always added; Meta is added only when the avatar
        // flag is set.
        params.put("item", fromWhich);
        params.put("Member", getMember());
        if(isUseMyMetaAvatar){
            params.put("Meta", "1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk","HomeTAMain_MoreFunction",params);
    }


    /**
     * Uses the same "from" encoding as track3DAvatarClick ("1" for the edit-avatar entry, "2"
     * otherwise) but sends it under Ta_MetaAvatar_clk.
     */
    public static void trackOtherMetaAvatarClick(boolean isEditHeadIn){
        Map<String,Object> hashMap = new HashMap<>();
        if (isEditHeadIn) {
            hashMap.put("from", "1");
        } else {
            hashMap.put("from", "2");
        }
        RingAnalyticsV2.getInstance().onEvent("clk","Ta_MetaAvatar_clk",hashMap);
    }

    /**
     * 个人主页点击赠送礼物
     */
    public static void trackSendGift() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeMain_SendGift", params);
    }

    /**
     * 新头像弹窗点击关闭
     */
    public static void trackMeHomeNewHeadPop() {
        HashMap<String, Object> params = new HashMap<>();
        // The close click on the new-avatar popup goes under NewHeadPop_ff with no attributes.
        RingAnalyticsV2.getInstance().onEvent("clk", "NewHeadPop_ff", params);
    }
}
