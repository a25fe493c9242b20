/*
 * Gathers chat list, chat detail and group chat analytics calls into static methods, so a screen
 * reports a click, exposure or page view with one call instead of building event arguments itself.
 * Each method builds a fresh map of extra values, often left empty. It hands that map, a fixed
 * event type ("clk", "exp" or "pv") and a fixed event name to the shared RingAnalyticsV2 instance.
 * Methods that take an IPageParams use the five-argument onEvent form and pass the page's id and
 * params with the values; the others use a three-argument form with no page data, or pass a fixed
 * page name with nulls. The class keeps no state, so its methods can be called in any order.
 */
package cn.syvefen.android.component.tracks;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatEventUtilsV2 {


    /**
     * Event-name strings exposed to callers. The methods below for ChatList_ClickCopywriting and
     * ChatList_MatchFilter write the same names as literals, so changing a value here does not
     * change what those methods send.
     */
    public static final String ChatList_ClickCopywriting = "ChatList_ClickCopywriting";  //点击匹配文案
    public static final String ChatList_ExpCopywriting = "ChatList_ExpCopywriting";  //匹配文案曝光
    public static final String ChatDetail_VoiceCardExp = "ChatDetail_VoiceCardExp";  //语音名片曝光
    public static final String ChatDetail_VoiceCardCik = "ChatDetail_VoiceCardCik";  //语音名片点击
    public static final String ChatList_MatchFilter = "ChatList_MatchFilter";  //匹配滤镜
    public static final String smartreply_chat_show = "smartreply_chat_show";
    /**
     * The string value is all lowercase while the field name begins with a capital R, as with
     * every Ringjun field here, so code that matches event names must use the value, not the field
     * name.
     */
    public static final String Ringjun_entrance_show = "ringjun_entrance_show";
    public static final String Ringjun_entrance_click = "ringjun_entrance_click";
    public static final String ChatList_Tease = "ChatList_Tease";
    public static final String relation_card_show = "relation_card_show";
    public static final String relation_card_click = "relation_card_click";
    public static final String relation_card_moment_click = "relation_card_moment_click";
    public static final String Ringjun_top_show = "ringjun_top_show";
    public static final String Ringjun_top_click = "ringjun_top_click";
    public static final String Ringjun_message_click = "ringjun_message_click";
    public static final String Ringjun_message_show = "ringjun_message_show";

    public static void trackClickVideopartyinvitationmessage_click() {
        // Passes null for the page id, page params and values, so this click carries no page
        // context and no extra fields, unlike the methods below that send an empty map.
        RingAnalyticsV2.getInstance().onEvent("clk", "Videopartyinvitationmessage_click", null, null, null);
    }

    /**
     * 找到人
     * clk#ChatList_MeetButton
     */
    public static void trackClickChatList_MeetButton(IPageParams pageParams) {
        // The map stays empty and only fills the values argument. pageParams must not be null:
        // id() and params() are called on it before onEvent, so a null throws a
        // NullPointerException and nothing is sent, and this holds for every method here that
        // takes an IPageParams.
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_MeetButton", pageParams.id(), pageParams.params(), values);
    }

    /**
     * 添加好友
     * clk#ChatList_Share
     */
    public static void trackAddShareClick() {
        // Sends exactly the same event type, name and empty map as addFriend below, so the two
        // calls cannot be told apart in the recorded data.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_Share", new HashMap<>());
    }

    /**
     * clk#ChatList_Share
     */
    public static void addFriend() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_Share", new HashMap<>());
    }

    /**
     * clk#ChatList_FloatSearchBox
     */
    public static void trackFloatSearchClick() {
        // The three-argument onEvent form used here and in most methods below sends only the event
        // type, name and values, with no page id or page params.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_FloatSearchBox", new HashMap<>());
    }



    public static void chatList_PushAuthorityBanner() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_PushAuthorityBanner", new HashMap<>());
    }

    /**
     * clk#ChatDetail_VideoMatchChatLink点击视频
     */
    public static void trackIMRowChatVideoMatchInvite() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_VideoMatchChatLink", new HashMap<>());
    }

    /**
     * clk#ChatDetail_VideoMatchChatButton ：视频录制按钮
     */
    public static void trackIMRowChatVideoRecordShare() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_VideoMatchChatButton", new HashMap<>());
    }

    /**
     * clk#PlantMain_VideoMatchCard
     */
    public static void trackVideoMatchCard() {
        RingAnalyticsV2.getInstance().onEvent("clk", "PlantMain_VideoMatchCard", new HashMap<>());
    }


    /**
     * 关注列表
     * clk#ChatList_FollowList
     */
    public static void trackClickChatList_FollowList(IPageParams pageParams) {
        HashMap<String, Object> hashMap = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_FollowList", pageParams.id(), pageParams.params(), hashMap);
    }


    /**
     * 消息滑至关闭
     * clk#ChatList_WipeDust
     */
    public static void trackClickChatList_WipeDust(String tUid, int actType, IPageParams pageParams) {
        // tUid is stored as given, null included, since HashMap accepts null values. actType is
        // boxed to an Integer, so the event carries a number rather than text; for example,
        // actType 1 arrives as 1 under key ActType.
        Map<String, Object> values = new HashMap<>();
        values.put("tUid", tUid);
        values.put("ActType", actType);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_WipeDust", pageParams.id(), pageParams.params(), values);
    }


    /**
     * 匹配栏筛选
     * clk#ChatList_MatchFilter
     */
    public static void trackClickChatListMatchFilter() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_MatchFilter", values);
    }


    /**
     * 点击匹配栏切换选项
     */
    public static void trackClickChatList_MatchSwitchItem(String type) {
        Map<String, Object> values = new HashMap<>();
        values.put("SwitchType",type);
        // The page id is fixed to ChatList_Main and page params are null, so this click is always
        // attributed to that page whichever screen calls it; the chosen option travels under
        // SwitchType.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_MatchSwitchItem", "ChatList_Main", null, values);
    }



    /**
     * clk#ChatSetup_CreateChatGroup
     */
    public static void trackClickChatSetup_CreateChatGroup(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatSetup_CreateChatGroup", pageParams.id(), pageParams.params(), values);
    }

    /**
     * 会话列表头像点击
     */
    public static void trackClickChatListDialogAvatar(String tlUid) {
        Map<String, Object> values = new HashMap<>();
        // Sends the same ChatList_DialogAvatar name and tUid key as
        // trackClickChatList_DialogAvatar further down, but without page id or params, so the two
        // events differ only in page context.
        values.put("tUid", tlUid);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_DialogAvatar", values);
    }

    /**
     * 进入创建群聊列表页面
     * clk#ChatList_CreateGroup (发起群聊&暗恋告白）
     */
    public static void trackClickChatList_CreateGroup(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_CreateGroup", pageParams.id(), pageParams.params(), values);
    }

    /**
     * 进入创建群聊列表页面
     * clk#ChatList_CreateGroupPop (发起群聊&暗恋告白)
     */
    public static void trackClickChatList_CreateGroupPop(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        // Identical to the method above except for the event name ChatList_CreateGroupPop, which
        // is the only thing that separates the two calls in the data.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_CreateGroupPop", pageParams.id(), pageParams.params(), values);
    }




    public static void trackExposeChatDetail_LovingBellChatCard() {
        HashMap<String, Object> values = new HashMap<>();
        // Sent with type exp, while the close and fold methods below use clk for the same card;
        // all three method names say Expose, but the type argument decides how each event is
        // recorded.
        RingAnalyticsV2.getInstance().onEvent("exp", "LovingBell_ChatCard", values);
    }

    public static void trackExposeChatDetail_LovingBellChatCardCloseClick() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "LovingBell_ChatCard_CloseClick", values);
    }

    public static void trackExposeChatDetail_LovingBellChatCardFoldClick() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "LovingBell_ChatCard_FoldClick", values);
    }

    /**
     * 礼物点击
     */
    public static void trackClickChatDetail_GiftClick() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_GiftClick", values);
    }


    /**
     * 点掉落小球
     */
    public static void trackChatDetailDropClick(String text) {
        HashMap<String, Object> values = new HashMap<>();
        // The caller's text is stored under key word, which the exposure in trackChatDetailDrop
        // also uses, so the click and the exposure of a dropped item share that key.
        values.put("word", text);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_ClickDropEmoji", values);
    }

    /**
     * 掉落小球
     */
    public static void trackChatDetailDrop(String text) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("word", text);
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_DropEmoji", values);
    }

    public static void trackClickChatDetail_SendAssociationalEmoji(String emoji_id, String emoji_type, String text) {
        Map<String, Object> values = new HashMap<>();
        // The emoji_id and type keys are shared with the exposure method below, but here emoji_id
        // holds a single String while there it holds a whole List of Long ids, so readers of that
        // key see two value shapes.
        values.put("emoji_id", emoji_id);
        values.put("type", emoji_type);
        values.put("word", text);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_SendAssociationalEmoji", values);
    }

    public static void trackExposeChatDetail_SendAssociationalEmoji(List<Long> emoji_id, String emoji_type, String text) {
        Map<String, Object> values = new HashMap<>();
        // The list goes into the map as one value, not one entry per id; for example, ids [5, 9]
        // give a single emoji_id entry holding both.
        values.put("emoji_id", emoji_id);
        values.put("type", emoji_type);
        values.put("word", text);
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_AssociationalEmojiExp", values);
    }

    public static void trackExpoChatDetail_SayhiGift() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_SayhiGift", values);
    }

    public static void trackClickChatFavoriteSetup_ConfirmPurchase(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFavoriteSetup_ConfirmPurchase", pageParams.id(), pageParams.params(), values);
    }

    public static void trackClickChatFavoriteSetup_GoToMemberButton(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFavoriteSetup_GoToMemberButton", pageParams.id(), pageParams.params(), values);
    }

    public static void trackClickChatFavoriteSetup_CardBuyButton(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatFavoriteSetup_CardBuyButton", pageParams.id(), pageParams.params(), values);

    }

    public static void trackChatDetail_FollowGuidePopup() {
        // The follow and post guide methods come in pairs: the popup sends exp and the matching
        // click sends clk, each under its own event name.
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_FollowGuidePopup", values);
    }

    public static void trackChatDetail_FollowGuideClick() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_FollowGuideClick", values);
    }

    public static void trackChatDetail_PostGuidePopup() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_PostGuidePopup", values);
    }

    public static void trackChatDetail_PostGuideClick() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_PostGuideClick", values);
    }


    public static void trackClickChatGroup_PreviewApply(String group_id) {
        Map<String, Object> values = new HashMap<>();
        // group_id is the key for all three preview events, while the material events below use
        // ChatGroupID or GroupID for a group, so the key has to be matched per event.
        values.put("group_id", group_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_PreviewApply", values);
    }

    public static void trackClickChatGroup_PreviewJoin(String group_id) {
        Map<String, Object> values = new HashMap<>();
        values.put("group_id", group_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_PreviewJoin", values);
    }

    public static void trackClickChatGroup_Preview_Material(String group_id) {
        Map<String, Object> values = new HashMap<>();
        values.put("group_id", group_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Preview_Material", values);
    }


    public static void trackClickChatGroupDetail_RealCreate(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_RealCreate", pageParams.id(), pageParams.params(), values);
    }


    public static void trackChatGroup_CreateGroup_CategoryChoose_NextStep() {
        // A fixed page name, ChatGroup_CreateGroup_CategoryChoose, takes the place of pageParams,
        // and both params and values are null. The name matches the page view sent by
        // trackChatGroup_CreateGroup_CategoryChoose, which ties this step click to that page.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_CreateGroup_CategoryChoose_NextStep", "ChatGroup_CreateGroup_CategoryChoose", null, null);
    }

    public static void trackChatGroup_CreateGroup_CategoryChoose_Click() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_CreateGroup_CategoryChoose_Click", "ChatGroup_CreateGroup_CategoryChoose", null, null);
    }

    public static void trackClickChatGroup_CreateGroup_BriefEdit_NextStep(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        // Unlike the category, name and tag steps, the brief step takes its page from the caller's
        // IPageParams instead of a fixed name.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_CreateGroup_BriefEdit_NextStep", pageParams.id(), pageParams.params(), values);
    }

    public static void trackChatGroup_CreateGroup_NameEdit_NextStep() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_CreateGroup_NameEdit_NextStep", "ChatGroup_CreateGroup_NameEdit", null, null);
    }

    public static void trackChatGroup_CreateGroup_TagEdit_NextStep() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_CreateGroup_TagEdit_NextStep", "ChatGroup_CreateGroup_TagEdit", null, null);
    }


    public static void trackClickChatGroup_ApplyPopup_Applyjoin_Click(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_ApplyPopup_Applyjoin_Click", pageParams.id(), pageParams.params(), values);
    }


    public static void trackExpoChatGroup_ApplyPopup_Applyjoin_Expose(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_ApplyPopup_Applyjoin_Expose", pageParams.id(), pageParams.params(), values);
    }


    public static void trackClickChatGroup_Material_Show_Preview(String chat_group_id) {
        Map<String, Object> values = new HashMap<>();
        // The key is ChatGroupID here, but GroupID in the apply and agree clicks below, though
        // each of them is given a chat group id.
        values.put("ChatGroupID", chat_group_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Material_Show_Preview", values);
    }

    public static void trackExpoChatGroup_Material_Show_Applyjoin_Expose(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_Material_Show_Applyjoin_Expose", pageParams.id(), pageParams.params(), values);
    }


    public static void trackClickChatGroup_Material_Show_Applyjoin_Click(String inviter_uid, String chat_group_id, String source, String invitee_uid) {
        Map<String, Object> values = new HashMap<>();
        // All four fields are stored as given, null included. The agree click below fills the same
        // four keys, so the two events differ only in event name.
        values.put("InviterUID", inviter_uid);
        values.put("GroupID", chat_group_id);
        values.put("Source", source);
        values.put("InviteeUID", invitee_uid);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Material_Show_Applyjoin_Click", values);
    }

    public static void trackExpoChatGroup_Material_Show_Agreejoin_Expose(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_Material_Show_Agreejoin_Expose", pageParams.id(), pageParams.params(), values);
    }


    public static void trackClickChatGroup_Material_Show_Agreejoin_Click(String inviter_uid, String chat_group_id, String source, String invitee_uid) {
        Map<String, Object> values = new HashMap<>();
        values.put("InviterUID", inviter_uid);
        values.put("GroupID", chat_group_id);
        values.put("Source", source);
        values.put("InviteeUID", invitee_uid);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Material_Show_Agreejoin_Click", values);
    }

    // 群聊中-打开相机点击事件
    public static void trackClickChatGroupDetail_OpenCamera(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_OpenCamera", pageParams.id(), pageParams.params(), values);
    }

    public static void trackClickChatGroupDetail_Application() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_Application", values);
    }
    
    
    public static void trackExpoChatGroupDetail_RealName() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroupDetail_RealName", values);
    }

    public static void trackExpoChatGroupDetail_RoomEntrance(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroupDetail_RoomEntrance", pageParams.id(), pageParams.params(), values);
    }

    public static void trackClickChatGroupDetail_RoomEntranceClk(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_RoomEntranceClk", pageParams.id(), pageParams.params(), values);
    }

    public static void trackClickChatGroupDetail_CreateRoom(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_CreateRoom", pageParams.id(), pageParams.params(), values);
    }

    public static void trackClickChatGroupDetail_Create() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_Create", values);
    }




    public static void trackChatGroup_CreateGroup_CategoryChoose() {
        // Page views use type pv with the page name in the page-id slot and the event-name
        // argument left blank. This is the reverse of the step clicks above, which name the event
        // and fix that same page.
        RingAnalyticsV2.getInstance().onEvent("pv", "", "ChatGroup_CreateGroup_CategoryChoose", null, null);
    }

    public static void trackClickChatGroupDetail_More(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_More", pageParams.id(), pageParams.params(), values);
    }


    public static void trackChatGroup_CreateGroup_NameEdit() {
        RingAnalyticsV2.getInstance().onEvent("pv", "", "ChatGroup_CreateGroup_NameEdit", null, null);
    }

    public static void trackChatGroup_CreateGroup_TagEdit() {
        RingAnalyticsV2.getInstance().onEvent("pv", "", "ChatGroup_CreateGroup_TagEdit", null, null);
    }

    public static void trackClickPostRecommendation_click() {
        HashMap<String, Object> values = new HashMap<>(1);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostRecommendation_clk", values);
    }

    public static void trackExpPostRecommendation_exp(HashMap values){
        // The caller builds the values: this method adds nothing and passes that same map object
        // straight to onEvent, so the caller decides every field.
        RingAnalyticsV2.getInstance().onEvent("exp", "PostRecommendation_exp", values);
    }

    /**
     * TalkMatch_ChatBarExpo
     */
    public static void trackClickTalkMatch_ChatBarExpo(){
        HashMap<String, Object> values = new HashMap<>();
        // Despite the trackClick prefix this sends type exp; the type argument, not the method
        // name, decides how the event is recorded.
        RingAnalyticsV2.getInstance().onEvent("exp","TalkMatch_ChatBarExpo",values);
    }

    /**
     * TalkMatch_ChatBarSendCilck
     */
    public static void trackClickTalkMatch_ChatBarSendCilck(){
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","TalkMatch_ChatBarSendCilck",values);
    }

    /**
     * IM里点击推荐人
     */
    public static void trackClickRingjun_peoplerecommend_card_clickto_profile(String peer_uid, String type){
        Map<String, Object> values = new HashMap<>();
        // The peer's id goes under clickuid here but under tuid in the card exposure below, so a
        // click and its exposure do not share a key for the user.
        values.put("clickuid", peer_uid);
        values.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk","ringjun_peoplerecommend_card_clickto_profile", values);
    }

    /**
     * IM里曝光人家卡片
     */
    public static void trackExpRingjun_peoplerecommen_card_show(String tuid, String type){
        Map<String, Object> values = new HashMap<>();
        values.put("tuid", tuid);
        values.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("exp","ringjun_peoplerecommen_card_show", values);
    }

    public static void trackClickChatListClickCopyWriting(String type) {
        Map<String, Object> values = new HashMap<>();
        values.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_ClickCopywriting", values);
    }

    public static void trackClickChatList_Dialog(IPageParams pageParams, String tUid) {
        Map<String, Object> values = new HashMap<>();
        values.put("tUid", tUid);
        // mode is always 0 from this method, so every ChatList_Dialog event it reports carries
        // mode 0 alongside tUid.
        values.put("mode", 0);
       RingAnalyticsV2.getInstance().onEvent("clk","ChatList_Dialog", pageParams.id(), pageParams.params(), values);
    }

    public static void trackClickChatList_DialogAvatar(IPageParams pageParams, String ulid) {
        Map<String, Object> values = new HashMap<>();
        // The ulid argument is stored under tUid, the same key trackClickChatListDialogAvatar
        // uses, so both ChatList_DialogAvatar senders fill one key.
        values.put("tUid", ulid);
        RingAnalyticsV2.getInstance().onEvent("clk","ChatList_DialogAvatar", pageParams.id(), pageParams.params(), values);

    }
    /**
     * clk#ChatList_Plus 搜索图标
     */
    public static void trackClickChatList_Plus(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_Plus", pageParams.id(), pageParams.params(), values);
    }

    public static void trackClickChatList_AddFriends(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_AddFriends", pageParams.id(), pageParams.params(), values);
    }

    /**
     * clk#ChatList_Scan 扫一扫图标
     */
    public static void trackClickChatList_Scan(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_Scan", pageParams.id(), pageParams.params(), values);
    }

    /**
     * clk#ChatList_MissYou 暗恋
     */
    public static void trackClickChatList_MissYou(IPageParams pageParams) {
        HashMap<String, Object> values = new HashMap<>();
        // Like the other ChatList icon clicks here, this sends an empty values map, so only the
        // event name tells the clicks apart.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_MissYou", pageParams.id(), pageParams.params(), values);
    }
}
