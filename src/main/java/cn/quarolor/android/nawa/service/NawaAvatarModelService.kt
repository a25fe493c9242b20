/*
 * Downloads and prepares the avatar base AI model, keeps a shared load status, and reports to a
 * single OnLoadListener on the main thread. loadStatus is 0 until a load starts, 1 while loading,
 * 2 after an error and 3 when finished. load reads and sets it under a lock so that overlapping
 * calls return early. On the worker scheduler, load skips downloading when check finds the model
 * zip already valid. Otherwise it fetches what getModelResource lists and unzips .zip files. It
 * then calls loadFinish, which points the engine at the model directory and sets status 3.
 */
package cn.quarolor.android.nawa.service

import android.os.Handler
import android.os.Looper
import android.util.Log

import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.android.nawa.util.NawaUnzipUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener
import cn.syvefen.media.EngineDataCenter

import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.Single

import app.schedulers.RxSchedulers2

import project.android.fastimage.filter.ring.RingRenderFacade

object NawaAvatarModelService {
    /**
     * Only one listener is held, and setting another replaces it. Every callback to it is posted
     * to the main looper through handler.
     */
    private var loadListener: OnLoadListener? = null
    var loadStatus = 0
    val isLoading:Boolean
        get() {
            return loadStatus == 1
        }
    val isLoadError:Boolean
        get() {
            return loadStatus == 2
        }
    val isLoadFinish:Boolean
        get() {
            return loadStatus == 3
        }
    private val handler = Handler(Looper.getMainLooper())

    fun setLoadListener(loadListener: OnLoadListener?) {
        this.loadListener = loadListener
    }

    private fun getModelResource():Map<String,String?>{
        val map = mutableMapOf<String, String?>()
        val itemMo = AvatarCommon.getModel()?.ringModel
        val modelResDir = NawaResourceUtil.getAvatarModelDir()
        if (itemMo != null && !AvatarCommon.checkZipFile(itemMo, modelResDir)){
            map[itemMo.url!!] = itemMo.md5
        }
        return map
    }

    /**
     * Returns a value on the loadStatus scale, 3 when AvatarCommon.checkZipFile accepts the
     * current model in the model directory and 2 otherwise, but does not change loadStatus itself.
     */
    fun check():Int{
        if (AvatarCommon.checkZipFile(AvatarCommon.getModel()?.ringModel, NawaResourceUtil.getAvatarModelDir())){
            return 3
        }
        return 2
    }

    /**
     * The model argument is only passed through and emitted unchanged; it plays no part in what is
     * loaded.
     */
    fun <T>load(model:T):Flowable<T>{
        return Single.just(model)
            .subscribeOn(RxSchedulers2.workerScheduler())
            .doOnSuccess{
                // The lock on the service object stops two concurrent calls from both seeing a
                // non-loading status and both starting to download. A call that finds status 1
                // returns without any callback, and one that finds status 3 only repeats
                // loadFinish.
                synchronized(this) {
                if (isLoading){
                    return@doOnSuccess
                }
                if (isLoadFinish){
                    loadFinish()
                    return@doOnSuccess
                }
                loadStatus = 1
                }
                handler.post{loadListener?.onLoadStart()}
                handler.post{loadListener?.onProgress(0)}
                // A model already on disk skips the download, but the listener has still been sent
                // start and 0 progress.
                if (check() == 3){
                    loadFinish()
                    return@doOnSuccess
                }

                // The map holds at most one entry, the current model's url and md5. When it is
                // empty, the loop is skipped and control goes straight to loadFinish.
                val downloadMap = getModelResource()
                val iterator = downloadMap.keys.iterator()

                val resDir = NawaResourceUtil.getAvatarModelDir()
                var percentNum = 0f
                val unzip = NawaUnzipUtil()
                while (iterator.hasNext()) {
                    val bundleUrl = iterator.next()
                    val bundleMd5 = downloadMap[bundleUrl]
                    val targetFilePath = NawaResourceUtil.getFilePath(resDir,bundleUrl)
                    val download = CameraDownloadUtils().download(bundleUrl,targetFilePath,object : ProgressUIListener(){
                        override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                            handler.post {
                                // Overall progress is percentNum, the share of files already done,
                                // plus this file's percent scaled by 100 and divided by the number
                                // of files.
                                loadListener?.onProgress((percentNum + (100f * percent) / downloadMap.size).toInt())
                            }
                        }
                    })
                    if (!download|| !NawaResourceUtil.isFileExist(resDir,bundleUrl,bundleMd5 ?: "")){
                        loadStatus = 2
                        throw IllegalStateException("网络异常，请稍候重试")
                    }
                    if (bundleUrl.endsWith(".zip") && !unzip.unzip2(targetFilePath, resDir)) {
                        throw IllegalStateException("解压失败，请稍候重试")
                    }
                    handler.post {
                        loadListener?.let { listener ->
                            percentNum += (100f) / downloadMap.size
                            listener.onProgress(percentNum.toInt())
                        }
                    }
                }
                loadFinish()
            }.doOnError {
                loadStatus = 2
                handler.post{loadListener?.onError(it)}
                SLogApi.e("NawaAvatarModelService","load:"+ Log.getStackTraceString(it))
            }
            .toFlowable()
    }

    /**
     * Runs on the worker thread both after a download and when a finished load is requested again.
     * It sets status 3 before posting onComplete, so isLoadFinish is already true when the
     * listener runs.
     */
    fun loadFinish(){
        EngineDataCenter.setRingBaseAiModelPath(NawaResourceUtil.getAvatarModelDir())
        RingRenderFacade.debugEnabled = true
        loadStatus = 3
        handler.post{loadListener?.onComplete()}
    }

}
