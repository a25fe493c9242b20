/*
 * Lets callers fetch the coin balance by passing only a listener. RingNet creates the CoinApi
 * proxy and runs the request.
 */
package cn.syvefen.android.middle.coin

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener

object CoinApiService {
    /**
     * 金币余额
     */
    @JvmStatic
    fun ringCoin(observer: RingNetListener<HttpResult<Int>>) {
        RingNet.request(RingNet.obtain(CoinApi::class.java).ringCoin(), observer)
    }
}
