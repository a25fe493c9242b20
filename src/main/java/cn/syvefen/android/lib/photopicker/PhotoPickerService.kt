/*
 * Registers the photo picker under a router path so callers holding IPhotoPicker can reach it.
 * Each query passes its arguments unchanged to PhotoUtils and returns that result.
 */
package cn.syvefen.android.lib.photopicker

import android.content.Context
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils
import cn.syvefen.lib.basic.interfaces.IPhotoPicker

@Router(path = "/photopicker/PhotoPickerService")
class PhotoPickerService: IPhotoPicker {
    /**
     * Empty, so no setup has to happen before the query methods are called.
     */
    override fun init(context: Context?) {
    }

    override fun getAllPhotoFolder(context: Context, getVideo: Boolean, showGif: Boolean): Map<String, PhotoFolder> {
        return PhotoUtils.getAllPhotoFolder(context, getVideo, showGif)
    }

    override fun getAllVideoFile(context: Context): List<Photo> {
        return PhotoUtils.getAllVideoFile(context)
    }
}
