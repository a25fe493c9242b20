/*
 * Sends analytics events through RingAnalyticsV2. Each function puts its arguments into a map
 * under fixed keys and sends it with an event type ("exp" for exposure, "clk" for click) and a
 * fixed event name. Null arguments are stored in the map as they are.
 */
package cn.syvefen.android.chatroom.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

class RingHouseEventUtilLib {



    companion object {

        /**
         * 院房件跳转码入群弹窗曝光
         */
        @JvmStatic
        fun trackExpoGroupChat_JumpCodePopup_Exp(RoomHostID: String?, room_status: String?) {
            // The map keys must match the event's expected field names exactly, including their
            // mixed casing.
            val data = HashMap<String, Any?>()
            data["RoomHostID"] = RoomHostID
            data["room_status"] = room_status
            RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_JumpCodePopup_Exp", data)
        }

        /**
         * 院房件跳转码入群弹窗点击
         */
        @JvmStatic
        fun trackClickGroupChat_JumpCodePopup_Clk(RoomHostID: String?, room_status: String?, click_type: String?) {
            val data = HashMap<String, Any?>()
            data["RoomHostID"] = RoomHostID
            data["room_status"] = room_status
            data["click_type"] = click_type
            RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_JumpCodePopup_Clk", data)
        }
        /**
         * 分享到Chatlist点击
         */
        fun trackClickGroupChat_ShareChatlist_Click(tuid: String?, group_id: String?, page_tab: String?) {
            // This function lacks @JvmStatic, so Java callers must reach it through Companion.
            val data = HashMap<String, Any?>()
            data["tuid"] = tuid
            data["group_id"] = group_id
            data["page_tab"] = page_tab
            RingAnalyticsV2.getInstance().onEvent("clk", "GroupChat_ShareChatlist_Click", data)
        }

    }


}
