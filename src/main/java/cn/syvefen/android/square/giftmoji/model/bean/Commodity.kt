/*
 * A mutable, Serializable gift-emoji commodity that both the commodity list and backpack responses
 * fill in. One class carries catalogue fields such as price and images as well as backpack fields
 * such as backpackId, orderNo and backpackBalance.
 */
package cn.syvefen.android.square.giftmoji.model.bean

import java.io.Serializable

class Commodity : Serializable {
    /**
     * 乐币数量
     */
    var price = 0f
    var originalPrice = 0f

    /**
     * 1乐币
     */
    var priceIconUrl: String? = null
    var priceIconName: String? = null

    /**
     * 商品名字
     */
    var commodityName: String? = null

    /**
     * 商品识别标识，当用户进行商品操作(查看详情，购买)时需要把此标识对应的商品返回给服务端
     */
    var itemIdentity: String? = null

    /**
     * 商品图片地址
     */
    var commodityUrl: String? = null

    /**
     * 服务端需要给客户端的动态gif地址
     */
    var gifPicUrl: String? = null

    /**
     * 服务端需要给客户端的动态gif附加信息
     */
    var gifExtUrl: String? = null

    /**
     * 商品未拆礼物状态的图片信息
     */
    var realPicUrlList: List<String>? = null

    /**
     * 商品副标题
     */
    var subtitle: String? = null
    var operationTitleTagTexts: List<String>? = null
    /**
     * backpackId is what GiftmojiApiService sends when giving an item or fetching its order
     * number.
     */
    var backpackId: String? = null

    /**
     * 商品陈列图片
     */
    var displayImages: List<String>? = null

    /**
     * 赠送祝福语
     */
    var blessingWords: String? = null

    /**
     * 订单id
     */
    var orderNo: String? = null
    /**
     * Unlike isFromPackageGiving below, this flag is a non-null Boolean.
     */
    var existGreetingCard = false

    /**
     * 余额 包裹拆开后需要
     */
    var backpackBalance: Int = 0

    /**
     * 是否来自礼物赠送
     */
    var isFromPackageGiving: Boolean? = false

    /**
     * 是否来自活动
     */
    var ifFromEvent = false

}
