package cn.syvefen.cpnt_voiceparty

import java.io.File

/**
 * Constants of the party rooms: local folders of the downloaded room resources, and fixed values
 * shared by the room pages.
 */
object ChatRoomConstant {

    /** Side in px of the square into which avatar pendants are decoded. */
    const val AVATAR_FRAME_SIZE = 200

    /** Source code of the egg gift purchase sent with its recharge request. */
    const val EGG_GIFT_SOURCE = "1804"

    /** Background picture of the egg gift dialog. */
    const val EGG_GIFT_BG_URL = "https://img.example/android/res/c_vp_egg_gift_bg.png"

    /** H5 page of the video party reward rules. */
    const val VIDEO_PARTY_REWARD = "https://app.example/video-party/#/reward"

    private val roomResRoot: String
        get() = ChatRoomModule.getContext().filesDir.absolutePath + File.separator + "voice_party"

    /** Folder into which the level-up animations (level_up_v5/...) are unzipped. */
    val LEVEL_UP_FOLDER_PATH: String
        get() = roomResRoot + File.separator + "level_up"

    /** Folder of the lucky bag level animations (get_bag_level{n}.zip, open_bag_level{n}.zip). */
    val LUCK_BAG_LEVEL_FOLDER_PATH: String
        get() = roomResRoot + File.separator + "luck_bag_level"

    /**
     * Cache file of the room level config (fieldLevel/getConfig), written as JSON straight into
     * the app's files folder, which always exists.
     */
    val ROOM_DEFAULT_LEVEL_CONFIG_PATH: String
        get() = ChatRoomModule.getContext().filesDir.absolutePath + File.separator + "room_level_config.json"
}
