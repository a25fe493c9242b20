package cn.syvefen.android.flutter.plugins.rtc

/**
 * Vendor and scene codes: negative means media only, 0 to 4 are ZEGO scenes, 100 to 104 are Agora,
 * and 204 pairs with AGORA_ALLAY_SORROW.
 */
object RtcServiceType {
    /**
     * 只打开media，没有业务
     */
    const val ONLY_MEDIA = -1
    /**
     * zego 语聊房
     */
    const val ZEGO = 0
    /**
     * zego game
     */
    const val GAME = 1
    /**
     * zego 偶遇
     */
    const val WPL = 2
    /**
     * zego 夜游
     */
    const val ONE_NIGHT_WPL = 3
    /**
     * zego 炸弹猫
     */
    const val BOMB_CAT = 4
    /**
     * agora 对应talk
     */
    const val AGORA = 100
    /**
     * agora 对应media
     */
    const val AGORA_MEDIA = 101
    /**
     * agora 对应waterpay，使用派对rtc
     */
    const val AGORA_VIDEO_PARTY = 102
    /**
     * agora 对应waterpay
     */
    const val AGORA_VIDEO_WPL = 103

    /**
     * agora 使用allay_for_sorrow_sdk
     */
    const val AGORA_ALLAY_SORROW = 104

    /**
     *ZEGO 使用allay_for_sorrow_sdk
     */
    const val VOCL_ALLAY_SORROW = 204
}
