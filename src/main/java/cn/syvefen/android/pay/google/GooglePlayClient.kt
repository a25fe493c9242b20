/*
 * Holds the shared configuration and at most one GooglePlayClientImpl. init must run before
 * create; create builds the instance on the first call and rebuilds its billing connection with
 * the new activity and listener on later calls. The static helpers must be called on the main
 * thread and forward to the current instance if there is one.
 */
package cn.syvefen.android.pay.google

import android.app.Activity
import cn.syvefen.android.pay.PayListener
import com.android.billingclient.api.Purchase

abstract class GooglePlayClient {
    companion object {
        private var instance: GooglePlayClientImpl? = null

        fun init(config: GooglePlayConfig) {
            Companion.config = config
        }

        /**
         * Only init assigns this value; GooglePlayAPI reads it when it is constructed.
         */
        internal var config: GooglePlayConfig? = null
            private set

        fun create(activity: Activity, onPayListener: PayListener): GooglePlayClient {
            checkInit()
            GooglePlayClientImpl.checkUIThread()
            if (instance == null) {
                instance = GooglePlayClientImpl(activity, onPayListener)
            } else {
                // Reuses the same instance, but tears down and replaces its billing connection.
                instance?.reCreate(activity, onPayListener)
            }
            return instance!!
        }

        fun consumePurchasesAsync(list: List<Purchase>) {
            GooglePlayClientImpl.checkUIThread()
            instance?.consumePurchasesAsync(list)
        }

        fun recycle() {
            GooglePlayClientImpl.checkUIThread()
            instance?.recycle()
            instance = null
            // recycle clears the singleton, so the next create builds a new instance.
            System.gc()
        }

        private fun checkInit() {
            if (config == null) {
                throw IllegalStateException("GooglePlayClient: init first.")
            }
        }
    }

    abstract fun pay(sku: String, orderId: String)
}
