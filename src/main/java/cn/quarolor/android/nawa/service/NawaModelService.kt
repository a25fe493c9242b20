/*
 * Downloads, verifies and registers the model files of one ability described by a RingAiModel,
 * keeping them in a per-ability folder under a directory shared by all instances. check tests each
 * listed file by name and md5, and load uses it to skip downloading when everything is already on
 * disk. Otherwise load downloads the models one by one on the io scheduler, checks each again,
 * unpacks zips and posts progress through the handler. loadFinish then registers the model and
 * points every model path at the ability folder. A failure sets loadStatus to 2, is posted to the
 * listener and logged, and still reaches the subscriber.
 */
package cn.quarolor.android.nawa.service

import android.util.Log

import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.android.nawa.util.NawaUnzipV2Util
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.nawa.api.service.NawaService
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.media.EngineDataCenter
import cn.syvefen.media.entity.RingAiModel
import project.android.fastimage.filter.ring.RingRenderFacade

import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable

import java.io.File

import app.schedulers.RxSchedulers2

class NawaModelService(
    data: RingAiModel
) : NawaService<RingAiModel>(data) {

    /**
     * Resolved once, lazily and under a lock, and shared by every service instance.
     */
    companion object{
        val modelDir: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NawaResourceUtil.getAvatarModelDir()
        }
    }

    private val nawaZipUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NawaUnzipV2Util()
    }

    /**
     * Returns 2 for a null or empty model list, or as soon as one file fails the name and md5
     * check; returns 3 only when every listed file passes. With three models and the second
     * missing, it returns 2 without looking at the third.
     */
    override fun check(): Int {
        val models = data.models
        if(models.isNullOrEmpty()){
            return 2
        }
        val abilityDir = getAbilityDir()
        models.forEach { model->
            val exist = NawaResourceUtil.checkFile(abilityDir,model.modelName, model.md5)
            if(!exist){
                return 2
            }
        }
        return 3
    }


    override fun load(): Flowable<RingAiModel> {
        return Flowable.just(data)
            .observeOn(RxSchedulers2.io())
            .doOnNext {
                // Locking on the service makes the status test and the switch to 1 one step, so a
                // second concurrent load returns early instead of downloading the same files
                // again.
                synchronized(this) {
                if(isLoading){
                    return@doOnNext
                }
                if(isLoadFinish){
                    loadFinish()
                    return@doOnNext
                }
                loadStatus = 1
                }

                // Listener callbacks go through handler, so they run on the handler's thread, not
                // on the io thread running this block.
                handler.post {
                    loadListener?.onLoadStart()
                }
                handler.post{
                    loadListener?.onProgress(0)
                }
                val models = data.models
                if(models.isNullOrEmpty()){
                    throw IllegalStateException("${data.abilityDescription}下的模型列表是空的呀")
                }
                // Files already present with the right md5 skip the download entirely.
                val status = check()
                if (status == 3) {
                    loadFinish()
                    return@doOnNext
                }
                //路径：modelDir/abilityName/模型文件
                val abilityDir = getAbilityDir()
                // Share of models already finished, in percent; with four models each finished one
                // adds 25.
                var percentNum:Float = 0f
                data.models!!.forEach { model ->
                    val url = model.url
                    val md5 = model.md5
                    val path = abilityDir + model.modelName
                    // Compares canonical paths, so a modelName containing "../" that leads outside
                    // modelDir is rejected before anything is written.
                    if (!isInside(modelDir, abilityDir) || !isInside(abilityDir, path)) {
                        loadStatus = 2
                        throw IllegalStateException("模型路径无效 $path")
                    }
                    //重设模型path地址
                    model.path = path

                    val resp = CameraDownloadUtils().download(url, path, object :ProgressUIListener() {
                        override fun onUIProgressChanged(
                            bytesRead: Long,
                            contentLength: Long,
                            progress: Float,
                            speed: Float
                        ) {
                            // Adds the current file's share to the finished share: with four
                            // models, one done (25) and the second half read (0.5), this gives 25
                            // + 0.5 * 100 / 4 = 37.
                            val progress = (percentNum + (progress * 100 / models.size)).toInt()
                            loadListener?.onProgress(progress)
                        }
                    })

                    // The md5 is checked again after download, so a partial or corrupted file
                    // fails here even if download returned true.
                    if (!resp || !NawaResourceUtil.checkFile(abilityDir, model.modelName, md5)) {
                        loadStatus = 2
                        throw IllegalStateException("下载异常，请稍候重试 $url,$md5")
                    }

                    // Archives are recognised only by ".zip" appearing in the URL, and are
                    // unpacked by nawaZipUtil using modelDir and abilityDir.
                    if(url.contains(".zip")){
                        val unzipFinish = nawaZipUtil.unzip2(path, modelDir, abilityDir)
                        if(!unzipFinish){
                            throw IllegalStateException("解压失败，请稍候重试")
                        }
                    }
                    // The shared total is increased inside the posted block, so the increment runs
                    // on the handler's thread.
                    handler.post {
                        percentNum += ( 100f / models.size)
                        loadListener?.onProgress(percentNum.toInt())
                    }
                }


                loadFinish()
            }
            .doOnError {
                // doOnError does not consume the error, so the subscriber still receives it after
                // these steps.
                loadStatus = 2
                handler.post{
                    loadListener?.onError(it)
                }
                SLogApi.e("NawaAvatarModelService", "load:"+ Log.getStackTraceString(it))
            }
    }

    /**
     * The base loadFinish runs first. The paths are then set again because, when check already
     * passed, load returns before the download loop sets them.
     */
    override fun loadFinish() {
        super.loadFinish()

        EngineDataCenter.registerModelMap(data.abilityKey, data)

        if (data.abilityKey == "faceDetect" || data.abilityKey == "3DMM") {
            RingRenderFacade.debugEnabled = true
        }

        val abilityDir = getAbilityDir()
        data.models!!.forEach {
            it.path = abilityDir + it.modelName
        }
    }

    /**
     * modelDir/abilityName/
     */
    fun getAbilityDir(): String {
        return modelDir + data.abilityKey+ File.separator
    }

    /**
     * The appended separator stops a sibling such as ".../faceDetect2" from matching the base
     * ".../faceDetect", and makes a target equal to the base count as outside.
     */
    private fun isInside(base: String, target: String): Boolean {
        val basePath = File(base).canonicalPath
        val targetPath = File(target).canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }

    override fun toString(): String {
        return data.abilityKey
    }
}
