/*
 * Reports chat-room analytics events: each method packs its arguments into a key/value map and
 * passes it, with an event type such as "clk", "exp" or "pv" and a fixed event id, to
 * RingAnalyticsV2.getInstance().onEvent. The object keeps no state, so the methods can be called
 * in any order and any number of times, and each call sends exactly one event. Null arguments are
 * handled per method: some are passed through as null, some become "-100", "" or "0", and some go
 * through toString() and become the text "null". Two methods label the user's role in the room by
 * asking the DataBus for the room driver and the user's own info. Several others also pass a page
 * id and page parameters, for events tied to a screen.
 */
package cn.syvefen.cpnt_voiceparty.util.track

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.core.select

/**
 * A Kotlin object is a single shared instance with no fields, so these methods only build maps and
 * report them; nothing here depends on earlier calls.
 */
object ChatRoomEventUtil {

    @JvmStatic
    fun trackExpListTab(tab: Int) {
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "GroupChat_RoomListExp",
            mapOf(
                "list_tab" to tab
            )
        )
    }

    /**
     * Encodes the choice as text: true sends MiniWay "1" and false sends "2".
     */
    fun trackClickChatRoomMiniWay(fullScreenApprove: Boolean) {
        val content = HashMap<String, Any?>()
        content["MiniWay"] = if (fullScreenApprove) "1" else "2"
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_MiniWay", content)
    }

    /**
     * On mic sends BallOperaion "2" and off mic sends "1". This is the opposite of the MiniWay
     * encoding above, so keep the two mappings separate when editing either one.
     */
    fun trackClickChatRoomMiniBall(IsOnMic: Boolean) {
        val content: HashMap<String, Any?> = HashMap()
        content["BallOperaion"] = if (IsOnMic) "2" else "1"
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_MiniBall", content)
    }

    /**
     * Both codes are passed as raw Ints; this method does not check their range or what they mean.
     */
    fun trackClickChatRoomExitPop(type: Int, action: Int) {
        val content: HashMap<String, Any?> = HashMap()
        content["PoPButtonClk"] = action
        content["ExitSource"] = type
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_ExitPop", content)
    }

    /**
     * Sends an empty map, so only the event type and id are reported; the next few no-argument
     * methods work the same way.
     */
    fun trackClickclk_jiabin() {
        val content = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "clk_jiabin",
            content
        )
    }

    fun trackClickclk_chongren() {
        val content = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "clk_chongren",
            content
        )
    }

    fun trackClickVoiceClk() {
        val content = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "voice_clk",
            content
        )
    }

    /**
     * A null type is reported as the sentinel "-100", so the supei_queue key is always present and
     * never null.
     */
    fun trackClickclk_chadui(type: String?) {
        val content = HashMap<String, Any?>()
        content["supei_queue"] = type ?: "-100"
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "clk_chadui",
            content
        )
    }

    /**
     * Uses the same "-100" fallback as the queue click, here under the key supei_mic.
     */
    fun trackClickclk_mic(type: String?) {
        val content = HashMap<String, Any?>()
        content["supei_mic"] = type ?: "-100"
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "clk_mic",
            content
        )
    }

    fun trackClickclk_vip() {
        val content = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "clk_vip",
            content
        )
    }

    fun trackClickVP_CardPartyreminder_close() {
        val content = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "VP_CardPartyreminder_close",
            content
        )
    }

    fun trackClickVP_CardPartyreminder_open() {
        val content = HashMap<String, Any?>()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "VP_CardPartyreminder_open",
            content
        )
    }

    /**
     * InfoType is non-null in Kotlin, so this key always carries a value from Kotlin callers.
     */
    fun trackExpoPartyGroupMsg(InfoType: String) {
        val params = HashMap<String, Any?>()
        params["InfoType"] = InfoType
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "GroupChatDetail_GroupInfoExp",
            params
        )
    }

    //邀请自己上麦
    fun trackGroupChatDetail_AskForOnMic(
        algExt:  String?=""
    ) {
        // algExt.toString() turns an explicit null into the four-character text "null", while the
        // default argument sends "". For example, passing null reports algExt="null".
        val property: HashMap<String, Any?> = hashMapOf()
        property["algExt"] = algExt.toString()
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatDetail_AskForOnMic",
            property
        )
    }

    /**
     * Unlike the algExt fields, user_id and roomid are stored as given, so a null argument is sent
     * as a null value.
     */
    fun trackClickGroupChatDetailAskForOffMic(userId: String?, roomId: String?) {
        val params = HashMap<String, Any?>()
        params["user_id"] = userId
        params["roomid"] = roomId
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatDetail_AskForOffMic",
            params
        )
    }

    //自己退出房间
    fun trackExitRoom(type: String, algExt: String?="") {
        // type is required and non-null. algExt follows the same toString() rule as above: null
        // becomes "null" and the default becomes "".
        val content = hashMapOf<String, Any?>()
        content["type"] = type
        content["algExt"] = algExt.toString()

        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatDetail_ExitRoom",
            content
        )
       }

    //可选择歌曲按钮
    fun trackClickSongListChooseButton() {
        // Both song-button events send an empty immutable map, because they carry no properties.
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "Songlist_choosesongbutton_click",
            mapOf()
        )
    }

    fun trackClickChooseSongButton() {
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "Choosesongbutton_click",
            mapOf()
        )
    }

    /**
     * gift_id also goes through toString(), so a missing gift id is reported as item_id="null" and
     * not left out. type stays an Int.
     */
    fun trackSendGiftAction(type: Int, gift_id: String?, algExt: String?="") {
        val content = hashMapOf<String, Any?>()
        content["type"] = type
        content["item_id"] = gift_id.toString()
        content["algExt"] = algExt.toString()

        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "SendGiftLayer_Send",
            content
        )
    }

    fun trackClickEnterRoom(
        room_id: String,
        classifyId: Int,
        tabType: Int,
        user_role: Int,
        hot_type: String,
        is_recommend: String,
        is_fire: Int,
        chatRoomSource: Int? = 0,
        algExt: String? = "",
        channel: String? = "0",
    ) {
        // Remaps only the value 0. For example, tabType 0 is reported as tab_type 1, and tabType 3
        // is reported as 3.
        val tabTypeNow =
            if (tabType == 0) 1 else tabType //tabType 为 0 时上报 1
        // Only a source of exactly 1 selects the plant-main path. The default 0 and a null both
        // compare unequal, so they fall back to the room-list page.
        val isPlantMainVision = chatRoomSource == 1
        // Uses the five-argument form: after the type and id come a page id ("Plant_Main" or
        // "GroupChat_RoomList"), page parameters holding IsPlantMainVisionFive "1" or "0", and
        // then the event properties built below.
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatList_EntertRoom",
            if (isPlantMainVision) "Plant_Main" else "GroupChat_RoomList",
            mapOf("IsPlantMainVisionFive" to if (isPlantMainVision) "1" else "0"),
            hashMapOf<String, Any?>().also {
                it["room_id"] = room_id
                it["room_type"] = classifyId
                it["tab_type"] = tabTypeNow
                it["user_role"] = user_role
                it["hot_type"] = hot_type
                it["is_recommend"] = is_recommend
                it["is_fire"] = is_fire
                // A null channel is reported as "0", the same as the default, so the key always
                // has a value.
                it["channel"] = channel ?: "0"
                it["algExt"] = algExt.toString()
            })
    }

    fun trackAlterChatRoom(
        algExt: String? = "",
        start_ts: String? = "",
        room_id: String? = "",
        alter_room_id: String? = "",
    ) {
        // Every field goes through toString(), so each null argument is reported as "null", while
        // a defaulted argument is reported as "".
        val params = HashMap<String, Any?>()
        params["algExt"] = algExt.toString()
        params["start_ts"] = start_ts.toString()
        params["room_id"] = room_id.toString()
        params["alter_room_id"] = alter_room_id.toString()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatDetail_AlterChatRoom",
            params
        )
    }

    fun addActivityEnterPoint(
        dataBus: DataBus,
        eventType: String,
        eventId: String,
    ) {
        // The caller chooses both the event type and the id. This method only adds the role
        // property.
        RingAnalyticsV2.getInstance().onEvent(
            eventType,
            eventId,
            mapOf(
                "chatroom_activity_role" to (if (dataBus.getRingHouseDriver()
                        ?.getMyInfoInRoom()?.isOwner == true
                ) {
                    "owner"
                } else {
                    // Looks up the driver and the user's info a second time instead of reusing the
                    // first result, so a role change between the two lookups is not excluded.
                    if (dataBus.getRingHouseDriver()?.getMyInfoInRoom()?.isManager == true) {
                        "manager"
                    } else {
                        "normal"
                    }
                })
            )
        )
    }

    /**
     * dataBus may be null here, and it is passed to getRingHouseDriver without a safe call. That
     * extension must therefore accept a nullable receiver, and a null bus reaches the same
     * "normal" role fallback.
     */
    fun addActivityPoint(
        dataBus: DataBus?,
        eventType: String,
        eventId: String,
        pointId: String? = "",
        functionPart: String,
        cardId: String?,
        cardRank: Int?,
    ) {
        // mapOf keeps null values, so a null pointId, cardId or cardRank is sent as a null
        // property and not dropped. pointId defaults to "".
        RingAnalyticsV2.getInstance().onEvent(
                eventType,
                eventId,
                mapOf(
                        "reach_strategy_id" to pointId,
                        "chatroom_activity_role" to (if (dataBus.getRingHouseDriver()
                                ?.getMyInfoInRoom()?.isOwner == true
                        ) {
                            "owner"
                        } else {
                            // This is the same owner-then-manager-then-normal order as
                            // addActivityEnterPoint. Change both methods together so the two
                            // events keep labelling roles the same way.
                            if (dataBus.getRingHouseDriver()
                                    ?.getMyInfoInRoom()?.isManager == true
                            ) {
                                "manager"
                            } else {
                                "normal"
                            }
                        }),
                        "chatroom_activity_part" to functionPart,
                        "opr_card_id" to cardId,
                        "chatroom_activity_card_rank" to cardRank
                )
        )
    }

    /**
     * The required IPageParams supplies the page id and page parameters through id() and params().
     * The strategy id and room id go into the event properties.
     */
    fun trackClickGroupChatList_RoomBannerClk(
        pointId: String,
        room_id: String,
        iPageParams: IPageParams
    ) {
        val content = hashMapOf<String, Any?>()
        content["reach_strategy_id"] = pointId
        content["room_id"] = room_id
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatList_RoomBannerClk",
            iPageParams.id(),
            iPageParams.params(),
            content
        )
    }

    /**
     * This is the exposure version of the banner click. It has no page context, so it uses the
     * three-argument onEvent.
     */
    fun trackExpoGroupChatList_RoomBannerExp(
        pointId: String,
        room_id: String
    ) {
        val content = hashMapOf<String, Any?>()
        content["reach_strategy_id"] = pointId
        content["room_id"] = room_id
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "GroupChatList_RoomBannerExp",
            content
        )
    }

    /**
     * params is optional. A null params sends a null page id and null page parameters through the
     * safe calls, and the event is still reported.
     */
    fun trackClickGroupChatDetail_OpenPK(
        type: String,
        params: IPageParams?
    ) {
        val content = hashMapOf<String, Any?>()
        content["type"] = type
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatDetail_OpenPK",
            params?.id(),
            params?.params(),
            content
        )
    }


    fun trackClickGroupChatDetail_MainHall_Tem(
        uid: String?
    ) {
        // uid is stored as given, so a null uid is sent as a null value. The Follow popup methods
        // below instead replace null with "".
        val content = hashMapOf<String, Any?>()
        content["uid"] = uid
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatDetail_MainHall_Tem",
            content
        )
    }

    fun trackExpoGroupChatDetail_MainHall_Tem(
        uid: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["uid"] = uid
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "GroupChatDetail_MainHall_Tem",
            content
        )
    }

    fun trackClickGroupChatDetail_MainHall_Per(
        uid: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["uid"] = uid
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatDetail_MainHall_Per",
            content
        )
    }

    fun trackExpoGroupChatDetail_MainHall_Popup(
        uid: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["uid"] = uid
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "GroupChatDetail_MainHall_Popup",
            content
        )
    }
    fun trackClickGroupChatDetail_MainHall_Popup(
        uid: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["uid"] = uid
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatDetail_MainHall_Popup",
            content
        )
    }

    /**
     * A null uid becomes "", so the uid key always holds a String. The following Follow popup
     * methods do the same.
     */
    fun trackExpoGroupChatDetail_Follow_TimingPopup(
        uid: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["uid"] = uid ?: ""
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "GroupChatDetail_Follow_TimingPopup",
            content
        )
    }

    fun trackClickGroupChatDetail_Follow_TimingPopup(
        uid: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["uid"] = uid ?: ""
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatDetail_Follow_TimingPopup",
            content
        )
    }
    fun trackExpoGroupChatDetail_Follow_LeavePopup(
        uid: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["uid"] = uid ?: ""
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "GroupChatDetail_Follow_LeavePopup",
            content
        )
    }

    fun trackClickGroupChatDetail_Follow_LeavePopup(
        uid: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["uid"] = uid ?: ""
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChatDetail_Follow_LeavePopup",
            content
        )
    }
    fun trackClickGroupChatDetail_ViewPrivilege() {
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatDetail_ViewPrivilege",
            hashMapOf()
        )
    }

    fun trackClickChatRoom_SameCityTab_Join(
        room_id: String?,
        room_name: String?,
        Location_User: String?,
        Position_SameCityTab: String?,
        Name_SameCityTab: String?
    ) {
        // All five same-city fields are nullable and are stored unchanged, so each null is
        // reported as a null value.
        val content = hashMapOf<String, Any?>()
        content["room_id"] = room_id
        content["room_name"] = room_name
        content["Location_User"] = Location_User
        content["Position_SameCityTab"] = Position_SameCityTab
        content["Name_SameCityTab"] = Name_SameCityTab
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "ChatRoom_SameCityTab_Join",
            content
        )
    }

    /**
     * This uses the same three location and tab fields as the Join click, but with no room fields,
     * because it is reported for the tab itself.
     */
    fun trackExpoChatRoom_SameCityTab_Exp(
        Location_User: String?,
        Position_SameCityTab: String?,
        Name_SameCityTab: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["Location_User"] = Location_User
        content["Position_SameCityTab"] = Position_SameCityTab
        content["Name_SameCityTab"] = Name_SameCityTab
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "ChatRoom_SameCityTab_Exp",
            content
        )
    }

    fun trackClickChatRoom_SameCityTab(
        Location_User: String?,
        Position_SameCityTab: String?,
        Name_SameCityTab: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["Location_User"] = Location_User
        content["Position_SameCityTab"] = Position_SameCityTab
        content["Name_SameCityTab"] = Name_SameCityTab
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "ChatRoom_SameCityTab",
            content
        )
    }

    /**
     * Exposure with no properties; the empty hashMapOf() takes its types from the onEvent
     * parameter.
     */
    fun trackExpoChatroom_SlidableFill() {
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "Chatroom_SlidableFill", hashMapOf()
        )
    }

    /**
     * The room id is reported under the key RoomID, which differs from the room_id key used by
     * most other events.
     */
    fun trackClickGroupChat_roomSlidable(room_id: String) {
        val content = hashMapOf<String, Any?>()
        content["RoomID"] = room_id
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChat_roomSlidable",
            content
        )
    }

    fun trackExpoChatroom_SlidableCloseRoom() {
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "Chatroom_SlidableCloseRoom",
            hashMapOf()
        )
    }

    fun trackClickGroupChat_SlidableCtreatRoom() {
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChat_SlidableCtreatRoom",
            hashMapOf()
        )
    }

    /**
     * A page-view event: the type is "pv", the id is "PV_REPORT" and the page is
     * "GroupChat_Music". Both the page parameters and the properties are empty.
     */
    fun trackMusicPage() {
        RingAnalyticsV2.getInstance().onEvent(
            "pv",
            "PV_REPORT",
            "GroupChat_Music",
            linkedMapOf(),
            linkedMapOf()
        )
    }


    /**
     * All six share fields are stored unchanged, so any null argument is sent as a null value.
     */
    fun trackClickGroupChat_SharePanel_Clk(
        paramType: String?, roomId: String?, hostId: String?,
        shareType: String?, tuid: String?, groupId: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["type"] = paramType
        content["room_id"] = roomId
        content["host_id"] = hostId
        content["share_type"] = shareType
        content["tuid"] = tuid
        content["group_id"] = groupId
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChat_SharePanel_Clk",
            content
        )
    }

    /**
     * Panel exposure sends only the type and room, without the host, share-type and target fields
     * of the click event.
     */
    fun trackExpoGroupChat_SharePanel_Exp(paramType: String?, roomId: String?) {
        val content = hashMapOf<String, Any?>()
        content["type"] = paramType
        content["room_id"] = roomId
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "GroupChat_SharePanel_Exp",
            content
        )
    }

    fun trackExpoGroupChat_CreateSharePopup_Exp(roomId: String?) {
        val content = hashMapOf<String, Any?>()
        content["room_id"] = roomId
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "GroupChat_CreateSharePopup_Exp",
            content
        )
    }

    fun trackClickGroupChat_CreateSharePopup_Clk(roomId: String?, hostId: String?, shareType: String?) {
        val content = hashMapOf<String, Any?>()
        content["room_id"] = roomId
        content["host_id"] = hostId
        content["share_type"] = shareType
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChat_CreateSharePopup_Clk",
            content
        )
    }

    /**
     * groupchatcallback_type is stored unchanged, so a null value is sent as null.
     */
    fun trackClickGroupChat_LossCallback_Clk(
        roomId: String?, hostId: String?, groupchatcallback_type: String?
    ) {
        val content = hashMapOf<String, Any?>()
        content["room_id"] = roomId
        content["host_id"] = hostId
        content["groupchatcallback_type"] = groupchatcallback_type
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChat_LossCallback_Clk",
            content
        )
    }

    /**
     * Reported under event type "pef" rather than "clk" or "exp", with the same room and host
     * fields as the LossCallback click and exposure events.
     */
    fun trackClickGroupChat_LossCallback_Per(room_id: String?, host_id: String?) {
        val content = hashMapOf<String, Any?>()
        content["room_id"] = room_id
        content["host_id"] = host_id
        RingAnalyticsV2.getInstance().onEvent(
            "pef", "GroupChat_LossCallback_Per",
            content
        )
    }

    fun trackExpoGroupChat_LossCallback_Exp(room_id: String?, host_id: String?) {
        val content = hashMapOf<String, Any?>()
        content["room_id"] = room_id
        content["host_id"] = host_id
        RingAnalyticsV2.getInstance().onEvent(
            "exp", "GroupChat_LossCallback_Exp",
            content
        )
    }


    /**
     * costtype is always "0". entertype uses a string template, so 2 becomes "2" and null becomes
     * "null"; it is never a null value.
     */
    fun trackClickGroupChat_CostRingCoin(entertype: Int?) {
        val content = hashMapOf<String, Any?>()
        content["costtype"] = "0"
        content["entertype"] = "$entertype"

        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChat_CostRingCoin",
            content
        )
    }

    fun trackExpoGroupChatDetail_LeaveChatRoom(
        room_id: String?,
        start_ts: String,
        type: String,
        roommate_num: String,
        roomType: Int,
        alg_ext :String?=""
    ) {
        // room_id and alg_ext go through toString(), so a null becomes "null". start_ts, type and
        // roommate_num are already non-null Strings. roomType stays an Int under room_type.
        val content = hashMapOf<String, Any?>()
        content["start_ts"] = start_ts
        content["room_id"] = room_id.toString()
        content["type"] = type
        content["roommate_num"] = roommate_num
        content["room_type"] = roomType
        content["algExt"] = alg_ext.toString()
        RingAnalyticsV2.getInstance().onEvent(
                "exp",
                "GroupChatDetail_LeaveChatRoom",
                content
        )
    }

    fun trackClickGroupChatDetail_ClickMic(
        action: String,
        isKickedMic: Boolean,
        algExt: String?="",
    ) {
        // The type value is "1" or "0", chosen from isKickedMic through the imported select
        // extension. algExt follows the toString() rule, so null becomes "null".
        val content = hashMapOf<String, Any?>()
        content["action"] = action
        content["type"] = isKickedMic.select("1", "0")
        content["algExt"] = algExt.toString()
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "GroupChatDetail_ClickMic",
            content
        )
    }

    fun trackExpoListenMusicTogetherPlayEnd(
        time: String,
        musicMid: String
    ) {
        // Both properties are non-null Strings. They are added in an also block, so the map is
        // built in the same expression that passes it to onEvent.
        RingAnalyticsV2.getInstance().onEvent(
            "exp",
            "ListenMusicTogether_PlayEnd",
            hashMapOf<String, Any?>().also {
                it["time"] = time
                it["music_mid"] = musicMid
            })

    }
}
