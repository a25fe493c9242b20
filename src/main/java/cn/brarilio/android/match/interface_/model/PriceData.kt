/*
 * Serializable product price record; every field is nullable, so callers must handle absent
 * values.
 */
package cn.brarilio.android.match.interface_.model

import java.io.Serializable

/**
 * As a data class, equality compares all thirteen fields, nulls included.
 */
data class PriceData(
    val commodityIntro: String?,
    val commodityUrl: String?,
    val cornerContent: String?,
    val cornerMarkUrl: String?,
    val firstCategory: String?,
    val giftIntro: String?,
    val itemIdentity: String?,
    val originalPrice: Double?,
    val price: Double?,
    val salesUnit: String?,
    val salesUnitValue: Int?,
    val secondCategory: String?,
    val subtitle: String?
) :Serializable
