/*
 * Records group chat analytics events by building a small parameter map per call and passing it,
 * with an event type of "exp" or "clk" and a fixed event name, to one of two sinks. Most events go
 * to `RingAnalyticsV2`, while `doCreateGroupEvent`, `doCreateGroupClickEvent` and `doDataEvent` go
 * to `PlatformUBTRecorder`. Some methods also forward a page id and page parameters from an
 * `IPageParams`. Four card events share one map builder that reads the current group from
 * `GroupChatDriver`. The object holds no state, so the methods can be called in any order.
 */
package cn.syvefen.android.component.tracks

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.group.bean.GroupUserPartyCard
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import kotlin.jvm.JvmStatic

/**
 * A stateless singleton: every method creates a new map, so no parameters carry over from one
 * event to the next.
 */
object GroupChatEventUtils {

    @JvmStatic
    fun trackClickChatGroupDetail_NewMessages_Clk() {
        // The event is sent with no extra parameters, only its type and name.
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_NewMessages_Clk", map)
    }

    /**
     * 创建群流程 exp
     */
    fun doCreateGroupEvent() {
        val map = HashMap<String, Any>()
        // This goes to `PlatformUBTRecorder`, not `RingAnalyticsV2`, so it follows that recorder's
        // reporting path.
        PlatformUBTRecorder.onEvent("exp", "ChatGroup_Searchlist_Create_Exp", map)
    }

    /**
     * 创建群流程 clk
     */
    fun doCreateGroupClickEvent() {
        val map = HashMap<String, Any>()
        // This is the click event paired with the exposure event above, and it uses the same
        // recorder.
        PlatformUBTRecorder.onEvent("clk", "ChatGroup_Searchlist_Create_Clk", map)
    }


    /**
     * Builds the six parameters shared by the four `ChatGroup_Statuses` events. Every key is set
     * on every call, so both the list and rotation variants report the same schema.
     */
    private fun chatGroupStatusMap(data: GroupUserPartyCard): Map<String, Any> {
        val map = HashMap<String, Any>()
        // If `getInstance()` returns null, the safe call gives null, and Kotlin's `toString()` on
        // a null receiver turns it into the text "null" rather than failing.
        map["GroupId"] = GroupChatDriver.getInstance()?.groupId.toString()
        // The owner flag becomes a number, not a boolean: an owner reports 1 and anyone else
        // reports 0.
        map["type"] = if (data.textGroupOwner) 1 else 0
        val partyType = data.partyType
        // Only a `partyType` of exactly 2 maps to "WereWolf". For example, null, 0 or 1 all report
        // "ChatRoom".
        map["source"] = if (partyType != null && partyType == 2) {
            "WereWolf"
        } else {
            "ChatRoom"
        }
        // A null topic becomes an empty string, so the non-null `Any` map never holds null.
        map["room_name"] = data.roomTopic.orEmpty()
        // Always sent as an empty string.
        map["algExt"] = ""
        // A missing room id is sent as an empty string instead of being left out.
        map["room_id"] = data.roomId ?: ""
        return map
    }

    /**
     * 进群弹窗显示卡片时触发
     */
    fun trackChatGroup_Statuses_List_Exp(data: GroupUserPartyCard) {
        // This event and the other three statuses events differ only in event type and name; the
        // map is built again for each call.
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_Statuses_List_Exp", chatGroupStatusMap(data))
    }

    /**
     * 进群弹窗轮播显示卡片时触发
     */
    fun trackChatGroup_Statuses_Rotation_Exp(data: GroupUserPartyCard) {
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_Statuses_Rotation_Exp", chatGroupStatusMap(data))
    }

    /**
     * 点击进群弹窗列表卡片
     */
    fun trackChatGroup_Statuses_List_Clk(data: GroupUserPartyCard) {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Statuses_List_Clk", chatGroupStatusMap(data))
    }

    /**
     * 点击进群弹窗轮播卡片
     */
    fun trackChatGroup_Statuses_Rotation_Clk(data: GroupUserPartyCard) {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Statuses_Rotation_Clk", chatGroupStatusMap(data))
    }

    /**
     * 点击群管理助手入口
     */
    fun trackClickChatGroupDetail_Aide_Adminsetup() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_Aide_Adminsetup", HashMap<String, Any>())
    }

    /**
     * 点击群资料入口
     */
    fun trackClickChatGroupDetail_Aide_Info() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_Aide_Info", HashMap<String, Any>())
    }

    /**
     * 点击邀请好友入口
     */
    fun trackClickChatGroupDetail_Aide_Invite() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_Aide_Invite", HashMap<String, Any>())
    }

    /**
     * 点击开启发言入口
     */
    fun trackClickChatGroupDetail_Aide_Openchat() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_Aide_Openchat", HashMap<String, Any>())
    }

    /**
     * 群内新人卡：卡片曝光
     */
    fun trackExpoChatGroupDetail_NewCard_Show(str: String?, sourceString: String?, algorithmString: String?) {
        // The three arguments go under keys that do not match their names: `str` goes to
        // "groupID", `sourceString` to "userID" and `algorithmString` to "sourceString". Null
        // values become empty strings.
        val map: MutableMap<String, Any> = HashMap()
        map["groupID"] = str ?: ""
        map["userID"] = sourceString ?: ""
        map["sourceString"] = algorithmString ?: ""
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroupDetail_NewCard_Show", map)
    }

    /**
     * 群内新人卡：卡片点击
     */
    fun trackClickChatGroupDetail_NewCard_Click(str: String?, sourceString: String?, algorithmString: String?) {
        // This uses the same argument-to-key mapping as the new card exposure method above, but
        // sends it as a click event.
        val map: MutableMap<String, Any> = HashMap()
        map["groupID"] = str ?: ""
        map["userID"] = sourceString ?: ""
        map["sourceString"] = algorithmString ?: ""
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_NewCard_Click", map)
    }

    /**
     * 点击群内的名片送礼入口
     */
    fun trackClickChatGroupDetail_PeopleCard_GiftClk() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_PeopleCard_GiftClk", HashMap<String, Any>())
    }

    /**
     * 群内名片：拉群友 完全同名片拉群
     */
    fun trackClickChatGroupDetail_Ringmates() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_Ringmates", HashMap<String, Any>())
    }

    /**
     * 群内激活卡列表： 卡片曝光
     */
    fun trackExpoChatGroupDetail_PeopleCard_Pop() {
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroupDetail_PeopleCard_Pop", HashMap<String, Any>())
    }

    /**
     * 群内新人卡引导升级弹窗： 卡片曝光
     */
    fun trackExpoChatGroupDetail_Upgrade_pop() {
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroupDetail_Upgrade_pop", HashMap<String, Any>())
    }

    /**
     * 新人进群：激活卡曝光
     */
    fun trackExpoChatGroupDetail_Welcome_Show(str: String?, sourceString: String?, algorithmString: String?) {
        // This uses the same argument-to-key mapping as the new card methods: `str` goes to
        // "groupID", `sourceString` to "userID" and `algorithmString` to "sourceString".
        val map: MutableMap<String, Any> = HashMap()
        map["groupID"] = str ?: ""
        map["userID"] = sourceString ?: ""
        map["sourceString"] = algorithmString ?: ""
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroupDetail_Welcome_Show", map)
    }

    /**
     * 新人进群：升级引导弹窗&激活卡点击
     */
    fun trackClickChatGroupDetail_Welcome_Click(str: String?, sourceString: String?, algorithmString: String?) {
        // This is the click counterpart of the welcome exposure event and has the same parameter
        // layout.
        val map: MutableMap<String, Any> = HashMap()
        map["groupID"] = str ?: ""
        map["userID"] = sourceString ?: ""
        map["sourceString"] = algorithmString ?: ""
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_Welcome_Click", map)
    }

    /**
     * 新人进群：点击拉群友
     */
    fun trackClickChatGroupDetail_WelcomeNewmember(iPageParams: IPageParams? = null) {
        // The map stays empty in both branches; only the `onEvent` overload called differs.
        val map: MutableMap<String, Any> = HashMap()
        if(iPageParams != null) {
            // If page params are given, the page id and its parameters go with the event. If not,
            // the shorter overload sends the event without page context.
            RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_WelcomeNewmember", iPageParams.id(), iPageParams.params(), map)
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_WelcomeNewmember", map)
        }
    }

    /**
     * 点击群内的升级入口
     */
    fun trackClickChatGroupDetail_Upgrade() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroupDetail_Upgrade", HashMap<String, Any>())
    }

    /**
     * vip_plate:会员版块功能点击 -会员群模块
     */
    fun trackClickvip_plate_chatgroup_clk(is_Member: String?) {
        val map: MutableMap<String, Any> = HashMap()
        // A null membership value is reported as "0", not as an empty string.
        map["is_Member"] = is_Member ?: "0"
        RingAnalyticsV2.getInstance().onEvent("clk", "vip_plate_chatgroup_clk", map)
    }

    fun trackExpoChatGroup__FindmorePopUp_Exp() {
        // The event name is passed exactly as written, including its double underscore, so it must
        // match the name expected downstream.
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup__FindmorePopUp_Exp", HashMap<String, Any>())
    }

    fun trackClickChatGroup_FindmorePopUp_Findmore_CLK() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_FindmorePopUp_Findmore_CLK", HashMap<String, Any>())
    }

    fun trackClickChatGroup__FindmorePopUp_Cancel_CLK() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup__FindmorePopUp_Cancel_CLK", HashMap<String, Any>())
    }

    fun trackClickChatGroup_Setup_Ringmates() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Setup_Ringmates", HashMap<String, Any>())
    }

    fun trackClickChatGroup_Setup_share_click() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Setup_share_click", HashMap<String, Any>())
    }

    fun trackExpoChatGroup_RejoinPopUp_Exp() {
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_RejoinPopUp_Exp", HashMap<String, Any>())
    }


    fun trackClickChatGroup_RejoinPopUp_Rejoin_CLK() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_RejoinPopUp_Rejoin_CLK", HashMap<String, Any>())
    }

    fun trackClickChatGroup_RejoinPopUp_Cancel_CLK() {
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_RejoinPopUp_Cancel_CLK", HashMap<String, Any>())
    }

    /**
     * 群帖子单聊卡片曝光点击跳转
     */
    fun trackExpoChatGroup_SubscribePost_Card_Exp(group_id: String, post_id: String, user_id: String) {
        val map: MutableMap<String, Any> = HashMap()
        // All parameters are non-null `String`s, so they are stored as given with no defaults.
        map["group_id"] = group_id
        map["post_id"] = post_id
        map["user_id"] = user_id
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_SubscribePost_Card_Exp", map)
    }

    /**
     * 群帖子单聊卡片曝光点击跳转
     */
    fun trackClickChatGroup_SubscribePost_Card_Clk(group_id: String, post_id: String, user_id: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["group_id"] = group_id
        map["post_id"] = post_id
        map["user_id"] = user_id
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_SubscribePost_Card_Clk", map)
    }

    fun trackExpoChatGroup_ChatRoomBanner_Exp(group_id: String, chatroom_id: String) {
        val map: MutableMap<String, Any> = HashMap()
        // Group and chat room ids are sent together, so one event links the banner to both.
        map["group_id"] = group_id
        map["chatroom_id"] = chatroom_id
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_ChatRoomBanner_Exp", map)
    }

    fun trackClickChatGroup_ChatRoomBanner_Clk(group_id: String, chatroom_id: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["group_id"] = group_id
        map["chatroom_id"] = chatroom_id
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_ChatRoomBanner_Clk", map)
    }


    /**
     * Like the other square events that take an `IPageParams`, this sends the page id and page
     * parameters through the longer `onEvent` overload.
     */
    fun trackClickChatGroup_Square_Card(GroupId: String, iPageParams: IPageParams) {
        val map: MutableMap<String, Any> = HashMap()
        map["GroupId"] = GroupId
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Square_Card_Clk", iPageParams.id(), iPageParams.params(), map)
    }

    fun trackClickChatGroup_Square_ClassifyTab(Tab: String, iPageParams: IPageParams) {
        val map: MutableMap<String, Any> = HashMap()
        map["Tab"] = Tab
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Square_ClassifyTab_Clk", iPageParams.id(), iPageParams.params(), map)
    }

    fun trackClickChatGroup_Square_Join(GroupId: String, Type: String, iPageParams: IPageParams) {
        val map: MutableMap<String, Any> = HashMap()
        map["GroupId"] = GroupId
        map["Type"] = Type
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Square_Join_Clk", iPageParams.id(), iPageParams.params(), map)
    }

    fun trackClickChatGroup_Square_Create(iPageParams: IPageParams) {
        val map: MutableMap<String, Any> = HashMap()
        // The map has no entries, so only the event name and page context identify this click.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Square_Create_Clk", iPageParams.id(), iPageParams.params(), map)
    }

    fun trackClickChatGroup_Join_Pic(GroupId: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["GroupId"] = GroupId
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Join_Pic", map)
    }


    fun trackClickChatGroup_Apply_Pic(GroupId: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["GroupId"] = GroupId
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Apply_Pic", map)
    }

    fun trackClickChatGroup_Square_Searchbox(iPageParams: IPageParams, type: String) {
        // This passes a read-only `mapOf` where most methods build a `HashMap`, so there is no
        // mutable map to add entries to before sending.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Square_Searchbox_Clk", iPageParams.id(), iPageParams.params(),mapOf("type" to type))
    }

    fun trackClickChatGroup_Square_Category(Category: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["Category"] = Category
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Square_Category_Clk", map)
    }

    fun trackClickChatGroup_Square_PicCard_Clk(GroupId: String,index:Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["GroupId"] = GroupId
        // The index is stored as an `Int`, not a string, so its type reaches the sink unchanged.
        map["index"] = index
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Square_PicCard_Clk", map)
    }

    /**
     * The caller supplies the event name, and the event type is always "exp". The group id is
     * stored as a `Long`, while most other methods send group ids as strings.
     */
    fun doDataEvent(key: String, groupId: Long) {
        // This uses a `LinkedHashMap`, which keeps insertion order; with one entry, the order has
        // no effect.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["GroupId"] = groupId
        PlatformUBTRecorder.onEvent("exp", key, map)
    }

    fun trackClickDeleteMemberList_Sort() {
        val map: MutableMap<String, Any> = HashMap()
        RingAnalyticsV2.getInstance().onEvent("clk", "DeleteMemberList_Sort", map)
    }

    fun trackClickDeleteMemberList_SortType(type: String) {
        val map: MutableMap<String, Any> = HashMap()
        // The sort type string is passed through as given, with no checks.
        map["type"] = type
        RingAnalyticsV2.getInstance().onEvent("clk", "DeleteMemberList_SortType", map)
    }

    fun trackClickRoomGroupList_Join(GroupId: String, iPageParams: IPageParams) {
        val map: MutableMap<String, Any> = HashMap()
        map["GroupId"] = GroupId
        // Like the square join event, this needs page context, so `iPageParams` cannot be null
        // here.
        RingAnalyticsV2.getInstance().onEvent("clk", "RoomGroupList_Join", iPageParams.id(), iPageParams.params(), map)
    }

    fun trackExpoChatGroup_MachineRefuseToast_Exp(page: String) {
        val map: MutableMap<String, Any> = HashMap()
        // The caller's page label is the only parameter sent with this exposure event.
        map["page"] = page
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatGroup_MachineRefuseToast_Exp", map)
    }

}
