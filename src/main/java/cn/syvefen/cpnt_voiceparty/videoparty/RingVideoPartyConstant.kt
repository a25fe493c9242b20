/*
 * Compile-time constants for the video party code: an avatar sticker type, a 300×300 saved bitmap
 * size and the bomb-game identifiers.
 */
package cn.syvefen.cpnt_voiceparty.videoparty

object RingVideoPartyConstant {

    const val AVATAR_STICKER_TYPE = 93
    const val SAVE_BITMAP_WIDTH = 300
    const val SAVE_BITMAP_HEIGHT = 300

    const val GAME_SOURCE_BOMB_GUIDE = 1

    const val GAME_BOMB_GUIDE_MKV = "vp_bomb_game_guide"
    const val VIDEO_PARTY_BOMB_GAME_TAG = "bombGame"

    const val BOMB_GAME_ID = 1001 // 弹弹球的游戏id
}
