/*
 * String keys shared by the room screens; inside the companion object they are compile-time
 * constants read as RoomParams.NAME without an instance.
 */
package cn.syvefen.android.chatroom.callback

class RoomParams {
    companion object {
        const val EXTRA_KEY_PLACE_TOP_ROOM_ID = "placeTopRoomId"
        const val EXTRA_KEY_PLACE_TOP_SOURCE = "topRoomSource"
        const val EXTRA_KEY_TAB_NAME_ID = "extra_key_tab_name_id"
        const val TAB_TYPE = "tabType"
        const val MATCH_TYPE = "matchType"
        const val EXTRA_KEY_ROOM_DATA = "room_data"
        const val EXTRA_KEY_ROOM_DISPLAY_MODEL = "display_model"
        const val EXTRA_KEY_ROOM_ID = "room_id"
        const val ROOM_CARE_USER_ID = "room_care_user_id"
        /**
         * The constant is named as an id but its value says code, while ROOM_CLASSIFY_CODE holds a
         * different string; writer and reader must use the same constant, not a similar-looking
         * one, or the lookup misses.
         */
        const val ROOM_CLASSIFY_ID = "room_classify_code"
        const val ROOM_CLASSIFY_CODE = "classifyCode"
        const val ROOM_CLASSIFY_NAME = "room_classify"
        const val JOIN_ROOM_SCENE = "join_room_scene"
        const val JOIN_CODE = "join_code"
        const val JOIN_ROOM_TYPE = "join_room_type"
        const val IS_FROM_EXACT_ROOM = "is_from_exact_room"

        const val HOT_TOPIC_ID = "hot_topic_id"
        // 房间地区字段
        const val EXTRA_KEY_ROOM_PROVINCE = "room_province"
        const val EXTRA_KEY_ROOM_CITY = "room_city"
    }
}
