/*
 * Serializable state of one lucky bag: ids, images, counts, remaining time and view flags such as
 * show and selected.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class LuckBagModel : Serializable {
    var luckyBagId: String? = null
    var ownerId: String? = null
    var level = 0
    var backgroundUrl: String? = null
    var picUrl: String? = null
    /**
     * Other classes can read count and partCount, but only this class can change them.
     */
    var count = 0
        private set
    var partCount = 0
        private set
    var luckyLevel = 0
    var remainTime: Long? = null
    var show = false
    var selected = false
    var luckyBagCount:String ?= null
    var luckyBagGiftSize:Int = 1
    /**
     * Defaults to 1, the same as LUCK_BAG_TYPE_NORMAL below.
     */
    var luckyBagType:Int ?= 1

    companion object {
        // 普通礼盒
        const val LUCK_BAG_TYPE_NORMAL = 1

        // 倒计时礼盒
        const val LUCK_BAG_TYPE_COUNT_DOWN = 2
    }
}
