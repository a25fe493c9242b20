/*
 * Component service that stores and returns one photo-confirm listener, where null means none.
 */
package cn.syvefen.android.lib.photopicker.interfaces

import cn.quarolor.android.component.IComponentService

interface IRingAlbumService : IComponentService {
    fun getOnPhotoConfirmListener(): OnPhotoConfirmListener?

    fun setOnPhotoConfirmListener(listener: OnPhotoConfirmListener?)
}
