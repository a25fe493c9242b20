package cn.syvefen.android.h5.activity

import cn.quarolor.android.component.annotation.Router

/**
 * An H5 game page: the game's url (a local package file or a remote page, given as "url") in a
 * full-screen web page without title bar. The game routes (werewolf, pets, ...) extend it.
 */
@Router(path = "/H5/H5GameActivity")
open class H5GameActivity : H5Activity() {
    override fun needFullScreen(url: String?): Boolean {
        return true
    }

    override fun needHalfScreen(): Boolean {
        return false
    }

    override fun needNoTitle(url: String?): Boolean {
        return true
    }
}
