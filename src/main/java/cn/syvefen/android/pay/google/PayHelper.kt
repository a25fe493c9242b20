/*
 * Holds a single GooglePlayConfig, installed in GooglePlayClient the first time this object is
 * touched, and hands out clients tied to an activity and a PayListener.
 */
package cn.syvefen.android.pay.google

import android.app.Activity
import cn.syvefen.android.pay.PayListener
import com.android.billingclient.api.Purchase
import io.reactivex.Observable

object PayHelper {

    /**
     * 商品类型的key
     */
    private const val GOOGLE_PLAY_SUB_KEY = "premium"

    /**
     * Runs once, when PayHelper is first accessed, so the config is in place before createClient
     * reaches GooglePlayClient.create.
     */
    init {
        GooglePlayClient.init(object : GooglePlayConfig {
            override fun isPremiumSKU(sku: String): Boolean {
                // The match is a substring test that ignores case, so "vip_Premium_month" counts
                // as a subscription and "vip_month" does not.
                return sku.contains(GOOGLE_PLAY_SUB_KEY, true)
            }

            override fun onConsumeListener(purchase: Purchase): Observable<Purchase> {
                return Observable.create<Purchase> {

                }
            }
        })
    }


    /**
     * The init block above runs before this body, so GooglePlayClient already holds the config
     * when create is called.
     */
    fun createClient(activity: Activity, onPayListener: PayListener): GooglePlayClient {
        return GooglePlayClient.create(activity, onPayListener)
    }



}
