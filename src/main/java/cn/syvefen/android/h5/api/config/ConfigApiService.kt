/*
 * Builds the ConfigApi call for a page URL through RingNet, then hands it to RingNet.request,
 * which reports the outcome to the given listener.
 */
package cn.syvefen.android.h5.api.config

import cn.syvefen.android.h5.api.config.bean.SupportBridges
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener

object ConfigApiService {

    @JvmStatic
    fun getSupportBridges(source: String?, listener: RingNetListener<HttpResult<SupportBridges>>) {
        val api = RingNet.obtain(ConfigApi::class.java)
            .getSupportBridges(source)
        RingNet.request(api, listener)
    }
}
