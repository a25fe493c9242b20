/*
 * Serializable view data for one selectable GIF avatar: its name and URL, plus selection,
 * requirement and local cache state.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * Open so that the required and optional subclasses share these fields.
 */
open class GifSelectMo(
        /**
         * 形象名称
         */
        var avatarName: String = "",
        /**
         * 形象资源url
         */
        var avatarUrl: String = "") : Serializable {

    /**
     *是否选中
     */
    var isSelected: Boolean = false

    /**
     *是否必选, 0必选, 1可选
     */
    var isMust = 0

    /**
     * 是否已拉取过资源
     */
    var isExist = false

    /**
     *资源进度（用于代码内缓存）
     */
    var percent: Int = 0

    /**
     *资源本地缓存路径
     */
    var path: String? = null
}
