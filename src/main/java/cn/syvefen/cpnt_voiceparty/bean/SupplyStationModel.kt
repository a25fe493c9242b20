/*
 * One page of supply station products, with the cursor for the next page and guide text.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class SupplyStationModel :  Serializable {

    var list //商品数据
            : ArrayList<SupplyProduct>? = null
    var pageCursor //翻页的cursor
            : String? = null
    var guideContent //引导文案
            : String? = null
}
