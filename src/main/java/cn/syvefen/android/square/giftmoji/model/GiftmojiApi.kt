/*
 * Top-level query functions, seen from Java as the GiftmojiApi class, that fetch categories,
 * commodities and backpack contents. Each one builds its request from a PAY-based IGiftmojiApi
 * service and subscribes it through APIA.toSubscribe with the caller's listener.
 */
@file:JvmName("GiftmojiApi")

package cn.syvefen.android.square.giftmoji.model

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.bean.GiftMojiCategoriesBean
import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiCommodity
import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiCommodityPackage
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

private fun getGiftmojiApi(): IGiftmojiApi = ApiConstants.PAY.service(IGiftmojiApi::class.java)

/**
 * 查询礼物表情大类
 */
fun queryGiftmojiCate(listener: SimpleHttpCallback<GiftMojiCategoriesBean>) {
    ApiConstants.APIA.toSubscribe(getGiftmojiApi().queryGiftmojiCate(), listener)
}

/**
 * 查询礼物表情具体商品
 */
fun queryGiftmojiCommodity(firstCategory: Int, listener: SimpleHttpCallback<GiftmojiCommodity>) {
    // Retrofit turns this map into query parameters, so firstCategory 3 becomes ?firstCategory=3.
    val params = mapOf("firstCategory" to firstCategory)
    ApiConstants.APIA.toSubscribe(getGiftmojiApi().queryGiftmojiCommodity(params), listener)
}

fun queryGiftmojiCommodityPackage(listener: SimpleHttpCallback<GiftmojiCommodityPackage>) {
    ApiConstants.APIA.toSubscribe(getGiftmojiApi().queryGiftmojiCommodityPackage(), listener)
}
