/*
 * Wraps SceneApi calls so each request is made on the IO scheduler and delivered on the main
 * thread. Callers either pass an HttpSubscriber, which subscribes at once, or take back an
 * Observable. Retrofit sends nothing until that Observable is subscribed. The scene-module request
 * goes through the APIA service; the other requests use USER.
 */
package cn.syvefen.android.middle.scene

import app.rx.MainThreadScheduler
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import com.talnodor.rxretrofit.HttpSubscriber
import io.reactivex.Observable
import kotlin.jvm.JvmStatic
import app.schedulers.RxSchedulers2

object SceneApiService {

    @JvmStatic
    fun getSceneModuleObservable(sceneCode: String): Observable<HttpResult<List<SceneResult>>> {
        // Uses APIA rather than USER, unlike the other methods here.
        return ApiConstants.APIA.service(SceneApi::class.java)
            .loadSceneModuleConfig(sceneCode)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
    }

    /**
     * 拉取场景配置
     */
    @JvmStatic
    fun loadSceneModuleConfig(sceneCode: String, observer: HttpSubscriber<List<SceneResult>>) {
        // Subscribes immediately; the observer gets the unwrapped list type.
        getSceneModuleObservable(sceneCode).subscribe(observer)
    }

    /**
     * 拉取业务配置
     */
    @JvmStatic
    fun loadBizConfig(bizCode: String, observer: HttpSubscriber<List<BizConfig>>) {
        // The request starts as soon as this runs; success and failure both reach the observer on
        // the main thread.
        ApiConstants.USER.service(SceneApi::class.java)
            .loadBizConfig(bizCode)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(observer)
    }

    /**
     * 拉取场景配置
     */
    @JvmStatic
    fun loadFurionModuleConfig(sceneCode: String, observer: HttpSubscriber<List<SceneResult>>) {
        // The sceneCode argument is sent as the sceneCodeList query value unchanged, so a caller
        // may pass several codes in one string.
        ApiConstants.USER.service(SceneApi::class.java)
            .loadFurionModuleConfig(sceneCode)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(observer)
    }

    /**
     * 拉取场景配置
     */
    @JvmStatic
    fun loadFurionModuleConfig(sceneCode: String): Observable<HttpResult<List<SceneResult>>> {
        // Returns a cold stream, so no request is made until the caller subscribes.
        return ApiConstants.USER.service(SceneApi::class.java)
            .loadFurionModuleConfig(sceneCode)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
    }
}
