/*
 * Wraps Google Play Billing for one activity and reports every outcome to a PayListener.
 * Construction builds a BillingClient and starts connecting, and a shared retry counter caps
 * reconnects. After each successful setup, owned in-app and subscription purchases are queried and
 * passed through processPurchases. That method hands purchased, unacknowledged items to the
 * configured consume listener, then consumes or acknowledges them on the main thread.
 * launchBillingFlow polls every 200 ms on a main-looper handler until the client is ready, then
 * looks up the sku details and opens the purchase flow; the results arrive in onPurchasesUpdated.
 */
package cn.syvefen.android.pay.google

import android.app.Activity
import android.os.Handler
import android.os.Looper
import cn.syvefen.android.pay.PayListener
import cn.syvefen.android.pay.bean.PayResult
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2
import java.util.concurrent.atomic.AtomicInteger

class GooglePlayAPI(
    private val activity: Activity,
    private val onPayListener: PayListener
) : PurchasesUpdatedListener, BillingClientStateListener {
    companion object {
        private const val TAG = "GooglePlayAPI"
        /**
         * connectToPlayBillingService increments before it compares, so one counter reset allows
         * nine startConnection calls (values 1 to 9), and the tenth call reports an error;
         * launchBillingFlow also stops polling once the count reaches this value.
         */
        private const val MAX_RETRY_COUNT = 10 // 重连次数上限
    }

    /**
     * Requires GooglePlayClient.init to have run first; otherwise constructing this class throws
     * IllegalArgumentException.
     */
    private val config =
        GooglePlayClient.config ?: throw IllegalArgumentException("GooglePlayClient: init first!")
    private lateinit var billingClient: BillingClient
    /**
     * Assigned in createBillingClient before the first connection attempt and replaced with a
     * fresh counter in destroyBillingClient.
     */
    private lateinit var currentRetryCount: AtomicInteger
    /**
     * Set to true only when setup fails in onBillingSetupFinished, and cleared on each connection
     * attempt; a true value makes launchBillingFlow's polling give up.
     */
    private var isConnectFailed = false
    /**
     * Used only for launchBillingFlow's readiness polling, so clearing all of its callbacks
     * cancels any pending launch.
     */
    private val billingHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps the subscription of the latest processPurchases run so that a newer run or
     * destroyBillingClient can dispose it.
     */
    private var purchasesDisposable: Disposable? = null

    init {
        // Setup is asynchronous; its outcome arrives in onBillingSetupFinished, which then
        // restores owned purchases.
        createBillingClient()
    }

    /******************************* Util Method *******************************/
    /**
     * Acknowledges the given Google Play purchases.
     *
     * @param nonConsumables The purchases to acknowledge.
     */
    private fun acknowledgePurchasesAsync(nonConsumables: List<Purchase>) {
        // Returns without a report when the client is not connected, so these purchases stay
        // unacknowledged.
        if (!billingClient.isReady) return

        nonConsumables.forEach { purchase ->
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // Each purchase is acknowledged on its own, and only a non-OK result is logged.
            billingClient.acknowledgePurchase(params) { billingResult ->
                val response = billingResult.responseCode
                val debugMessage = billingResult.debugMessage
                when (response) {
                    BillingClient.BillingResponseCode.OK -> {}
                    else -> {
                        "acknowledgeNonConsumablePurchasesAsync response is $debugMessage".log(TAG)
                    }
                }
            }
        }
    }

    /**
     * query subscription item is supported
     */
    private fun isSubscriptionSupported(): Boolean {
        var result = false
        val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        // A response code of -1 starts a reconnect and still returns false, so the caller skips
        // subscriptions this time.
        when (billingResult.responseCode) {
            -1 -> connectToPlayBillingService()
            BillingClient.BillingResponseCode.OK -> result = true
            else -> {
                "isSubscriptionSupported() error: ${billingResult.debugMessage}".log(TAG)
            }

        }
        return result
    }

    /**
     * Starts a connection to Google Play Billing.
     * if it's already connected, don't connect again.
     */
    private fun connectToPlayBillingService() {
        isConnectFailed = false
        // Connects only while the counter is below the cap and the client is not ready; otherwise,
        // including when it is already ready, the listener gets error 103.
        if (currentRetryCount.incrementAndGet() < MAX_RETRY_COUNT && !billingClient.isReady) {
            billingClient.startConnection(this)
        } else {
            onPayListener.onError(103, "connectToPlayBillingService error")
        }
    }

    /**
     * Creates a new [BillingClient], resets the retry count and starts connecting to Google Play.
     */
    private fun createBillingClient() {
        // Retry count
        currentRetryCount = AtomicInteger(0)

        // Because this object is the PurchasesUpdatedListener, purchase-flow results come back to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        connectToPlayBillingService()
    }

    /**
     * ProcessPurchases
     * @param isAutoRestore true代表是从已购买中获取的
     */
    private fun processPurchases(purchasesList: List<Purchase>?, isAutoRestore: Boolean = false) {
        // A null or empty list returns early and leaves any earlier subscription running.
        val validPurchases = purchasesList ?: return
        if (validPurchases.isEmpty()) return

        // Disposes the previous run so that only one zip waits on consume results at a time.
        purchasesDisposable?.dispose()
        // hand the remaining purchases to the consume listener and wait for all of them
        purchasesDisposable = validPurchases.filter {
            // Only purchased (state 1), not yet acknowledged purchases are handed to the consume
            // listener; all others are dropped here.
            it.purchaseState == 1 && !it.isAcknowledged
        }.map {
            // Observable.zip waits for every source; if any source errors, the error branch
            // reports code 102, and result values that are not Purchase are dropped by mapNotNull.
            config.onConsumeListener(it)
        }.let { singleList ->
            Observable.zip(singleList) { results ->
                results.mapNotNull { result -> result as? Purchase }
            }.subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe({ result ->
                    val (nonConsumablePurchaseList, subPurchaseList) = result.partition { purchase ->
                        !config.isPremiumSKU(purchase.skus.firstOrNull() ?: "")
                    }
                    // Consumable and subscription(狗家专属)
                    this.consumePurchasesAsync(nonConsumablePurchaseList)
                    // Purchases whose first sku is premium are treated as subscriptions and only
                    // acknowledged; all others are consumed.
                    acknowledgePurchasesAsync(subPurchaseList)
                    // Restore runs from queryPurchasesAsync pass true here, so they process
                    // purchases without calling onSuccess.
                    if (!isAutoRestore) {
                        onPayListener.onSuccess(PayResult(result))
                    }
                }, {
                    onPayListener.onError(102, "process purchase error")
                })
        }
    }

    /**
     * Queries the in-app and, if supported, the subscription purchases the user already owns.
     */
    private fun queryPurchasesAsync() {
        // Returns silently; the query runs again after the next successful setup.
        if (!billingClient.isReady) {
            return
        }
        // Shared accumulator: in-app results are added first and subscription results are
        // appended, so a single processPurchases call sees both.
        val purchasesResult = mutableListOf<Purchase>()

        val subsListener: (List<Purchase>) -> Unit = { subsPurchasesList ->
            "queryPurchasesAsync SUBS results: ${subsPurchasesList.size}".log(TAG)
            purchasesResult.addAll(subsPurchasesList)
            processPurchases(purchasesResult, true)
        }

        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, inAppPurchasesList ->
            "queryPurchasesAsync INAPP results: ${inAppPurchasesList.size}".log(TAG)
            purchasesResult.addAll(inAppPurchasesList)
            // isSubscriptionSupported can itself trigger a reconnect when it gets response code
            // -1.
            if (isSubscriptionSupported()) {
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, subsPurchasesList ->
                    subsListener(subsPurchasesList)
                }
            } else {
                processPurchases(purchasesResult, true)
            }
        }
    }

    /**
     * Queries the sku details of [sku] (as subscription or in-app item) and launches the
     * billing flow for it when found.
     */
    private fun querySkuDetailsAsync(sku: String, orderId: String) {
        "querySkuDetails: $sku $orderId".log(TAG)
        // A premium sku is queried as SUBS and any other sku as INAPP, matching the split in
        // processPurchases.
        val params = SkuDetailsParams.newBuilder()
            .setType(if (config.isPremiumSKU(sku)) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP)
            .setSkusList(listOf(sku))
            .build()
        // Make request
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            "onSkuDetailsResponse: $responseCode $debugMessage".log(TAG)
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Only a detail whose sku equals the requested one launches the flow; a null
                    // list or no match reports 104.
                    skuDetailsList?.firstOrNull {
                        it.sku == sku
                    }?.let {
                        realLaunchBillingFlow(it, orderId)
                    } ?: onPayListener.onError(104, "no match sku detail")
                }
                else -> {
                    // Passes the library's response code and message through unchanged.
                    onPayListener.onError(responseCode, debugMessage)
                }
            }
        }
    }

    /**
     * Real launch Billing Flow
     */
    private fun realLaunchBillingFlow(skuDetails: SkuDetails, orderId: String) {
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .setObfuscatedAccountId(orderId)
            .build()
        // The returned result is only logged; the purchase outcome arrives later in
        // onPurchasesUpdated.
        val billingResult = billingClient.launchBillingFlow(activity, flowParams)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        "launchBillingFlow: BillingResponse $responseCode $debugMessage".log(TAG)
    }

    /**************************** Actions *************************/
    fun consumePurchasesAsync(inApps: List<Purchase>) {
        // Does nothing when not connected; callers are not told.
        if (!billingClient.isReady) return

        inApps.forEach {
            ("consumePurchasesAsync foreach it is " + it).log(TAG)
            val params = ConsumeParams.newBuilder()
                .setPurchaseToken(it.purchaseToken)
                .build()

            // The consume result is not reported to the PayListener.
            billingClient.consumeAsync(params) { billingResult, _ ->
                val response = billingResult.responseCode
                when (response) {
                    BillingClient.BillingResponseCode.OK -> {}
                    else -> {
                        billingResult.debugMessage
                    }
                }
            }
        }
    }

    /**
     * Called from GooglePlayClientImpl.recycle; the instance is not reconnected afterwards.
     */
    fun destroyBillingClient() {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
        // A fresh counter also makes any later connectToPlayBillingService call start counting
        // from zero.
        currentRetryCount = AtomicInteger(0)
        purchasesDisposable?.dispose()
        purchasesDisposable = null
        // Cancels any launchBillingFlow poll that is still waiting.
        billingHandler.removeCallbacksAndMessages(null)
    }

    fun launchBillingFlow(sku: String, orderId: String) {
        // Drops any earlier pending launch, so only the latest sku and order are polled.
        billingHandler.removeCallbacksAndMessages(null)
        billingHandler.postDelayed(object : Runnable {
            override fun run() {
                // Stops quietly, because the connection failure has already been reported through
                // onError.
                if (isConnectFailed || currentRetryCount.get() >= MAX_RETRY_COUNT) {
                    billingHandler.removeCallbacksAndMessages(null)
                    return
                }
                if (!billingClient.isReady) {
                    // Re-posts itself every 200 ms; apart from the checks above, there is no time
                    // limit.
                    billingHandler.postDelayed(this, 200L)
                    return
                }
                querySkuDetailsAsync(sku, orderId)
            }
        }, 200L)
    }

    /********************************** Callback Listener ************************************/
    //BillingClientStateListener
    override fun onBillingServiceDisconnected() {
        // Each reconnect counts against MAX_RETRY_COUNT.
        connectToPlayBillingService()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                isConnectFailed = false
                // Every successful setup, including after a reconnect, re-runs the owned-purchase
                // restore.
                queryPurchasesAsync()
            }
            else -> {
                isConnectFailed = true
                onPayListener.onError(responseCode, debugMessage)
            }
        }
    }

    // PurchasesUpdatedListener
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        "onPurchasesUpdated: $responseCode $debugMessage".log(TAG)
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Passes the purchases, possibly null, straight to the listener without consuming
                // or acknowledging them here.
                onPayListener.onSuccess(PayResult(purchases))
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // 用户取消
                onPayListener.onCancel()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                //该商品用户已购买
                queryPurchasesAsync()
                onPayListener.onError(responseCode, "The user already owns this item")
            }
            -1 -> {
                // A response code of -1 reconnects instead of reporting to the listener.
                connectToPlayBillingService()
            }
            else -> {
                onPayListener.onError(responseCode, debugMessage)
            }
        }
    }
}
