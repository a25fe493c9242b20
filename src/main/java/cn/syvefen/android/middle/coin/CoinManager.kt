/*
 * Holds the process-wide coin balance and keeps it in sync with the server. Both refresh methods
 * call CoinApiService. On an accepted response they store the value in balance, persist it in SKV
 * under a per-user key, and push it to every registered CoinCallback. Listeners sit in a plain
 * list with no duplicate check, so a listener added twice receives each update twice, and callers
 * must remove listeners themselves when done.
 */
package cn.syvefen.android.middle.coin

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetListener

object CoinManager {

    @JvmStatic
    var balance:Int = 0
    @JvmStatic
    val RING_COIN get() = DataCenter.getUserId().toString() + "RING_COIN"

    private val coinChangeListeners: MutableList<CoinCallback> = ArrayList()

    @JvmStatic
    fun addCoinChangeListener(listener: CoinCallback) {
        coinChangeListeners.add(listener)
    }

    @JvmStatic
    fun isBalanceAvailable(request: Int): Boolean {
        return balance >= request
    }

    @JvmStatic
    fun refreshCoin(callback: CoinCallback? = null) {
        CoinApiService.ringCoin(object : RingNetListener<HttpResult<Int>>() {
            override fun onNext(response: HttpResult<Int>?) {
                // A response with another code, a null body or null data is ignored: balance and
                // listeners stay untouched and callback is never invoked.
                if (response != null && response.code == 10001&& response.data != null) {
                    balance = response.data
                    // 通知所有的监听者余额的变化
                    notifyCoinListener(balance)
                    SKV.single().putInt(RING_COIN, balance)
                    callback?.balance(balance)
                }
            }
        })
    }

    @JvmStatic
    fun refreshCoinChange(callback: CoinChangeCallback? = null) {
        CoinApiService.ringCoin(object : RingNetListener<HttpResult<Int>>() {
            override fun onNext(response: HttpResult<Int>?) {
                if (response != null && response.code == 10001&& response.data!= null) {
                    val newBalance = response.data
                    // Compares against the old balance before it is overwritten; stored 100 and
                    // fetched 100 reports false, while fetched 80 reports true.
                    callback?.onChange(if (balance == newBalance) false else true)
                    // 通知所有的监听者余额的变化
                    notifyCoinListener(newBalance)
                    balance = newBalance
                    SKV.single().putInt(RING_COIN, balance)
                }
            }
        })
    }

    @JvmStatic
    fun removeCoinListener(listener: CoinCallback) {
        coinChangeListeners.remove(listener)
    }

    fun notifyCoinListener(newBalance: Int) {
        for (callback in coinChangeListeners) {
            callback.balance(newBalance)
        }
    }

    interface CoinCallback {
        fun balance(coin: Int)
    }

    interface CoinChangeCallback {
        fun onChange(changed: Boolean)
    }
}
