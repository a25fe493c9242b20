/*
 * A view model built on RxViewModel with a sticker-switch entry point that takes the sticker and
 * its list position.
 */
package cn.syvefen.lib.sensetime.ui.base

import android.app.Application
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.bean.StickerParams

class CameraBaseViewModel(app: Application): RxViewModel(app) {

    /**
     * 切换贴纸
     */
    fun switchSticker(sticker: StickerParams, position: Int) {

    }
}
