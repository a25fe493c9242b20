/*
 * Immutable Serializable charge-bar data: coin amount, prices kept as strings, timestamps and a
 * BarStyleInfo.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

/**
 * Every field except rechargeActivity defaults to null.
 */
data class ChargeBarBean(
    val coinAmount: Int? = null,
    val commodityIdentity: String? = null,
    val curTimestamp: Long? = null,
    val discount: String? = null,
    val endTimestamp: Long? = null,
    val originalPrice: String? = null,
    val payPrice: String? = null,
    val rechargeActivity: Boolean = false,
    val barStyleInfo: BarStyleInfo? = null
) : Serializable
