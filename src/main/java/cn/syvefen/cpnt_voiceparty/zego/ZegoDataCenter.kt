package cn.syvefen.cpnt_voiceparty.zego

import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter

/**
 * App signs of the Zego apps the rooms sign in to: the party rooms and each game room.
 *
 * The signs are the deployment's credentials and are not kept in the code: each one is read, as a
 * hex string, from the global config under its key when this object is first used (the engines
 * are set up after the config has loaded). A sign that is not configured is empty, and the engine
 * then refuses to log in.
 */
object ZegoDataCenter {

    @JvmField
    val APP_SIGN: ByteArray = sign("zego_app_sign")

    @JvmField
    val GAME_APP_SIGN: ByteArray = sign("zego_game_app_sign")

    @JvmField
    val GAME_WOLF_KILL_APP_SIGN: ByteArray = sign("zego_game_wolf_kill_app_sign")

    @JvmField
    val GAME_ONE_NIGHT_WOLF_APP_SIGN: ByteArray = sign("zego_game_one_night_wolf_app_sign")

    @JvmField
    val GAME_BOMB_CAT_APP_SIGN: ByteArray = sign("zego_game_bomb_cat_app_sign")

    @JvmField
    val GAME_BOX_APP_SIGN: ByteArray = sign("zego_game_box_app_sign")

    private fun sign(key: String): ByteArray {
        val hex = RingConfigCenter.getString(key, null)?.trim().orEmpty()
        if (hex.length % 2 != 0) return ByteArray(0)
        return try {
            ByteArray(hex.length / 2) { i -> hex.substring(2 * i, 2 * i + 2).toInt(16).toByte() }
        } catch (e: NumberFormatException) {
            ByteArray(0)
        }
    }
}
