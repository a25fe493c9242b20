/*
 * Serializable entry for one product in the KTV decoration mall, with every field nullable and
 * left null until it is set.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean

import java.io.Serializable
import java.util.HashMap

/**
 * Description: KTV派对装扮商城单品实体
 */
class KtvDressUpTheMallProduceBean : Serializable {

    // 商品的价格
    var price: Int? = null

    // 销售单位
    var salesUnit: String? = null

    /**
     * Numeric amount that goes with salesUnit; the two together describe what one price buys.
     */
    var salesUnitValue: Int? = null

    // 预览图 url
    var commodityUrl: String? = null

    // 商品标识符
    var itemIdentity: String? = null

    // 装饰品名称
    var commodityName: String? = null

    // 扩展字段
    var extMap: HashMap<String, Any>? = null
}
