/*
 * Owns one GooglePlayAPI at a time, built from an activity and a listener. reCreate destroys the
 * current billing client before building a new one, and recycle destroys it and leaves none.
 */
package cn.syvefen.android.pay.google

import android.app.Activity
import android.os.Looper
import cn.syvefen.android.pay.PayListener
import com.android.billingclient.api.Purchase

class GooglePlayClientImpl(activity: Activity, onPayListener: PayListener) : GooglePlayClient() {
    companion object {
        fun checkUIThread() {
            // Compares the calling thread with the main looper's thread and throws if they differ.
            if (Thread.currentThread() != Looper.getMainLooper().thread) {
                throw IllegalStateException("GooglePlayClient: not invoke in ui thread.")
            }
        }

        private const val TAG = "GooglePlayClientImpl"
    }

    private var googlePlayAPI: GooglePlayAPI? = null

    init {
        initGooglePlay(activity, onPayListener)
    }

    private fun initGooglePlay(activity: Activity, listener: PayListener) {
        // Registers the activity with ActivityLifecycleRegistry before the billing API is created.
        ActivityLifecycleRegistry.initContext(activity)
        googlePlayAPI = GooglePlayAPI(activity, listener)
    }

    fun consumePurchasesAsync(list: List<Purchase>) {
        googlePlayAPI?.consumePurchasesAsync(list)
    }

    override fun pay(sku: String, orderId: String) {
        checkUIThread()
        // Does nothing after recycle, because googlePlayAPI is then null.
        googlePlayAPI?.launchBillingFlow(sku, orderId)
    }

    fun reCreate(activity: Activity, onPayListener: PayListener) {
        recycle()
        initGooglePlay(activity, onPayListener)
    }

    fun recycle() {
        googlePlayAPI?.run {
            destroyBillingClient()
        }
        googlePlayAPI = null
    }
}
