/*
 * Declares a component service for loading local media: one method lists video files as Photo
 * items, and the other returns PhotoFolder entries keyed by string, with flags for including
 * videos and GIFs.
 */
package cn.syvefen.lib.basic.interfaces

import android.content.Context
import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder

interface IPhotoPicker : IComponentService {
    /**
     * 返回视频文件集合
     */
    fun getAllVideoFile(context: Context): List<Photo>

    /**
     * 返回图片目录集合
     * @param getVideo true显示视频，false不显示
     * @param showGif true显示Gif，false不显示
     */
    fun getAllPhotoFolder(
        context: Context,
        getVideo: Boolean,
        showGif: Boolean
    ): Map<String, PhotoFolder>

}
