/*
 * Serializable page of mall products, with a cursor for requesting the following page.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Description: KTV派对装扮商城单品列表数据
 */
class KtvDressUpTheMallProduceDataBean : Serializable {
    // 分页游标
    var pageCursor:String? = null

    /**
     * Products on this page; null when absent.
     */
    var productList:ArrayList<KtvDressUpTheMallProduceBean>? = null

}
