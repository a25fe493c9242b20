/*
 * Describes one light-up emoji interaction through its icon paths, resource ids, sizes, view size
 * and image position, and maps an identity code to a type number. The type number comes from where
 * the code sits in TOP_EMOJIS_IDENTITYCODE.
 */
package cn.syvefen.android.client.component.middle.platform.bean

import kotlin.jvm.JvmStatic

/**
 * 点亮表情互动实体
 */
class EmojLightInteractionBean {
    var iconPath: String? = null
    var icon = 0
    var id = 0
    var isGif = false
    var width = 0
    var height = 0
    var bigIconPath: String? = null
    var bigIcon = 0
    var viewWidth = 0
    var viewHeight = 0
    private var iconFile: String? = null
    private var bigIconFile: String? = null
    var identityCode: String? = null
    var name: String? = null
    var isShowInteraction = false
    var imageX = 0
    var imageY = 0

    constructor(iconPath: String?, id: Int, width: Int, height: Int) {
        this.iconPath = iconPath
        this.id = id
        this.width = width
        this.height = height
    }

    constructor(iconPath: String?, id: Int, width: Int, height: Int, reviewState: Int) {
        this.iconPath = iconPath
        this.id = id
        this.width = width
        this.height = height
    }

    /**
     * The no-arg constructor leaves every field at its default.
     */
    constructor()

    companion object {
        @JvmStatic
        fun getLightEmojiType(identityCode: String): Int {
            val emojiType: Int
            // The type is one-based: "poke_it" at index 0 gives 1 and "cat_paw" at index 3 gives
            // 4, while an unknown code gives -1.
            val index = TOP_EMOJIS_IDENTITYCODE.indexOf(identityCode)
            emojiType = if (index >= 0) {
                index + 1
            } else {
                -1
            }
            return emojiType
        }
    }
}
