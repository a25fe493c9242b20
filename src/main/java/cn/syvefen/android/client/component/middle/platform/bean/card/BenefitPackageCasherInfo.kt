/*
 * Holds one priced commodity's display and purchase fields as an immutable value, with equality,
 * hashing and copy generated from the constructor properties.
 */
package cn.syvefen.android.client.component.middle.platform.bean.card

import java.io.Serializable

/**
 * Java serialization works because every property is a primitive, String or Int?. Only expireDays
 * has a default (null), but later parameters have none, so callers can omit it only when they use
 * named arguments.
 */
data class BenefitPackageCasherInfo(
    val commodityId: Int,
    val itemIdentity: String?,
    val title: String?,
    val childTitle: String?,
    val status: Int,
    val reason: String?,
    val cityName: String?,
    val cityCode: String?,
    val areaCode: String?,
    val cardType: Int,
    val ringCoin: Int,
    val discountRingCoin: Int,
    val displayDiscount: String?,
    val instruction: String?,
    val isSpeedup: Boolean,
    val speedupTime: Int,
    val speedupCount: Int,
    val priceType: Int,
    val filterTime: Int,
    val filterMatching: Boolean,
    val cardUserContent: String?,
    val freeTimes: Int,
    val priceIconName: String?,
    val priceIconUrl: String?,
    val canGameTeam: Boolean,
    val vipDiscountContent: String?,
    val canOpenFateCard: Boolean,
    val hasFateCardConfig: Boolean,
    val expireDays: Int? = null,
    val confirmPopupContent: String?,
    val commodityPicUrl: String?
) : Serializable
