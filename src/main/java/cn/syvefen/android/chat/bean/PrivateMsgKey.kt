/*
 * Gathers string key constants as compile-time values, so every piece of code that refers to them
 * uses the same spelling for each field.
 */
package cn.syvefen.android.chat.bean

object PrivateMsgKey {
    const val KEY_MESSAGE_TYPE = "messageType"
    const val KEY_RING_URL = "ringUrl"
    const val KEY_THUMB_IMAGE = "thumbImage"
    const val KEY_THUMB = "thumb"
    const val KEY_URL = "url"
    const val KEY_SHARE_TYPE = "shareType"
    const val KEY_SHARE_SOURCE = "shareSource"
    const val KEY_MANIFEST = "manifest"
    const val KEY_APPLY_ID = "applyId"
    const val KEY_TITLE = "title"
    /**
     * Unlike the camelCase keys around it, this value uses an underscore, so a lookup must match
     * it exactly.
     */
    const val KEY_RELATION_TYPE = "relation_type"
    const val KEY_ROOM_ID = "roomId"
    const val KEY_ROOM_ATMOSPHERE = "roomAtmosphere"
    const val KEY_ROOM_NAME = "roomName"
    /**
     * The constant's name differs from its value, "ucode", and matching keys must use the value.
     */
    const val KEY_ROOM_FM_CODE = "ucode"
    const val KEY_ROOM_BG = "roomBg"
    const val KEY_GROUP_ID = "groupId"
    const val KEY_CONTENT = "content"
    const val KEY_LINK_TYPE = "linkType"
    const val KEY_OWNER_ID = "ownerId"
    const val KEY_USER_ID = "userId"
    const val KEY_PARAMS = "params"
}
