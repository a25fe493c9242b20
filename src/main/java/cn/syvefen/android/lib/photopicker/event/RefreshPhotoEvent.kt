/*
 * Event payload carrying one Photo, which can be replaced after creation.
 */
package cn.syvefen.android.lib.photopicker.event

import cn.syvefen.android.lib.common.bean.Photo

data class RefreshPhotoEvent(
    var photo: Photo,
)
