/*
 * Fires requests to BrarilioApi from GlobalScope coroutines without waiting for them. The two
 * level reports run only for logged-in users and ignore their responses. getBizConfig caches any
 * returned configuration map as JSON in SKV under "bizConfig". Callers get no result or completion
 * signal.
 */
package cn.syvefen.android.client.component.middle.platform.api

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener
import cn.syvefen.lib.basic.utils.JsonUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BrarilioApiService {

    /**
     * 用户等级上报接口（后台运行）
     */
    @JvmStatic
    fun appBackend() {
        // Returns before launching anything when DataCenter reports no login.
        if (!DataCenter.isLogin()) return
        GlobalScope.launch {
            // Exceptions thrown while building or issuing the request are caught and dropped;
            // appFront has no such guard.
            try {
                RingNet.request(RingNet.obtain(BrarilioApi::class.java).appBackend(), object : RingNetListener<HttpResult<Any>>() {
                        override fun onNext(result: HttpResult<Any>?) {
                        }
                    })
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 用户等级上报接口（前台运行）
     */
    @JvmStatic
    fun appFront() {
        if (!DataCenter.isLogin()) return
        GlobalScope.launch {
            RingNet.request(RingNet.obtain(BrarilioApi::class.java).appFront(), object : RingNetListener<HttpResult<Any>>() {
                    override fun onNext(result: HttpResult<Any>?) {
                    }
                })
        }
    }

    /**
     * 获取业务配置
     */
    @JvmStatic
    fun getBizConfig() {
        GlobalScope.launch {
            RingNet.request(
                RingNet.obtain(BrarilioApi::class.java).getBizConfig(),
                object : RingNetListener<HttpResult<HashMap<String, Any>>>() {
                    override fun onNext(result: HttpResult<HashMap<String, Any>>?) {
                        // A null result or null data leaves the previously cached value untouched.
                        // Unlike the reports, this fetch runs without a login check.
                        result?.data?.let {
                            SKV.single().putString("bizConfig", JsonUtils.toJson(result.data))
                        }
                    }
                })
        }
    }
}
