/*
 * A serializable panel model that maps each sticker type to its wrappers. tabList is declared in
 * the body, so equals, hashCode, copy and toString ignore it.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import cn.syvefen.lib.sensetime.bean.StickerAndAvatarWrapper
import cn.syvefen.lib.sensetime.bean.StickerType
import java.io.Serializable

/**
 * 特效panelVo
 */
data class CameraStickerPanelVo(
        var stickerMap: HashMap<StickerType, List<StickerAndAvatarWrapper>> = hashMapOf()
) : Serializable {
    var tabList: ArrayList<StickerType> = arrayListOf()
}
