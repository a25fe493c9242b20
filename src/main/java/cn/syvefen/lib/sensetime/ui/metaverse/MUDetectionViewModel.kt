/*
 * Runs the avatar capture screen's background work on the bitmap held by MuCameraTool: a photo
 * audit, an avatar generation request and a New Year video data request. Each is an Rx chain
 * passed to register, and each ends by setting one of the four LiveData fields on the main thread.
 * photoAudit compresses the bitmap to JPEG, uploads it through QiNiuHelper and posts the audit's
 * pass flag, or an error code. requestData and requestNewYearData first run face detection, log
 * the attributes as an analytics event, then call a NawaApiService endpoint. The New Year chain
 * also downloads assets and fills the shared videoResource with local paths, so initVideoResource
 * must run before it; dataCheck then validates everything before the result is posted.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.request.PhotoAuditRequest
import cn.quarolor.android.nawa.response.PhotoAuditResponse
import cn.quarolor.android.nawa.service.NewYearResultService
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.avatar.attribute.CameraConfig
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.android.lib.common.bean.cdn.UploadToken
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.metaverse.tool.DetectionException
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool
import cn.syvefen.lib.sensetime.ui.newyear.NawaNewYearResources
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearResultMo
import cn.syvefen.lib.sensetime.ui.newyear.model.VideoResource
import com.quarolor.slmediasdkandroid.pta.FaceAttribute
import com.quarolor.slmediasdkandroid.pta.PTADetectUtil
import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.IHttpResult
import app.rx.MainThreadScheduler
import io.github.lizhangqu.coreprogress.ProgressListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.schedulers.RxSchedulers2
import org.apache.commons.lang3.RandomUtils
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.math.max

class MUDetectionViewModel(app: Application) : RxViewModel(app) {
    /**
     * Set by requestData to the generated avatar data, or to null when detection, the request or
     * any chain step fails.
     */
    val avatarDataLiveData = MutableLiveData<RingCustomAvatarData?>()
    /**
     * Set by photoAudit to the response's pass flag; it becomes null when the response carries no
     * data.
     */
    val auditResultLiveData = MutableLiveData<Boolean?>()
    /**
     * Set by photoAudit on failure: 0 when the token or upload step fails, 1 when the audit
     * request fails, and null for any other error.
     */
    val exceptionStatusLiveData = MutableLiveData<Int?>()
    /**
     * Set by requestNewYearData to the result only when both validity flags are exactly true,
     * otherwise to null.
     */
    val newYearResultMoLiveData = MutableLiveData<NewYearResultMo?>()

    /**
     * Written step by step by requestNewYearData. Because it is lateinit, reading it before
     * initVideoResource throws UninitializedPropertyAccessException.
     */
    lateinit var videoResource: VideoResource

    /**
     * Only ever sets dataLegally to false and never to true. A flag that was null or false
     * beforehand therefore still fails the "== true" test in onNext, even when every check here
     * passes.
     */
    private fun dataCheck(newYearResultMo: NewYearResultMo, videoResource: VideoResource) {

        if (newYearResultMo.headAvatarModel == null || newYearResultMo.bodyAvatarModel == null) {
            newYearResultMo.dataLegally = false
        }

        // A null actionList or poseBgList counts as missing, since isNullOrEmpty treats null and
        // empty alike.
        if (newYearResultMo.actionUrl.isEmpty() || newYearResultMo.actionList.isNullOrEmpty() || newYearResultMo.staBgUrl.isEmpty() || newYearResultMo.poseBgList.isNullOrEmpty() || newYearResultMo.videoTemplateUrl.isEmpty()) {
            newYearResultMo.dataLegally = false
        }

        // Each path check below needs a non-empty path that also exists on disk. This confirms
        // that the downloads run earlier in the chain left the files in place.
        if (videoResource.actionUrl.isEmpty() || !File(videoResource.actionUrl).exists()) {
            videoResource.dataLegally = false
        }
        if (videoResource.templatePath.isNullOrEmpty() || !File(videoResource.templatePath!!).exists()) {
            videoResource.dataLegally = false
        }
        if (videoResource.templateBgmPath.isNullOrEmpty() || !File(videoResource.templateBgmPath!!).exists()) {
            videoResource.dataLegally = false
        }
        if (videoResource.templateBgmPath.isNullOrEmpty() || !File(videoResource.templateBgmPath!!).exists()) {
            videoResource.dataLegally = false
        }
        if (videoResource.snapshotActionPaths.isNullOrEmpty()) {
            videoResource.dataLegally = false
        } else {
            // One missing snapshot action file is enough to mark the whole resource invalid; the
            // loop keeps going but cannot undo that.
            for (str in videoResource.snapshotActionPaths!!) {
                if (!File(str).exists()) {
                    videoResource.dataLegally = false
                }
            }
        }
        if (videoResource.snapshotBackgroundPaths.isNullOrEmpty()) {
            videoResource.dataLegally = false
        } else {
            for (str in videoResource.snapshotBackgroundPaths!!) {
                if (!File(str).exists()) {
                    videoResource.dataLegally = false
                }
            }
        }
        if (videoResource.videoActionPath.isNullOrEmpty() || !File(videoResource.videoActionPath!!).exists()) {
            videoResource.dataLegally = false
        }

        if (videoResource.videoActionBackgroundPath.isNullOrEmpty() || !File(videoResource.videoActionBackgroundPath!!).exists()) {
            videoResource.dataLegally = false
        }
        if (videoResource.endingPicture.isNullOrEmpty() || !File(videoResource.endingPicture!!).exists()) {
            videoResource.dataLegally = false
        }
        if (videoResource.endingAudio.isNullOrEmpty() || !File(videoResource.endingAudio!!).exists()) {
            videoResource.dataLegally = false
        }
    }

    /**
     * Makes sure the file for url is present in the avatar bundle directory, downloading and
     * unzipping it when needed. It throws IllegalStateException on failure, and inside
     * requestNewYearData's doOnNext steps that throw ends the chain in onError.
     */
    @Throws(IOException::class)
    private fun downloadOther(url: String?, md5: String) {
        val sFileDir = NawaResourceUtil.getAvatarBundleDir()
        // Does nothing for an empty url or a file that isExistFile already reports present; every
        // caller here passes an empty md5.
        if (!TextUtils.isEmpty(url) && !NawaResourceUtil.isFileExist(sFileDir, url, md5)) {
            //如果没有进行动画参数就下载并解压缩资源，生成动画所需数据
            if (!CameraDownloadUtils().download(url ?: "", NawaResourceUtil.getFilePath(sFileDir, url!!), object : ProgressListener() {
                    override fun onProgressChanged(current: Long, total: Long, progress: Float, speed: Float) {

                    }
                }) || !NawaResourceUtil.isFileExist(sFileDir, url, md5)//资源下载不完整
            ) {
                MediaLog.w("Download", "url = $url,md5 = $md5")
                throw IllegalStateException("网络异常，请稍候重试")
            }
            // Only .zip urls are unpacked, into the bundle directory itself. For example, a url
            // ending in .png stays as the downloaded file and is referenced through getFilePath.
            if (url.endsWith(".zip") && !CameraAssetDecompress.unzip2(NawaResourceUtil.getFilePath(sFileDir, url), sFileDir)) {
                MediaLog.w("Download", "url = $url,md5 = $md5")
                throw IllegalStateException("解压失败，请稍候重试")
            }
        }
    }

    /**
     * Scans the template directory and records the first audio file (m4a, wav or mp3) as
     * templateBgmPath and the first .pag file as templatePath.
     */
    private fun setChildPath(videoResource: VideoResource, videoRes: String) {
        // listFiles returns null when the path is not a readable directory; both paths are then
        // left unchanged.
        val files: Array<File> = File(videoRes).listFiles() ?: return
        for (file in files) {
            val path = file.absolutePath
            if (path.endsWith("m4a", true)
                || path.endsWith("wav", true)
                || path.endsWith("mp3", true)
            ) {
                // A value that is already set is kept. With several matching files, which one wins
                // depends on listFiles order, and the File API does not define that order.
                if(videoResource.templateBgmPath == null){
                    videoResource.templateBgmPath = path
                }
            } else if (path.endsWith("pag", true)) {
                if(videoResource.templatePath == null){
                    videoResource.templatePath = path
                }
            }
        }
    }

    /**
     * Must be called before requestNewYearData. A fresh instance also clears paths left over from
     * a previous run, which setChildPath would otherwise keep.
     */
    fun initVideoResource(){
        videoResource = VideoResource()
    }

    /**
     * Results arrive through auditResultLiveData on success and exceptionStatusLiveData on
     * failure.
     */
    fun photoAudit() {
        // When no bitmap has been captured, nothing starts and no LiveData changes.
        if (MuCameraTool.getTakeBitmap() == null) {
            return
        }
        // The timestamped name gives each attempt its own file in app-private storage.
        val file = File(CornerStone.getContext().filesDir, "mu_audit_${System.currentTimeMillis()}.jpg")
        register(
            Flowable.create<PhotoAuditResponse>({ flowableEmitter ->
                FileOutputStream(file).use {
                    // Writes JPEG at quality 90. An IOException here reaches onError without being
                    // a DetectionException, so exceptionStatusLiveData is set to null.
                    MuCameraTool.getTakeBitmap()!!.compress(Bitmap.CompressFormat.JPEG, 90, it)
                }
                // The three network steps are nested callbacks, and each failure branch ends the
                // Flowable with a coded DetectionException.
                QiNiuHelper.getPublishUploadToken(file.name, Media.IMAGE.name, 1) { isSuccess, token, _, _ ->
                    if (isSuccess == true && token != null) {
                        // 上传成功后请求图片审核
                        QiNiuHelper.uploadFile(token, file.absolutePath) { uploaded, url, _ ->
                            if (uploaded == true) {
                                NawaApiService.photoAudit(PhotoAuditRequest().apply {
                                    photoUrl = url
                                }).subscribeOn(RxSchedulers2.io())
                                    .observeOn(MainThreadScheduler.mainThread())
                                    .subscribeWith(object : DisposableObserver<IHttpResult<PhotoAuditResponse>>() {
                                        override fun onError(e: Throwable) {
                                            SLogApi.w("MUDetectionViewModel", "审核接口请求失败")
                                            flowableEmitter.onError(DetectionException(1, "审核失败"))
                                        }

                                        override fun onNext(t: IHttpResult<PhotoAuditResponse>) {
                                            // Emits once and then completes, so each audit
                                            // delivers at most one item.
                                            flowableEmitter.onNext(t.data)
                                            flowableEmitter.onComplete()
                                        }

                                        override fun onComplete() {}
                                    })
                            } else {
                                SLogApi.w("MUDetectionViewModel", "文件上传失败")
                                flowableEmitter.onError(DetectionException(0, "文件上传失败"))
                            }
                        }
                    } else {
                        SLogApi.w("MUDetectionViewModel", "token 获取失败")
                        flowableEmitter.onError(DetectionException(0, "token获取失败"))
                    }
                }
            }, BackpressureStrategy.BUFFER)
                .subscribeOn(RxSchedulers2.io())
                .doOnNext {
                    // The temporary JPEG is deleted on either outcome; a single item always
                    // precedes completion, so success is covered by doOnNext.
                    file.delete()
                }.doOnError {
                    file.delete()
                }
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<PhotoAuditResponse>() {
                    override fun onError(t: Throwable?) {
                        if (t is DetectionException) {
                            // The code tells the UI which step failed, for example 1 means the
                            // upload worked but the audit request did not.
                            exceptionStatusLiveData.value = t.code
                        } else {
                            exceptionStatusLiveData.value = null
                        }
                    }

                    override fun onNext(t: PhotoAuditResponse?) {
                        auditResultLiveData.value = t?.pass
                    }

                    override fun onComplete() {}
                })
        )
    }

    /**
     * Posts the generated avatar data, or null on any failure.
     */
    fun requestData() {
        register(
            Observable.create<FaceAttribute> { emitter ->
                val faceAttribute = PTADetectUtil.syncDetectImage(
                    max(
                        0,
                        1 - DataCenter.getUser().gender.toInt()
                    ), MuCameraTool.getTakeBitmap()
                )
                if (faceAttribute != null) {
                    // LinkedHashMap keeps the analytics keys in insertion order; gender is added
                    // only when the user and the gender are both non-null.
                    val map = LinkedHashMap<String, Any>()
                    DataCenter.getUser()?.gender?.let { map.put("gender", it.toGenderString()) }
                    map.put("face_type", faceAttribute.faceType)
                    map.put("glasses", faceAttribute.glassesType)
                    map.put("hair_long", faceAttribute.hairType)
                    map.put("bangs", faceAttribute.hairBangsType)
                    map.put("hair_fire", faceAttribute.isWaveHair)
                    map.put("eyes_size", faceAttribute.eyeSizeType)
                    map.put("eyes_type", faceAttribute.eyeSizeType)
                    RingAnalyticsV2.getInstance().onEvent("pef", "Avatar_Ai_face_detail_info", map)
                    emitter.onNext(faceAttribute)
                    emitter.onComplete()
                } else {
                    // A null detection ends the chain in onError, and avatarDataLiveData becomes
                    // null.
                    emitter.onError(IllegalStateException("特征检测失败"))
                }
            }.flatMap { faceAttribute ->
                //人体和头部模型创建
                NawaApiService.facialGenerate(faceAttribute)
            }.doOnNext { data ->
                val avatarData = data?.data
                // Gives the avatar a timestamped bundle name when the server sent none, and leaves
                // an existing name untouched.
                if (avatarData != null && avatarData.bundleName.isNullOrEmpty()) {
                    avatarData.bundleName = "SLRE_Avatar_2_1_${System.currentTimeMillis()}.bundle"
                }
            }.subscribeOn(RxSchedulers2.io()).observeOn(
                MainThreadScheduler.mainThread()
            ).subscribeWith(object : DisposableObserver<IHttpResult<RingCustomAvatarData>>() {
                override fun onError(e: Throwable) {
                    avatarDataLiveData.value = null
                }

                override fun onNext(t: IHttpResult<RingCustomAvatarData>) {
                    avatarDataLiveData.value = t.data
                }

                override fun onComplete() {}
            })
        )
    }

    /**
     * Runs detection, fetches the New Year result for the given id, downloads its assets into
     * videoResource, then posts the result or null.
     */
    fun requestNewYearData(needNewYearVideoMetaId: Int){
        register(
            Observable.create<FaceAttribute> { emitter ->
                val faceAttribute = PTADetectUtil.syncDetectImage(
                    max(
                        0,
                        1 - DataCenter.getUser().gender.toInt()
                    ), MuCameraTool.getTakeBitmap()
                )
                if (faceAttribute != null) {
                    val map = LinkedHashMap<String, Any>()
                    DataCenter.getUser()?.gender?.let { map.put("gender", it.toGenderString()) }
                    map.put("face_type", faceAttribute.faceType)
                    map.put("glasses", faceAttribute.glassesType)
                    map.put("hair_long", faceAttribute.hairType)
                    map.put("bangs", faceAttribute.hairBangsType)
                    map.put("hair_fire", faceAttribute.isWaveHair)
                    map.put("eyes_size", faceAttribute.eyeSizeType)
                    map.put("eyes_type", faceAttribute.eyeSizeType)
                    RingAnalyticsV2.getInstance().onEvent("pef", "Avatar_Ai_face_detail_info", map)
                    emitter.onNext(faceAttribute)
                    emitter.onComplete()
                } else {
                    emitter.onError(IllegalStateException("特征检测失败"))
                }
            }.flatMap { faceAttribute ->
                //人体和头部模型创建
                NawaApiService.getNewYearResultMo(needNewYearVideoMetaId, faceAttribute)
            }.toFlowable(BackpressureStrategy.BUFFER)
                .map {
                    (it.data as NewYearResultMo).apply {
                        // A fallback action package is used when the server returns no actionUrl.
                        if (TextUtils.isEmpty(actionUrl)) actionUrl =
                            "https://img.example/2022-08-26/d37ece0171894421bc9a6c23c62e5b78/01_morentai01.zip"
                    }
                }.filter {
                    // Results without both urls are dropped. The subscriber then receives no item,
                    // and since onComplete is empty, no LiveData is set.
                    !TextUtils.isEmpty(it.actionUrl) && !TextUtils.isEmpty(it.videoTemplateUrl)
                }.map {
                    if (it.isExist == null) {
                        // Bundle status is computed only when the server did not supply isExist.
                        it.isExist = NewYearResultService.checkBundleStatus(it)
                    }
                    it
                }
                .filter {
                    (it.percent in 1..99).not()
                }
                .subscribeOn(RxSchedulers2.io())
                .flatMap {
                    // Only results that passed the percent filter arrive here, meaning percent is
                    // outside 1 to 99. For example, 0 or 100 passes and 50 is dropped.
                    NewYearResultService.loadNewYearResultMo(it)
                }
                .map {
                    // From this point actionUrl and videoTemplateUrl hold local unzip directories
                    // instead of remote urls, and later steps rely on that.
                    it.actionUrl = NawaResourceUtil.getUnzipDir(NawaResourceUtil.getAvatarBundleDir(), it.actionUrl)
                    it.videoTemplateUrl =  NawaResourceUtil.getUnzipDir(NawaResourceUtil.getAvatarBundleDir(), it.videoTemplateUrl)
                    // Fills the template and background music paths from the unzipped template
                    // directory.
                    setChildPath(videoResource, it.videoTemplateUrl)
                    videoResource.actionUrl = it.actionUrl
                    var metaHumanMo = MetaHumanMo().apply {
                        // The head model gets a timestamped bundle name when it has none, matching
                        // requestData's default.
                        if(it.headAvatarModel?.bundleName.isNullOrEmpty()){
                            it.headAvatarModel?.bundleName =
                                "SLRE_Avatar_2_1_${System.currentTimeMillis()}.bundle"
                        }
                        headAvatarModel = it.headAvatarModel
                        bodyAvatarModel = it.bodyAvatarModel
                    }
                    it.metaHumanMo = metaHumanMo
                    it
                }.doOnNext {
                    // 快照动画
                    val actionPath = ArrayList<String>()
                    val cameraConfig = ArrayList<CameraConfig>()
                    // For each action, downloads its package and records the unzip directory and
                    // camera settings at the same position in both lists, so index i in one
                    // matches index i in the other.
                    it.actionList?.map {
                        downloadOther(it.actionUrl, "")
                        actionPath.add(
                            NawaResourceUtil.getUnzipDir(NawaResourceUtil.getAvatarBundleDir(), it.actionUrl)
                        )
                        cameraConfig.add(CameraConfig(it.cameraPosition, it.cameraFocus,
                            (it.fov / 180f) * 3.14f)
                        )
                    }
                    videoResource.snapshotActionPaths = actionPath
                    videoResource.snapshotCameraConfigs = cameraConfig
                    // 快照背景
                    val backgroundPath = ArrayList<String>()
                    // Pose backgrounds are referenced as plain files through getFilePath, not as
                    // unzip directories.
                    it.poseBgList?.map {
                        downloadOther(it, "")
                        backgroundPath.add(NawaResourceUtil.getFilePath(
                            NawaResourceUtil.getAvatarBundleDir(), it))
                    }
                    videoResource.snapshotBackgroundPaths = backgroundPath
                    // staBgUrl is still a remote url here; only actionUrl and videoTemplateUrl
                    // were replaced by local paths.
                    downloadOther(it.staBgUrl, "")
                    videoResource.videoActionBackgroundPath = NawaResourceUtil.getFilePath(NawaResourceUtil.getAvatarBundleDir(), it.staBgUrl)
                    // 全局随机动画,背景音乐，封面，灯光
                }.doOnNext {
                    // The upper bound is exclusive. For example, with 4 actions the index is 0 to
                    // 3.
                    val index = RandomUtils.nextInt(0, NawaNewYearResources.videoActions.size)
                    var actions = NawaNewYearResources.videoActions[index]
                    downloadOther(actions, "")
                    // Ending audio, ending picture and light resolve to unzip directories, and
                    // dataCheck requires the first two to exist on disk.
                    videoResource.videoActionPath = NawaResourceUtil.getUnzipDir(NawaResourceUtil.getAvatarBundleDir(), actions)
                    downloadOther(NawaNewYearResources.endingAudio, "")
                    videoResource.endingAudio = NawaResourceUtil.getUnzipDir(NawaResourceUtil.getAvatarBundleDir(), NawaNewYearResources.endingAudio)
                    downloadOther(NawaNewYearResources.endingPicture, "")
                    videoResource.endingPicture = NawaResourceUtil.getUnzipDir(NawaResourceUtil.getAvatarBundleDir(), NawaNewYearResources.endingPicture)
                    downloadOther(NawaNewYearResources.lightPath, "")
                    videoResource.lightPath = NawaResourceUtil.getUnzipDir(NawaResourceUtil.getAvatarBundleDir(), NawaNewYearResources.lightPath)
                }.map {
                    // Runs after every download step so that the existence checks see the final
                    // files.
                    dataCheck(it, videoResource)
                    it
                }.subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<NewYearResultMo>() {
                    override fun onError(t: Throwable) {
                        newYearResultMoLiveData.value = null
                    }

                    override fun onNext(t: NewYearResultMo) {
                        // Both objects must pass; a failed check posts null, just like an error
                        // does.
                        if (t.dataLegally == true && videoResource.dataLegally == true) {
                            newYearResultMoLiveData.value = t
                        } else {
                            newYearResultMoLiveData.value = null
                        }
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Callback-style versions of photoAudit's nested token and upload steps, each taking the
     * emitter explicitly.
     */
    companion object {
        /**
         * photoAudit's upload-token step (UploadTokenCallback): with a token the file is uploaded
         * (its result goes to onUploadResult through NetResultCallback), else the audit fails
         * with code 0.
         */
        @JvmStatic
        fun onUploadToken(
            file: File,
            emitter: FlowableEmitter<PhotoAuditResponse?>,
            isSuccess: Boolean,
            token: UploadToken?,
            code: Int,
            msg: String?
        ) {
            if (isSuccess && token != null) {
                // The emitter is handed on, so it only completes or fails in the later upload
                // step.
                QiNiuHelper.uploadFile(token, file.absolutePath, NetResultCallback(emitter))
            } else {
                SLogApi.w("MUDetectionViewModel", "token 获取失败")
                emitter.onError(DetectionException(0, "token获取失败"))
            }
        }

        /**
         * photoAudit's upload step (NetResultCallback): an uploaded photo is sent to the audit
         * (code 1 when that request fails), a failed upload fails with code 0.
         */
        @JvmStatic
        fun onUploadResult(emitter: FlowableEmitter<PhotoAuditResponse?>, uploaded: Boolean, url: String?, errMsg: String?) {
            if (uploaded) {
                NawaApiService.photoAudit(PhotoAuditRequest().apply {
                    photoUrl = url
                }).subscribeOn(RxSchedulers2.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeWith(object : DisposableObserver<IHttpResult<PhotoAuditResponse>>() {
                        override fun onError(e: Throwable) {
                            SLogApi.w("MUDetectionViewModel", "审核接口请求失败")
                            emitter.onError(DetectionException(1, "审核失败"))
                        }

                        override fun onNext(t: IHttpResult<PhotoAuditResponse>) {
                            // The data may be null, as the emitter's nullable element type allows;
                            // the flow then completes right after this single item.
                            emitter.onNext(t.data)
                            emitter.onComplete()
                        }

                        override fun onComplete() {}
                    })
            } else {
                SLogApi.w("MUDetectionViewModel", "文件上传失败")
                emitter.onError(DetectionException(0, "文件上传失败"))
            }
        }
    }
}
