package cn.syvefen.cpnt_voiceparty.videoparty.util

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import java.util.HashMap

/**
 * Sends analytics events for clicks, exposures and one page view in the video party feature
 * through the shared RingAnalyticsV2 instance. Each method fires one event with a fixed type
 * ("clk", "exp" or "pv") and a fixed name. Most pass an empty map, while the room card,
 * create-room and user-guide events attach their parameters. The first five methods take their
 * names from the private constants further down; the rest use inline names. No method returns a
 * value or keeps state.
 */
object RingVideoPartyEventUtils {

    /**
     * 切房
     */
    fun trackChangeRoomClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", VP_DETAIL_CHANGE_ROOM, HashMap())
    }

    /**
     * 邀请上麦按钮点击
     */
    fun trackInviteOnlineClickClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", VP_DETAIL_INVITE_VIDEO, HashMap())
    }

    /**
     * 申请上麦按钮点击
     */
    fun trackApplyOnlineClickClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", VP_DETAIL_APPLY_VIDEO, HashMap())
    }

    /**
     * 视频派对房中资料卡关注按钮点击
     */
    fun trackProfileFollowClickClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", VP_DETAIL_USER_CARD_FOLLOW, HashMap())
    }

    /**
     * 资料卡聊天按钮点击
     */
    fun trackProfileChatClickClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", VP_DETAIL_USER_CARD_CHAT, HashMap())
    }


    /**
     * Event names used by the five tracking methods at the top of the object.
     */
    private const val VP_DETAIL_CHANGE_ROOM = "change_room_click"
    private const val VP_DETAIL_INVITE_VIDEO = "invite_video_click"
    private const val VP_DETAIL_APPLY_VIDEO = "apply_video_click"
    private const val VP_DETAIL_USER_CARD_FOLLOW = "follow_on_profile_click"
    private const val VP_DETAIL_USER_CARD_CHAT = "chat_on_profile_click"

    fun trackClickCreateVideoRoom_Click() {
        RingAnalyticsV2.getInstance().onEvent("clk", "CreateVideoRoom_Click", mutableMapOf())
    }

    fun trackClickThemostbeautiful_click() {
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "Themostbeautiful_click", HashMap<String, Any>())
    }

    fun trackClickDigitalbomb_click() {
        RingAnalyticsV2.getInstance().onEvent("clk", "Digitalbomb_click", mutableMapOf())
    }

    fun trackClickSharebutton_click() {
        RingAnalyticsV2.getInstance().onEvent("clk", "Sharebutton_click", mutableMapOf())
    }
    fun trackClickNoblePopup_click() {
        RingAnalyticsV2.getInstance().onEvent("clk", "noble_popup_click", mutableMapOf())
    }
    fun trackClickVP_Myconcern_click() {
        RingAnalyticsV2.getInstance().onEvent("clk", "VP_Myconcern_click", mutableMapOf())
    }

    fun trackClickVP_Buildingreminderdetails_click() {
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "VP_Buildingreminderdetails_click", mutableMapOf())
    }
    fun trackClickVP_Buildingreminder_click() {
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "VP_Buildingreminder_click", mutableMapOf())
    }
    fun trackMyconcern_vp() {
        // This page-view event uses the longer onEvent overload, with the "PV_REPORT" id and two
        // empty maps, unlike the click events.
        RingAnalyticsV2.getInstance()
            .onEvent("pv", "PV_REPORT", "VP_Myconcern", mutableMapOf(), mutableMapOf())
    }
    fun trackClickUserGuideStart_click(newpageCode:Int) {
        // The guide step number is sent as "newpage_code" in a read-only map.
        RingAnalyticsV2.getInstance().onEvent("clk", "videoroom_newpage", mapOf("newpage_code" to newpageCode))
    }
    fun trackClickUserGuideClose_click() {
        RingAnalyticsV2.getInstance().onEvent("clk", "videoroom_newpage_close", mutableMapOf())
    }
    fun trackClickVideoRoomList_MyFigure_Click() {
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "VideoRoomList_MyFigure_Click", mutableMapOf())
    }
    fun trackClickVideoRoomList_RoomCard_Click(RoomID:String,RoomHostID:String,qualityRoom:Int) {
        // Uses the overload with two null arguments before the parameter map. qualityRoom is sent
        // under "VP_Qualityroom", and the ids under their own names.
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "VideoRoomList_RoomCard_Click", null, null, hashMapOf<String, Any>(
                "RoomID" to RoomID,
                "RoomHostID" to RoomHostID,
                "VP_Qualityroom" to qualityRoom
            ))
    }
    fun trackClickcreate_videoroom_click(state:String) {
        // state is passed through unchanged as the only parameter.
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "create_videoroom_click", null, null, hashMapOf<String, Any>(
                "state" to state
            ))
    }
    fun trackExpoVideoRoomList_Expo1() {
        // This exposure event is typed "exp" rather than "clk".
        RingAnalyticsV2.getInstance()
            .onEvent("exp", "VideoRoomList_Expo1", mutableMapOf())
    }


}
