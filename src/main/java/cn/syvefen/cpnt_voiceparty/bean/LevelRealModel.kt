/*
 * Describes one level's room privileges: a score band, an on/off flag for each privilege, key and
 * image-URL strings, and four lazily built, insertion-ordered maps for bubble, card and mount
 * data. All fields are plain mutable properties, so nothing ties a flag to its key, URL or map,
 * and callers must set each one. The companion gathers string constants, several of which equal
 * property names here.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class LevelRealModel : Serializable {
    /**
     * minScore and maxScore both default to 0, and the class never checks that min stays at or
     * below max.
     */
    var minScore = 0
    var maxScore = 0
    var roomChatBubble = false
    /**
     * Declared as a MutableMap, so callers (DataConvertUtil) clear and refill it in place.
     * LinkedHashMap keeps entries in insertion order. The map is created on first access.
     */
    val roomChatBubbleMap: MutableMap<String, Any?> by lazy {
        LinkedHashMap<String, Any?>()
    }
    var chatRoomCard = false

    var roomCardKey: String? = null
    /**
     * Like the bubble map, this is a val: the reference is fixed, so its contents are changed in
     * place rather than the map being swapped.
     */
    val roomChatCardMap: MutableMap<String, Any?> by lazy {
        LinkedHashMap<String, Any?>()
    }

    var roomAnimationKey: String? = null
    var roomAnimation = false
    var roomEnterPopAnimation = false
    var roomEnterPopAnimationKey: String? = null
    var levelUpAnimation = false
    var roomLevelUpIconUrl: String? = null
    var roomLevelUpBgUrl: String? = null
    var roomUserListMedal: Boolean = false
    var roomUserListMedalUrl: String? = null
    var roomSendMessageMedal: Boolean = false
    var roomSendMessageMedalUrl: String? = null
    var roomUserCardMedal: Boolean = false
    var roomUserCardMedalUrl: String? = null
    var roomEnterPopAnimationBgUrl: String? = null
    var roomEnterPopAnimationMedalUrl: String? = null
    var buffRoomEnterPopAnimationBgUrl: String? = null
    var roomBubbleKey: String? = null
    var roomMount = false
    var roomMountKey: String? = null
    /**
     * roomMountUrlMap and roomMountAnimationMap are separate maps, so filling one leaves the other
     * empty.
     */
    val roomMountUrlMap: MutableMap<String, Any?> by lazy {
        LinkedHashMap<String, Any?>()
    }
    val roomMountAnimationMap: MutableMap<String, Any?> by lazy {
        LinkedHashMap<String, Any?>()
    }

    companion object {
        const val CHATROOM_CHAT_BUBBLE = "chatroom_chat_bubble"
        const val CHATROOM_CARD = "chatroom_card"
        const val NAME = "name"
        const val URL = "url"
        const val ROOM_ANIMATION = "chatroom_animation"
        const val ROOM_ENTER_POP_ANIMATION = "chatroom_enter_popanimation"
        const val ROOM_LEVEL_UP_ANIMATION = "chatroom_levelup_notice"
        const val ROOM_USER_LIST_MEDAL = "chatroom_userlist_medal"
        const val ROOM_SEND_MESSAGE_MEDAL = "chatroom_sendmessage_medal"
        const val ROOM_USER_CARD_MEDAL = "chatroom_usercard_medal"
        const val ROOM_OPEN_MIC_WAVE = "chatroom_openmic_wave"
        const val ROOM_MOUNT = "chatroom_mount"
        const val BUBBLE_PNG_URL = "bubble_png_url"
        const val LEVEL_UP_ICON_URL = "levelUpIconUrl"
        const val LEVEL_UP_BG_URL = "levelUpBgUrl"
        const val FULLSCREEN = "fullScreen"
        const val ROOM_USERLIST_CENTER_MEDAL_URL = "roomUserListCenterMedalUrl"
        const val ROOM_SENDMESSAGE_MEDALURL = "roomSendMessageMedalUrl"
        const val ROOM_USERCARD_MEDAL_URL = "roomUserCardMedalUrl"
        const val ROOM_ENTER_POP_ANIMATION_BGURL = "roomEnterPopAnimationBgUrl"
        const val ROOME_ENTER_POP_ANIMATION_MEDAL_URL = "roomEnterPopAnimationMedalUrl"
        /**
         * Its value equals the property name buffRoomEnterPopAnimationBgUrl, not the constant's
         * own name; the two constants above likewise equal property names.
         */
        const val ROOME_ENTER_DOUBLE_BUFF_ANIMATION_URL = "buffRoomEnterPopAnimationBgUrl"
    }
}
