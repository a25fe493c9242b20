/*
 * Reports selection changes. Only the single-photo callback must be implemented, because the list
 * overload defaults to doing nothing.
 */
package cn.syvefen.android.lib.photopicker.interfaces

import cn.syvefen.android.lib.common.bean.Photo

interface OnMediaSelectedListener {
    fun onSelected(photo: Photo, isAdd: Boolean)

    fun onSelected(
        photoList: List<Photo>,
        isVideo: Boolean
    ) {}
}
