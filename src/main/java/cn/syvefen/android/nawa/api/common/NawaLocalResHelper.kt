/*
 * Two Flowable checks report whether a local effect package has finished loading. Each check looks
 * up a NawaZipPropService by a path taken from cameraRes. A service counts as ready when it
 * already reports isLoadFinish or its check() returns 3, and in that case loadFinish() is called
 * before the check emits true. A null service yields false.
 */
package cn.syvefen.android.nawa.api.common

import androidx.annotation.WorkerThread
import cn.quarolor.android.nawa.service.NawaZipPropService
import cn.syvefen.android.nawa.api.model.NawaCameraLocalResMo
import io.reactivex.Flowable

object NawaLocalResHelper {
    private const val JSON_FILE_NAME = "nawa_zip_prop.json"
    /**
     * Read only through the cameraRes getter.
     */
    private var cameraLocalResMo: NawaCameraLocalResMo? = null

    /**
     * 检查优化服装特效是否加载
     */
    fun checkAnimojiBackground(): Flowable<Boolean> {
        // The seed value is ignored, and the lookup runs inside map, so cameraRes and the service
        // are read again on each subscription, on the subscriber's scheduler.
        return Flowable.just("").map {
            val path = cameraRes?.animojiBackground
            val service = NawaZipPropService.getService(path)
            if (service != null && (service.isLoadFinish || service.check() == 3)) {
                service.loadFinish()
                return@map true
            }
            return@map false
        }
    }

    /**
     * 检查优化美妆特效是否加载
     */
    fun checkRingFaceBeauty(): Flowable<Boolean> {
        return Flowable.just("").map {
            // Same readiness rule as checkAnimojiBackground, applied to the ringFaceBeauty path.
            val path = cameraRes?.ringFaceBeauty
            val service = NawaZipPropService.getService(path)
            if (service != null && (service.isLoadFinish || service.check() == 3)) {
                service.loadFinish()
                return@map true
            }
            return@map false
        }
    }

    /**
     * 获取本地资源
     */
    @get:WorkerThread
    @get:Synchronized
    val cameraRes: NawaCameraLocalResMo?
        get() = cameraLocalResMo
}
