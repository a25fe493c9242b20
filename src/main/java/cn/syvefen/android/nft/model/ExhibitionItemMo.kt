/*
 * Describes one collectible in an exhibition list, with display data, state codes and like and
 * collect counters. Strings default to empty and numbers to zero rather than null. @Keep stops
 * code shrinking from removing or renaming it, and the class is open so it can be subclassed.
 */
package cn.syvefen.android.nft.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class ExhibitionItemMo : Serializable {
    var propertyUrl = ""

    /**
     * 藏品的名字
     */
    var propertyName = ""

    var propertyId = ""

    /**
     * 系列名称
     */
    var seriesName = ""

    /**
     * 序列号
     */
    var serialNumber = ""

    /**
     * 藏品的类型
     */
    var propertyType = 0

    /**
     * 上架状态
     */
    var showStatus = ""

    /**
     * 兑换状态
     */
    var exchangeState = 0

    /**
     * 转赠状态
     */
    var transferState = 0

    /**
     * 点赞数量
     */
    var likeNum = 0

    /**
     * 收藏数量
     */
    var collectNum = 0

    /**
     * 是否点赞
     */
    var userLike = false

    /**
     * 是否是收藏
     */
    var userCollect = false
    var showOrder = 0
    var itemId = ""

    /**
     * 是否被选中状态
     */
    var isSelected = false
}
