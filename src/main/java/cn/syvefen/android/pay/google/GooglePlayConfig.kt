/*
 * Interface through which the Google Play pay code decides whether a SKU is a subscription and how
 * each purchase gets consumed.
 */
package cn.syvefen.android.pay.google

import com.android.billingclient.api.Purchase
import io.reactivex.Observable

interface GooglePlayConfig {
    /**
     * 是否是订阅商品
     */
    fun isPremiumSKU(sku:String): Boolean

    /**
     * 消费商品监听器
     */
    fun onConsumeListener(purchase: Purchase): Observable<Purchase>
}
