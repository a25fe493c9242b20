/*
 * Serializable card with an optional header and tag list; success starts false.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class HundanBuzzCardBean : Serializable {
    var header: BuzzHeader? = null
    var tags: List<HundanBuzzTag>? = null

    var success = false
}
