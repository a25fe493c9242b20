/*
 * Serializable pair of nullable exchange information text and gift image URL.
 */
package cn.syvefen.android.square.giftmoji.model.bean

import java.io.Serializable

data class CommodityExt(
    /**
     * 兑换信息
     */
    val exchangeInfo: String?,
    /**
     * 礼物图
     */
    val gifPicUrl: String?
) : Serializable
