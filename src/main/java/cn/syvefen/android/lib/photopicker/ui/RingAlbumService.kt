/*
 * Keeps a single OnPhotoConfirmListener behind IRingAlbumService under the "album/service" router
 * path; init does nothing, so the listener stays null until one is set.
 */
package cn.syvefen.android.lib.photopicker.ui

import android.content.Context
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.lib.photopicker.interfaces.IRingAlbumService
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener

@Router(path = "album/service")
class RingAlbumService : IRingAlbumService {
    /**
     * Public as well as reachable through the setter; each set replaces the earlier listener.
     */
    var listener: OnPhotoConfirmListener? = null

    override fun init(context: Context?) {
    }

    override fun getOnPhotoConfirmListener(): OnPhotoConfirmListener? {
        return listener
    }

    override fun setOnPhotoConfirmListener(listener: OnPhotoConfirmListener?) {
        this.listener = listener
    }
}
