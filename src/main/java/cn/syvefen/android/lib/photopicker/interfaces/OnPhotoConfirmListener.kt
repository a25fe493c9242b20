/*
 * Callback that is handed the list of photos when a selection is confirmed.
 */
package cn.syvefen.android.lib.photopicker.interfaces

import cn.syvefen.android.lib.common.bean.Photo

interface OnPhotoConfirmListener {
    fun onPhotoConfirm(photos: List<Photo>)
}
