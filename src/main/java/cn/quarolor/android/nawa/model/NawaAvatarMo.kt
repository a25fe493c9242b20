/*
 * Serializable avatar entry whose integer type decides how it is read: codes 1 to 3 mark a 3D
 * avatar backed by userOwnAvatarInfo, and code 4 marks a sticker backed by videoAvatarMetaData.
 * Each check pairs the type code with a null test on the matching field.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

class NawaAvatarMo : Serializable {
    companion object {

        //推荐
        const val AVATAR_TYPE_RECOMMEND = 1

        //自定义
        const val AVATAR_TYPE_CUSTOM = 2

        //创作
        const val AVATAR_TYPE_CREATION = 3

        //挂件
        const val STICKER_TYPE = 4
    }

    // 1推荐; 2自定义; 3创作

    /**
     * 用该字段区分用户自定义、推荐、创作类型
     *
     * @see AVATAR_TYPE_RECOMMEND 推荐
     * @see AVATAR_TYPE_CUSTOM 自定义
     * @see AVATAR_TYPE_CREATION 创作
     *
     */
    var type = 0
    var userOwnAvatarInfo: RingCustomAvatarData? = null

    /**
     * 挂件数据，可调用[isSticker]进行判断
     */
    var videoAvatarMetaData: StickerMo? = null
    var subTypeEnum: String? = ""

    /**
     * 判断是否是3d挂件
     */
    fun is3dSticker(): Boolean {
        return if (isSticker()) {
            // A sticker type of 0 means 3D, and is2dSticker tests for 1.
            videoAvatarMetaData?.type == 0
        } else false
    }

    /**
     * 判断是否是2d挂件
     */
    fun is2dSticker(): Boolean {
        return if (isSticker()) {
            videoAvatarMetaData?.type == 1
        } else false
    }

    fun isSticker(): Boolean {
        // Type 4 with null data is not a sticker, and neither is data with another type.
        return videoAvatarMetaData != null && type == STICKER_TYPE
    }

    /**
     * 是否是3D形象
     */
    fun is3DAvatar(): Boolean {
        // For example, type 2 with null userOwnAvatarInfo returns false.
        return if (userOwnAvatarInfo != null) {
            (type == AVATAR_TYPE_RECOMMEND
                    || type == AVATAR_TYPE_CUSTOM
                    || type == AVATAR_TYPE_CREATION)
        } else false
    }
}
