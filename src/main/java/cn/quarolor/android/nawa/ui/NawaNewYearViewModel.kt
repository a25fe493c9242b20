/*
 * Builds one video out of a new-year template by chaining several media transcoders. The first
 * step renders avatar snapshot pictures. Then a PAG template video and an avatar action video are
 * built in parallel, followed by an ending video made from a still picture, and finally the three
 * segment files are merged into one result file. Each stage writes its progress into a shared map
 * keyed by stage number, and that map is summed into loadingLiveData on the main thread; success
 * or failure goes to loadingStatusLiveData and cancellation to cancelLiveData. initParam must run
 * before any other call, volatile completion flags gate the later stages, and a two-count latch
 * lets cancel wait for the picture and avatar-video stages to end.
 */
package cn.quarolor.android.nawa.ui

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.nawa.ui.NawaNewYearViewModel.Constants2.TAG
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.extra.AvatarPictureTranscoder
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.sensetime.ui.newyear.model.VideoResource

import com.quarolor.pta.entity.AvatarPTA
import com.quarolor.slmediasdkandroid.p2v.PAG2V
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureTranscoder
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener
import com.quarolor.slmediasdkandroid.shortVideo.transcode.textureTranscoder.AvatarTranscoder
import com.quarolor.slmediasdkandroid.tool.merge.FileMerger
import com.quarolor.utils.MediaLog

import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.libpag.PAGFile
import org.libpag.PAGImage

class NawaNewYearViewModel(app: Application) : BaseViewModel(app) {
    
    object Constants2 {
        const val TAG = "NawaNewYearViewModel"
    }
    
    /**
     * Set only by initParam; any method reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoResource: VideoResource

    /**
     * Transcoders are created when their stage starts and kept in fields so cancel can stop
     * whichever ones exist; null means that stage never began.
     */
    private var avatarPictureTranscoder: AvatarPictureTranscoder? = null
    private var pictureTranscode: PictureTranscoder? = null
    private var avatarTranscoder: AvatarTranscoder? = null
    private var pagToVideo: PAG2V? = null
    private var segMerge: FileMerger? = null

    /**
     * The completion flags are written from transcoder callbacks and read by cancel on an io
     * thread, so volatile makes each write visible across those threads.
     */
    @Volatile
    private var avatarPictureCompleted = false

    @Volatile
    private var templateVideoCompleted = false

    @Volatile
    private var avatarVideoCompleted = false

    @Volatile
    private var endingVideoCompleted = false

    /**
     * Set once by cancel; each stage checks it before starting, and progress callbacks drop their
     * updates once it is true.
     */
    @Volatile
    private var startCancel = false

    /**
     * Start time of the whole run, used only to log the merge cost in milliseconds.
     */
    private var videoStart = 0L

    /**
     * Segment paths are assigned when each stage starts; notifyMergeVideo joins them in the order
     * template, avatar, ending.
     */
    private var templateVideoPath = ""
    private var avatarVideoPath = ""
    private var endingVideoPath = ""
    /**
     * Path of the merged output, assigned just before the merge starts and readable from outside
     * once loadingStatusLiveData reports true.
     */
    var resultVideoPath = ""

    /**
     * Receives the sum of all stage weights, whose caps are 50+15+10+15+5+5 = 100; onComplete of
     * the merge also forces 100.
     */
    val loadingLiveData = MutableLiveData<Int>()
    val snapshotLiveData = MutableLiveData<String>()
    val loadingStatusLiveData = MutableLiveData<Boolean>()
    val cancelLiveData = MutableLiveData<Int>()

    //各阶段的进度
    val percentIntArray = ConcurrentHashMap<Int, Int>()
    /**
     * One count belongs to the avatar picture stage and one to the avatar video stage; each stage
     * counts down on complete, cancel or failure, and cancel counts down itself for a stage whose
     * transcoder was never created.
     */
    val lock = CountDownLatch(2)


    /**
     * The cast to a non-null VideoResource throws if the extra is missing.
     */
    fun initParam(intent: Intent) {
        videoResource = intent.getSerializableExtra("videoResource") as VideoResource
    }

    /**
     * Simulated progress for stage 0: emits 0..49 every 60 ms starting at once, so it fills the
     * first half of the bar in about three seconds whatever the real stages are doing.
     */
    private fun startFakeLoading() {
        register(Flowable.intervalRange(0, 50, 0, 60, TimeUnit.MILLISECONDS)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeWith(object : DisposableSubscriber<Long>() {

                        override fun onNext(t: Long) {
                            MediaLog.d(TAG, "fake loading = $t")
                            // Example: fake value 20 plus stage 1 at 6 gives a published total of
                            // 26.
                            percentIntArray[0] = t.toInt()
                            var totalProgress = 0
                            for (value in percentIntArray.values) {
                                totalProgress += value
                            }
                            MediaLog.d(TAG, "totalProgress fakeLoading = $totalProgress")
                            // Publishes the summed total across all stages.
                            loadingLiveData.value = totalProgress
                        }

                        override fun onError(t: Throwable?) {

                        }

                        override fun onComplete() {
                            // The last onNext delivers 49, so completion pins stage 0 to its full
                            // 50-point weight.
                            percentIntArray[0] = 50
                            var totalProgress = 0
                            for (value in percentIntArray.values) {
                                totalProgress += value
                            }
                            MediaLog.d(TAG, "totalProgress fakeLoading = $totalProgress")
                            loadingLiveData.value = totalProgress
                        }

                    }))

    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun getSnapshot() {
        snapshotLiveData.value = videoResource.renderSnapshot
    }

    /**
     * @dest:目标分辨率
     * @return 裁剪完的位图，或者不需要剪切的原位图
     */
    private fun centerCrop(srcBitmap: Bitmap, desWidth: Int, desHeight: Int): Bitmap {
        // 原图宽高
        val srcWidth = srcBitmap.width
        // Crops only to the target aspect ratio; the result keeps source pixels and is not scaled
        // to desWidth by desHeight.
        val srcHeight = srcBitmap.height
        val ratio1 = srcWidth.toFloat() / srcHeight
        val ratio2 = desWidth.toFloat() / desHeight
        // Exact float comparison; when the ratios match, the source instance itself is returned
        // without any copy.
        if (ratio1 == ratio2) {
            return srcBitmap
        }
        var startX = 0
        var startY = 0
        var cropWidth = srcWidth
        var cropHeight = srcHeight
        if (ratio1 > ratio2) {
            //原图更宽一些，需要剪切掉左右两边的
            cropWidth = (srcHeight * ratio2).toInt()
            // Example: a 1000x500 source (ratio 2.0) for a 720x1280 target (0.5625) gives
            // cropWidth 281 and startX (1000-281)/2 = 359.
            startX = (srcWidth - cropWidth) / 2
        } else {
            //原图更高一些，需要剪切掉上下两边的
            cropHeight = (srcWidth / ratio2).toInt()
            // Example: a 500x1000 source (0.5) for a 1280x720 target (about 1.778) gives
            // cropHeight 281 and startY 359.
            startY = (srcHeight - cropHeight) / 2
        }
        return Bitmap.createBitmap(srcBitmap, startX, startY, cropWidth, cropHeight)
    }


    /**
     * Renders the avatar performing the video action over the given background with the given
     * audio into a new temporary mp4; runs on the main thread alongside genTemplateVideo.
     */
    private fun genAvatarVideo(
        videoActionBackgroundPath: String,
        bsAudioPath: String,
        bsBundlePath: String,
        videoActionPath: String,
        mAvatarPTA: AvatarPTA
    ) {
        if (startCancel) return
        // Creates an empty mp4 file in the temp directory to serve as the avatar segment output.
        avatarVideoPath = genTemplateFilePath(1)
        if (avatarTranscoder == null) {
            avatarTranscoder = AvatarTranscoder(videoActionBackgroundPath, avatarVideoPath)
        }

        //覆盖模版文件
        mAvatarPTA.bsActionFile = bsBundlePath
        mAvatarPTA.actionFile = videoActionPath
        // The light path is replaced only when the resource supplies a non-empty one; otherwise
        // the avatar keeps its own.
        if(!videoResource.lightPath.isNullOrEmpty()){
            mAvatarPTA.lightPath = videoResource.lightPath
        }
        avatarTranscoder?.setAvatarPTA(mAvatarPTA)
            ?.setMusic(bsAudioPath)
            ?.interval(33)
            ?.listener(object : TranscodeListener {
                override fun onProcess(percentage: Double) {
                    if (startCancel) return
                    // Callbacks may arrive off the main thread, so the update is posted to the
                    // main looper where setValue is allowed.
                    Handler(Looper.getMainLooper()).post {
                        MediaLog.d(TAG, "AvatarTranscoder onProcess = $percentage")
                        // Stage 3 is worth 15 points; for example, percentage 0.4 gives 6.
                        percentIntArray[3] = (percentage * 0.15f * 100).toInt()
                        var totalProgress = 0
                        for (value in percentIntArray.values) {
                            totalProgress += value
                        }
                        MediaLog.d(TAG, "totalProgress avatarVideo = $totalProgress")
                        loadingLiveData.value = totalProgress
                    }
                }

                override fun onCompleted() {
                    MediaLog.d(TAG, "AvatarTranscoder onCompleted")
                    // Counting down before anything else lets a waiting cancel go on once this
                    // stage has ended.
                    lock.countDown()

                    avatarVideoCompleted = true
                    // genEndingVideo proceeds only when the template stage is also done, so
                    // whichever of the two parallel stages finishes second starts the ending
                    // video.
                    genEndingVideo()
                }

                override fun onCanceled() {
                    MediaLog.d(TAG, "AvatarTranscoder onCancel")
                    lock.countDown()
                }

                override fun onFailed(exception: Exception?) {
                    MediaLog.d(TAG, "AvatarTranscoder onError = ${exception?.message}")
                    lock.countDown()

                    // postValue because this callback may run off the main thread.
                    loadingStatusLiveData.postValue(false)
                }

            })
        avatarTranscoder?.start()

    }

    /**
     * Returns early unless both parallel segments are finished and no cancel is pending.
     */
    private fun genEndingVideo() {
        if (!templateVideoCompleted || !avatarVideoCompleted || startCancel) {
            return
        }
        endingVideoPath = genTemplateFilePath(1)
        // Turns the ending picture plus the ending audio into a temp mp4; the non-null assertion
        // throws if the resource has no ending audio.
        pictureTranscode = PictureTranscoder(videoResource.endingPicture, endingVideoPath)
            .setMusic(videoResource.endingAudio!!)
            .listener(object : TranscodeListener {
                override fun onProcess(percentage: Double) {
                    if (startCancel) return
                    Handler(Looper.getMainLooper()).post {
                        MediaLog.d(TAG, "PictureTranscoder onProcess = $percentage")
                        // A 0..1 fraction contributes at most 5 points.
                        percentIntArray[5] = (percentage * 0.05f * 100).toInt()
                        var totalProgress = 0
                        for (value in percentIntArray.values) {
                            totalProgress += value
                        }
                        MediaLog.d(TAG, "totalProgress mergeVideo = $totalProgress")
                        loadingLiveData.value = totalProgress
                    }

                }

                override fun onCompleted() {
                    MediaLog.d(TAG, "PictureTranscoder onCompleted")

                    // Marks the ending done so cancel skips it, then starts the final merge.
                    endingVideoCompleted = true
                    notifyMergeVideo()
                }

                override fun onCanceled() {
                    MediaLog.d(TAG, "PictureTranscoder onCancel")
                }

                override fun onFailed(exception: Exception?) {
                    MediaLog.d(TAG, "PictureTranscoder onError = ${exception?.message}")
                    loadingStatusLiveData.postValue(false)
                }

            })
            .start()


    }


    /**
     * Concatenates the three segment files into a new file in the meta resource directory,
     * reporting stage 4 progress and the final success.
     */
    private fun notifyMergeVideo() {
        if (startCancel) return
        if (segMerge == null) {
            segMerge = FileMerger()
        }
        // This list order sets the order of the segments in the result.
        val videoFiles = ArrayList<String>().apply {
            add(templateVideoPath)
            add(avatarVideoPath)
            add(endingVideoPath)
        }

        segMerge?.setListener(object : FileMerger.MergeListener{
            override fun onStart() {
                MediaLog.d(TAG, "SegMerge onStart")
            }

            override fun onProgress(progress: Double) {
                if (startCancel) return
                Handler(Looper.getMainLooper()).post {
                    MediaLog.d(TAG, "SegMerge onProgress = $progress")
                    // Stage 4 is weighted by 0.05 without the ×100 used elsewhere; a progress of
                    // 100 gives 5 points.
                    percentIntArray[4] = (progress * 0.05f).toInt()
                    var totalProgress = 0
                    for (value in percentIntArray.values) {
                        totalProgress += value
                    }
                    MediaLog.d(TAG, "totalProgress mergeVideo = $totalProgress")
                    loadingLiveData.value = totalProgress
                }
            }

            override fun onComplete() {
                // Empties the temp directory, deleting the segment videos and snapshot pictures;
                // the result lives in the meta resource directory and is kept.
                clearTempResources()
                MediaLog.d(TAG, "SegMerge onCompleted cost = ${System.currentTimeMillis() - videoStart}")
                // Success is posted first, then the progress is forced to 100 in case the rounded
                // stage sums fall short.
                loadingStatusLiveData.postValue(true)
                loadingLiveData.postValue(100)
            }

        })


        resultVideoPath = genResultFilePath(1)
        segMerge?.setVideoFiles(videoFiles, resultVideoPath)
        segMerge?.start()
    }

    /**
     * Deletes the contents of the shared temp directory, used both after a merge and after cancel.
     */
    private fun clearTempResources() {
        MediaLog.d(TAG, "start clear cache file!")
        FileUtil.clearDir(NawaResourceUtil.getTempFile())
    }

    /**
     * Loads the PAG template, swaps each replaceable image for a snapshot picture cropped to the
     * template's aspect ratio, then encodes it with background music into a temp mp4.
     */
    private fun genTemplateVideo(
        templatePath: String,
        actionPictures: List<String>,
        templateBgmPath: String
    ) {
        if (startCancel) return
        templateVideoPath = genTemplateFilePath(1)
        val pagFile = PAGFile.Load(templatePath)
        try {
            // A template that fails to load or has no replaceable images, or an empty picture
            // list, reports failure and stops the pipeline here.
            if (pagFile != null && pagFile.numImages() > 0) {
                if (actionPictures.isEmpty()) {
                    loadingStatusLiveData.postValue(false)
                    return
                }
                val width = pagFile.width()
                val height = pagFile.height()
                val numImages = pagFile.numImages()
                // Pictures are reused cyclically; with 5 image slots and 2 pictures the slots get
                // pictures 0, 1, 0, 1, 0.
                for (i in 0 until numImages) {
                    pagFile.replaceImage(
                        i,
                        createPAGImage(
                            actionPictures[i % actionPictures.size],
                            width,
                            height))
                }
            } else {
                loadingStatusLiveData.postValue(false)
                return
            }
        } catch (e: Exception) {
            // Also catches a picture that BitmapFactory cannot decode, since the null bitmap fails
            // when passed to centerCrop.
            e.printStackTrace()
            loadingStatusLiveData.postValue(false)
            return
        }
        if (pagToVideo == null) {
            pagToVideo = PAG2V(pagFile, templateBgmPath, templateVideoPath)
        }
        pagToVideo?.setTransListener(object : PAG2V.PAG2VListener {
            override fun onProgress(progress: Double) {
                if (startCancel) return
                Handler(Looper.getMainLooper()).post {
                    MediaLog.d(TAG, "PAG2V onProcess = $progress")
                    // A 0..1 progress contributes at most 10 points, on the same scale as stages 1
                    // and 3.
                    percentIntArray[2] = (progress * 0.1f * 100).toInt()
                    var totalProgress = 0
                    for (value in percentIntArray.values) {
                        totalProgress += value
                    }
                    MediaLog.d(TAG, "totalProgress pagVideo = $totalProgress")
                    loadingLiveData.value = totalProgress
                }
            }

            override fun onSuccess() {
                MediaLog.d(TAG, "PAG2V onSuccess")

                // Marks the template segment done and tries to start the ending stage.
                templateVideoCompleted = true
                genEndingVideo()
            }

            override fun onStop() {
                MediaLog.d(TAG, "PAG2V onStop")

            }

            override fun onError(errorCode: Int) {
                MediaLog.d(TAG, "PAG2V onError = $errorCode")
                loadingStatusLiveData.postValue(false)

            }
        })
        pagToVideo?.start()
    }

    /**
     * Decodes a picture file and crops it to the template's aspect ratio before wrapping it as a
     * PAG image.
     */
    private fun createPAGImage(str: String, width: Int, height: Int): PAGImage {
        val decodeFile = BitmapFactory.decodeFile(str)
        return PAGImage.FromBitmap(centerCrop(decodeFile, width, height))
    }

    /**
     * Mode 0 yields a .png name and any other mode .mp4; the name comes from System.nanoTime, and
     * the directory and an empty file are created before returning.
     */
    private fun genTemplateFilePath(mode: Int): String {
        val path = NawaResourceUtil.getTempFile() +
                System.nanoTime() + if (mode == 0) ".png" else ".mp4"

        val file = File(NawaResourceUtil.getTempFile())
        if (!file.exists()) {
            file.mkdirs()
        }
        val video = File(path)
        if (!video.exists()) {
            video.createNewFile()
        }
        return path
    }

    /**
     * Same naming as genTemplateFilePath but in the meta resource directory, which
     * clearTempResources does not empty.
     */
    private fun genResultFilePath(mode: Int): String {
        val path = NawaResourceUtil.getMetaResourceFile() +
                System.nanoTime() + if (mode == 0) ".png" else ".mp4"

        val file = File(NawaResourceUtil.getMetaResourceFile())
        if (!file.exists()) {
            file.mkdirs()
        }

        val video = File(path)
        if (!video.exists()) {
            video.createNewFile()
        }
        return path
    }

    /**
     * Entry point of the pipeline; starts the fake progress and the avatar picture stage, whose
     * completion triggers all later stages.
     */
    fun mergeNewYearVideo() {
        startFakeLoading()

        videoStart = System.currentTimeMillis()

        // Reserves one empty png per snapshot action; the picture transcoder writes into these and
        // genTemplateVideo later reads them.
        val actionPicturePaths = ArrayList<String>(videoResource.snapshotActionPaths!!.size).apply {
            for (i in 0 until videoResource.snapshotActionPaths!!.size) {
                add(genTemplateFilePath(0))
            }
        }

        // Stage 1 is weighted 15 points; percentage 0.5 gives 7.
        if (avatarPictureTranscoder == null) {
            avatarPictureTranscoder = AvatarPictureTranscoder(
                videoResource.snapshotBackgroundPaths,
                actionPicturePaths
            )
        }

        avatarPictureTranscoder?.setAvatarPTA(videoResource.avatarPTA!!)
            ?.setActions(videoResource.snapshotActionPaths)
            ?.setCameraConfigs(videoResource.snapshotCameraConfigs)
            ?.listener(object : TranscodeListener {


                override fun onProcess(percentage: Double) {
                    if (startCancel) return
                    Handler(Looper.getMainLooper()).post {
                        MediaLog.d(TAG, "AvatarPictureTranscoder onProcess = $percentage")
                        percentIntArray[1] = (percentage * (0.15f * 100)).toInt()
                        var totalProgress = 0
                        for (value in percentIntArray.values) {
                            totalProgress += value
                        }
                        MediaLog.d(TAG, "totalProgress avatarPicture = $totalProgress")
                        loadingLiveData.value = totalProgress
                    }
                }

                override fun onCompleted() {
                    MediaLog.d(TAG, "AvatarPictureTranscoder onCompleted")

                    // After counting down and setting the flag, a pending cancel stops the
                    // pipeline here; otherwise both parallel stages start together in one
                    // main-thread post.
                    lock.countDown()

                    avatarPictureCompleted = true
                    if (startCancel) return

                    //切回主线程继续合成
                    Handler(Looper.getMainLooper()).post {
                        //开始合成模版视频
                        genTemplateVideo(
                            videoResource.templatePath!!,
                            actionPicturePaths,
                            videoResource.templateBgmPath!!
                        )

                        //开始合成数字人视频
                        genAvatarVideo(
                            videoResource.videoActionBackgroundPath!!,
                            videoResource.bsAudioPath!!,
                            videoResource.bsBundlePath!!,
                            videoResource.videoActionPath!!,
                            videoResource.avatarPTA!!
                        )
                    }
                }

                override fun onCanceled() {
                    MediaLog.d(TAG, "AvatarPictureTranscoder onCanceled")
                    lock.countDown()
                }

                override fun onFailed(exception: Exception?) {
                    MediaLog.d(TAG, "AvatarPictureTranscoder onFailed = ${exception?.message}")

                    lock.countDown()

                    loadingStatusLiveData.postValue(false)
                }

            })
            ?.start()

    }

    /**
     * Sets startCancel at once so no new stage starts and progress stops, then does the blocking
     * teardown on an io thread and reports toastId on the main thread.
     */
    fun cancel(toastId: Int) {
        startCancel = true
        register(Flowable.create<Int>({ emitter ->
            MediaLog.d(TAG, "start cancel")
            val currentTimeMillis = System.currentTimeMillis()
            //停止合成数字人图片
            if (!avatarPictureCompleted) {
                // Only stages not yet complete are cancelled; a completed stage has already
                // counted down the latch.
                if (avatarPictureTranscoder != null) {
                    avatarPictureTranscoder?.cancel()
                } else {
                    MediaLog.d(TAG, "avatarPictureTranscoder == null,so countDown")
                    // Counting down for a transcoder that was never created keeps the later await
                    // from blocking forever.
                    lock.countDown()
                }
            }

            //停止合成数字人视频
            if (!avatarVideoCompleted) {
                if(avatarTranscoder != null){
                    avatarTranscoder?.cancel()
                }else {
                    MediaLog.d(TAG, "avatarTranscoder == null,so countDown")
                    lock.countDown()
                }
            }
            //等待数字人图片和数字人视频两个任务都结束
            lock.await()

            //停止合成pag模版视频
            if (!templateVideoCompleted) {
                // The later stages are stopped only after the await, once the two earlier stages
                // can no longer start them.
                pagToVideo?.release()
            }
            //停止合成结束视频
            if (!endingVideoCompleted) {
                pictureTranscode?.cancel()
            }

            //停止合并视频
            segMerge?.release()
            // Deletes the partial segment files from the temp directory.
            clearTempResources()

            MediaLog.d(TAG, "cancel cost = ${System.currentTimeMillis() - currentTimeMillis}")
            // The toast id passes straight through so the observer knows which message to show.
            emitter.onNext(toastId)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<Int>() {

                override fun onNext(t: Int) {
                    cancelLiveData.value = t
                }

                override fun onError(t: Throwable?) {
                    MediaLog.d(TAG, "cancel failed")
                    // -1 tells cancelLiveData observers that the teardown threw instead of
                    // completing.
                    cancelLiveData.value = -1
                }

                override fun onComplete() {

                }

            })
        )
    }

}
