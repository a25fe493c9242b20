/*
 * Carries a nullable list of Commodity items together with a nullable page cursor string, and is
 * Serializable as a whole.
 */
package cn.syvefen.android.component.goodgift

import cn.syvefen.android.square.giftmoji.model.bean.Commodity
import java.io.Serializable

class GoodGiftCommodity : Serializable {
    var data: ArrayList<Commodity>? = null
    var pageCursor: String? = null
}
