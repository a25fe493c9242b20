/*
 * Lets the picker ask the host about selection state: whether a photo is selected, its position,
 * the count, and whether media is enabled.
 */
package cn.syvefen.android.lib.photopicker.interfaces

import cn.syvefen.android.lib.common.bean.Photo

interface OnMatePhotoListener {
    fun isSelected(photo: Photo): Boolean
    fun selectPosition(photo: Photo): Int
    fun getSelectCount(): Int
    /**
     * 是否首先选择视频
     */
    fun isFirstSelectLongVideo(): Boolean

    /**
     * 是否媒体可用
     */
    fun isMediaEnable(): Boolean
}
