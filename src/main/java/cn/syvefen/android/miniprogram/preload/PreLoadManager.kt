/*
 * Preloads a mini program package in the background, keeping at most one map entry per app id.
 * preLoad needs a user id, reserves the id with a null entry, then fetches the production release.
 * Only a property that allows preloading leads, on the executor, to a platform preloader whose job
 * is stored. cancel stops and removes a stored job.
 */
package cn.syvefen.android.miniprogram.preload

import android.app.Application
import cn.quarolor.android.component.util.TextUtils
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.api.Env
import cn.syvefen.android.miniprogram.api.SmpService
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.platform.PlatformFactory
import cn.syvefen.android.miniprogram.utils.Executor
import cn.syvefen.android.miniprogram.utils.log
import cn.syvefen.android.miniprogram.utils.trackClick
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object PreLoadManager {

    /**
     * Keys are app ids as strings; a null value means a release lookup is in flight and no job
     * exists yet.
     */
    var downloaderMap: MutableMap<String, SingleDownloadJob?> = HashMap()

    /**
     * Only a non-null job is cancelled and removed; a null placeholder is left in place.
     */
    fun cancel(appId: String) {
        downloaderMap[appId]?.apply {
            cancel()
            downloaderMap.remove(appId)
        }
    }

    fun preLoad(application: Application, appId: Int) {
        // Preloading proceeds if either SMPManager or DataCenter supplies a non-empty user id.
        if (TextUtils.isEmpty(SMPManager.userId) && TextUtils.isEmpty(DataCenter.getUserId())) {
            log("不进行预加载,userid为空")
            return
        }

        if (downloaderMap.contains(appId.toString())) {
            return
        }

        // Reserving the id before the async request makes repeat calls return early while the
        // lookup is pending.
        downloaderMap[appId.toString()] = null

        SmpService.release(appId, null, "", Env.PROD, object : SimpleHttpCallback<AppProperty>() {

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                Executor.execute {
                    log("预加载失败")
                    // Clearing the reservation lets a later preLoad retry this id.
                    PreLoadManager.downloaderMap.remove(appId.toString())
                }
            }

            override fun onNext(property: AppProperty?) {
                if (property == null) {
                    return
                }

                if (property.id == null) {
                    log("property为空")
                    return
                }
                if (!property.isAllowPreload) {
                    log("不允许预加载")
                    return
                }
                Executor.execute {
                    log("允许预加载")
                    trackClick("OP_APP_PRELOAD", mapOf("appid" to appId.toString()), true)
                    val preLoader = PlatformFactory.obtain(application, property)
                    val downjob = preLoader.preLoad()
                    downloaderMap[property.id!!] = downjob
                }

            }
        })

    }
}
