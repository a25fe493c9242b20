/*
 * Loads gift categories and the goods in one category from the pay service, and passes each result
 * or error to the IGoodGiftView it was built with. Categories are requested for scene 1. A page of
 * goods comes from the category endpoint, or from the backpack endpoint for the backpack, and both
 * report through the same view callbacks.
 */
package cn.syvefen.android.component.goodgift

import android.text.TextUtils

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.square.bean.GiftMojiCategoriesBean
import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiCateInfo

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import java.util.HashMap

class GoodGiftPresenter(val view: IGoodGiftView) {
    private fun getGoodGiftApi(): IGoodGiftApi{
        return ApiConstants.PAY.service(IGoodGiftApi::class.java)
    }

    fun getGoodGiftCategory(){
        ApiConstants.PAY.toSubscribe(getGoodGiftApi().queryGoodGiftCategory(1),object : SimpleHttpCallback<GiftMojiCategoriesBean>(){
            override fun onError(p0: Int, p1: String?) {
                super.onError(p0, p1)
                view.getGoodGiftCategoryError()
            }
            override fun onNext(categoriesBean: GiftMojiCategoriesBean) {
                view.getGoodGiftCategorySuccess(categoriesBean)
            }
        })
    }

    /**
     * Builds the query for one page: pageCursor is sent only when it is non-empty, and pageSize is
     * always sent.
     */
    fun getCommodityByCategory(goodGiftCateInfo: GiftmojiCateInfo, pageCursor: String?, pageSize: Int) {
        val options: HashMap<String, Any?> = HashMap()
        if (!TextUtils.isEmpty(pageCursor))
            options.put("pageCursor", pageCursor)
        options.put("pageSize", pageSize)
        // Category id -1 stands for the user's backpack
        if (goodGiftCateInfo.id?.toInt() != -1) {
            options.put("firstCategory", goodGiftCateInfo.id)
            options.put("sceneId", 1)
            ApiConstants.PAY.toSubscribe(getGoodGiftApi().queryGoodGiftCommodity(options), object : SimpleHttpCallback<GoodGiftCommodity>() {
                override fun onError(p0: Int, p1: String?) {
                    super.onError(p0, p1)
                    view.getGoodGiftCommodityError(p1)
                }

                override fun onNext(bean: GoodGiftCommodity?) {
                    view.getGoodGiftCommoditySuccess(bean)
                }
            })
        }else {
            // The backpack query carries only the paging options, without a category or scene.
            ApiConstants.PAY.toSubscribe(getGoodGiftApi().queryGoodGiftCommodityPackage(options), object : SimpleHttpCallback<GoodGiftCommodity>() {
                override fun onError(p0: Int, p1: String?) {
                    super.onError(p0, p1)
                    view.getGoodGiftCommodityError(p1)
                }

                override fun onNext(bean: GoodGiftCommodity?) {
                    view.getGoodGiftCommoditySuccess(bean)
                }
            })
        }
    }
}
