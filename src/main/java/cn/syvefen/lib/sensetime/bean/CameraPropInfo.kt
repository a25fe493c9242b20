/*
 * Holds the sticker tabs, the prop items grouped by sticker type, and the avatar items.
 */
package cn.syvefen.lib.sensetime.bean

import java.util.ArrayList
import java.util.HashMap

class CameraPropInfo {
    var tabList: ArrayList<StickerType>? = null
    /**
     * A tab can map to a null list, so callers must check each value.
     */
    var stickerMap: HashMap<StickerType, ArrayList<CameraPropItemMo>?>? = null
    var avatarList: ArrayList<CameraPropItemMo>? = null
}
