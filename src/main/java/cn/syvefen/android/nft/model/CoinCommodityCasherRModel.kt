/*
 * Carries one coin-purchasable commodity as a flat set of mutable properties: naming and imagery,
 * prices and currency, purchase limits, stock, validity and extension data. Every property is
 * nullable and starts as null, so a field that was never set stays null rather than taking a
 * default, and readers must handle that case. The class is Serializable, so an instance can be
 * passed whole where Java serialization is used.
 */
package cn.syvefen.android.nft.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Prices use BigDecimal so amounts keep exact decimal digits. Compare them with compareTo, because
 * equals also checks scale: 1.0 and 1.00 are not equal under equals.
 */
class CoinCommodityCasherRModel : Serializable {
    /**
     * 商品名称
     */
    var commodityName: String? = null

    /**
     * 价格
     */
    var price: BigDecimal? = null

    /**
     * 原价
     */
    var originalPrice: BigDecimal? = null

    /**
     * 折扣率
     */
    var disCount: Float? = null

    /**
     * 商品封面图URL
     */
    var commodityUrl: String? = null

    /**
     * 商品介绍
     */
    var commodityIntro: String? = null

    /**
     * 副标题
     */
    var subtitle: String? = null

    /**
     * 商品业务编号
     */
    var businessId: String? = null

    /**
     * 新角标地址
     */
    var newCornerMarkUrl: String? = null

    /**
     * 角标地址
     */
    var cornerMarkUrl: String? = null

    /**
     * 金币类型
     */
    var currencyType: Int? = null

    /**
     * 虚拟货币类型编码
     */
    var currencyBizCode: String? = null

    /**
     * 每日购买上限
     */
    var dayMaxBuyTimes: Int? = null

    /**
     * 当前状态
     */
    var online: Int? = null

    /**
     * 配置的有效期(天)
     */
    var expireDays: Int? = null

    /**
     * 是否为原价商品
     */
    var genCommodity: Boolean? = null

    /**
     * 特效是否全屏 （true:全屏 false：不全屏）
     */
    var aniFullScreen: Boolean? = null

    /**
     * 获得该商品的权益等级
     */
    var commodityLevel: Int? = null

    /**
     * 有效期权益
     */
    var expireCommodity: Int? = null

    /**
     * 加速模式
     */
    var ifSpeedUp: Int? = null

    /**
     * 一级类目
     */
    var firstCategory: String? = null

    /**
     * 二级类目
     */
    var secondCategory: String? = null

    /**
     * 其他货币的展示价格
     */
    var otherDisplayPriceMap: Map<Int, BigDecimal>? = null

    /**
     * 推荐档位
     */
    var recPower: Long? = null

    /**
     * 扩展字段
     */
    var extMap: Map<String, String>? = null

    /**
     * 扩展属性
     */
    var extAttributes: String? = null
    var labelType // 商品标签类型
            : Int? = null
    var pOrder // 商品优先级
            : Int? = null
    var itemIdentity // 道具标识
            : String? = null
    var priceIconUrl // 商品价格类型图标
            : String? = null
    var priceIconName // 商品价格类型名称
            : String? = null
    var salesUnit // 售卖单位
            : String? = null
    var originPriceSnapshotId // 商品原价快照id
            : Long? = null
    var supportKnock // 是否支持敲门
            : Int? = null
    var priceType // 付费类型
            : Int? = null
    /**
     * The daily counters are separate nullable Ints. Nothing here keeps them in step with
     * dayMaxBuyTimes, so a caller working out the remaining purchases must null-check each one
     * first.
     */
    var dayCanBuyTimes // 每日可购买次数
            : Int? = null
    var dayNowBuyTimes // 今日已经购买次数
            : Int? = null
    var vipExclusive // 是否特权专享
            : Boolean? = null
    var remainNum // 剩余数量
            : Int? = null
    var freeTimes // 免费次数
            : Int? = null
    var salesUnitValue // 售卖单位数值
            : Long? = null
    /**
     * A Boolean? has three states. Null means not provided, so a condition needs an explicit
     * comparison such as blindBox == true.
     */
    var blindBox // 是否为盲盒道具
            : Boolean? = null
    var snapShotId // 快照唯一标识
            : Long? = null
    var appVersion // app版本号
            : String? = null
    var purchaseCode // 购买编码
            : String? = null
    var stockType // 库存类型
            : Int? = null
    var stockNum // 库存数量
            : Int? = null
    var genderType // 性别类型
            : Int? = null
    /**
     * A null list and an empty list differ here: null means not set, and empty means set with no
     * scene ids.
     */
    var sceneIdList // 场景id列表
            : List<String>? = null
    var description // 介绍描述-商品
            : String? = null
}
