/*
 * Downloads, verifies and unpacks the avatar PTA model into the avatar model directory, then gives
 * that directory to the engine. load returns a cold Flowable, so nothing runs until it is
 * subscribed; it then works on the IO scheduler and posts start, progress, error and completion
 * callbacks through the inherited handler to loadListener. getModelResource decides what to fetch,
 * fileMd5 verifies it, and check lets load finish at once when nothing is needed.
 */
package cn.quarolor.android.nawa.service

import android.util.Log
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.android.nawa.util.NawaUnzipUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.media.EngineDataCenter
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import app.schedulers.RxSchedulers2
import java.io.File
import java.security.MessageDigest

object NawaPtaModelService : MetaService() {
    /**
     * Returns at most one url-to-md5 entry: the PTA model when AvatarCommon.checkZipFile returns
     * false for it in the avatar directory, otherwise an empty map, in which case load downloads
     * nothing and goes straight to loadFinish.
     */
    private fun getModelResource():MutableMap<String, String?> {
        val map:MutableMap<String, String?> = mutableMapOf()
        val ptaModel = AvatarCommon.getModel()?.ptaModel
        val avatarModelDir = NawaResourceUtil.getAvatarModelDir()
        //模型
        if (ptaModel != null && !AvatarCommon.checkZipFile(ptaModel,avatarModelDir)) {
            map[ptaModel.url!!] = ptaModel.md5
        }
        return map
    }

    /**
     * Hashes the file in 8192-byte chunks, so the whole model is never held in memory, and returns
     * two lowercase hex digits per byte; for example, byte 0x0a becomes "0a".
     */
    private fun fileMd5(path: String): String {
        val digest = MessageDigest.getInstance("MD5")
        File(path).inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Returns 3 when checkZipFile accepts the PTA model in the avatar directory and 2 otherwise;
     * load treats 3 as nothing to download.
     */
    override fun check():Int {
        return if (!AvatarCommon.checkZipFile(AvatarCommon.getModel()?.ptaModel, NawaResourceUtil.getAvatarModelDir())) {
            2
        } else {
            3
        }
    }


    override fun <T> load(model: T): Flowable<T>  {
        return Flowable.just(model)
            .observeOn(RxSchedulers2.io())
            .doOnNext { Unit ->
                synchronized(this) {
                // The busy check and the switch to status 1 share one lock, so two subscriptions
                // cannot both start downloading; an early return still passes the model downstream
                // unchanged.
                if (isLoading()) {
                    return@doOnNext
                }
                if (isLoadFinish()) {
                    loadFinish()
                    return@doOnNext
                }
                loadStatus = 1
                }
                handler.post(Runnable {
                    loadListener?.onLoadStart()
                })
                var percentNum = 0f
                handler.post(Runnable {
                    loadListener?.onProgress(0)
                })
                // This runs after onLoadStart and the 0% callback are posted, so the listener sees
                // a start even when the load completes immediately.
                if (check() == 3) {
                    loadFinish()
                    return@doOnNext
                }
                //循环下载资源
                var downloadMap = getModelResource()
                val avatarModelDir = NawaResourceUtil.getAvatarModelDir()
                val nawaUnzipUtil = NawaUnzipUtil()
                for (url in downloadMap.keys) {
                    val md5 = downloadMap[url]
                    val saveFilePath = NawaResourceUtil.getFilePath(avatarModelDir, url)
                    if (!CameraDownloadUtils().download(url, saveFilePath,
                            object : ProgressUIListener() {
                                override fun onUIProgressChanged(bytesRead: Long, contentLength: Long, progress: Float, speed: Float) {
                                    handler.post {
                                        // Overall percent is the finished share plus this file's
                                        // share: with one file, percentNum 0 and progress 0.4 give
                                        // 40.
                                        loadListener?.onProgress((percentNum + 100 * progress / downloadMap.size).toInt())
                                    }
                                }
                            })
                        || !NawaResourceUtil.isFileExist(avatarModelDir, url, "")
                    ) {
                        loadStatus = 2
                        throw IllegalStateException(("网络异常，请稍候重试"))
                    }
                    // Verification runs only when a non-empty md5 is supplied, and case is ignored
                    // because fileMd5 yields lowercase hex.
                    if (!md5.isNullOrEmpty() && !md5.equals(fileMd5(saveFilePath), ignoreCase = true)) {
                        throw IllegalStateException(("校验失败，请稍候重试"))
                    }
                    //解压
                    if (url.endsWith(".zip")) {
                        if (!nawaUnzipUtil.unzip(saveFilePath, avatarModelDir)) {
                            throw IllegalStateException(
                                ("解压失败，请稍候重试")
                            )
                        }
                    }
                    handler.post {
                        loadListener?.let {
                            // percentNum is updated on the main thread, the same thread where the
                            // progress runnables read it; with one file it reaches 100 here.
                            percentNum += 100f / downloadMap.size
                            it.onProgress(percentNum.toInt())
                        }
                    }
                }
                loadFinish()
            }
            .doOnError { throwable: Throwable ->
                loadStatus = 2
                handler.post(Runnable {
                    loadListener?.onError(throwable)
                })
                SLogApi.e("NawaPtaModelService", "load:" + Log.getStackTraceString(throwable))
            }
    }

    /**
     * Runs the MetaService completion first, then sets the avatar model directory as the engine's
     * PTA model path.
     */
    override fun loadFinish() {
        super.loadFinish()
        EngineDataCenter.setRingPtaAiModelPath(NawaResourceUtil.getAvatarModelDir())
    }
}
