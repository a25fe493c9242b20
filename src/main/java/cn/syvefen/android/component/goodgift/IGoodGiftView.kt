/*
 * Callbacks that GoodGiftPresenter calls with each request's outcome; the commodity result and the
 * error message may be null.
 */
package cn.syvefen.android.component.goodgift

import cn.syvefen.android.square.bean.GiftMojiCategoriesBean

interface IGoodGiftView {
    fun getGoodGiftCategoryError()
    fun getGoodGiftCategorySuccess(categoriesBean: GiftMojiCategoriesBean)
    fun getGoodGiftCommoditySuccess(commodity: GoodGiftCommodity?)
    fun getGoodGiftCommodityError(error: String?)
}
