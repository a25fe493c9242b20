/*
 * Outcome that giftmojiPackageGiving delivers: a result code with its texts, the order number and
 * the remaining backpack balance, all non-null.
 */
package cn.syvefen.android.square.giftmoji.model.bean

import java.io.Serializable

class GiftmojiPackageGivingResult(
    /**
     * 赠送结果code
     */
    val giftResultCode: Int,
    /**
     * 赠送描述
     */
    val giftResult: String,
    val giftResultDesc: String,
    /**
     * 订单id
     */
    val orderNo: String,
    val backpackBalance: Int
) : Serializable
