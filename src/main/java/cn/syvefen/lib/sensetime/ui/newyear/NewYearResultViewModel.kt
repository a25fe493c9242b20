/*
 * Supplies the data for a New Year greeting result screen: it fetches a greeting, audits user
 * text, and turns text into speech audio plus a bundle directory stored on the VideoResource
 * passed in by the Intent. Each operation posts to its own MutableLiveData on the main thread, and
 * null marks failure. initParam must run before getAudioAndBsBundle, because videoResource is
 * lateinit and the speech pipeline writes paths and dataLegally into it. Every subscription is
 * handed to register from RxViewModel.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.nawa.net.SpeechApiService
import cn.quarolor.android.nawa.response.TextToSpeechResponse
import cn.quarolor.android.nawa.service.NawaSpeechFileService
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearGreetMo
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearTextReview
import cn.syvefen.lib.sensetime.ui.newyear.model.VideoResource
import cn.syvefen.lib.widget.toast.MateToast
import cn.syvefen.nawapop.bean.TextToSpeechRequest
import com.talnodor.rxretrofit.HttpSubscriber
import io.reactivex.BackpressureStrategy
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File
import app.schedulers.RxSchedulers2
import app.rx.MainThreadScheduler

class NewYearResultViewModel(app: Application) : RxViewModel(app) {
    /**
     * Set by initParam; getAudioAndBsBundle writes the audio path, bundle path and dataLegally
     * into this same object on a worker thread.
     */
    lateinit var videoResource: VideoResource
    val greetMoLiveData: MutableLiveData<NewYearGreetMo> = MutableLiveData()
    val videoResourcesLiveData: MutableLiveData<VideoResource> = MutableLiveData()
    /**
     * Holds the auditPass value from textAutoAudit, or null when the request fails.
     */
    val textReviewLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    fun queryGreetings() {
        val disposable = NawaApiService.queryGreetings().observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<NewYearGreetMo?>() {
                override fun success(mo: NewYearGreetMo?) {
                    greetMoLiveData.value = mo
                }

                override fun error(errCode: Int, errMsg: String?) {
                    // A failed query posts null, the same value as a greeting that is missing.
                    greetMoLiveData.value = null
                }
            })
        register(disposable)
    }

    fun initParam(intent: Intent) {
        // The Intent must carry a VideoResource under this key, because the extra is cast
        // directly.
        videoResource = intent.getSerializableExtra("videoResource") as VideoResource
    }

    fun getAudioAndBsBundle(text: String) {
        // Empty text, or text longer than 30 characters, posts null without sending a request; a
        // 31-character text is rejected here.
        if (TextUtils.isEmpty(text) || text.length > 30) {
            videoResourcesLiveData.value = null
            return
        }
        val request = TextToSpeechRequest()
        request.text = text
        request.voiceId = if (DataCenter.isMan()) 3 else 4
        // Each API result is turned into its TextToSpeechResponse; a missing audio or bundle URL
        // throws, which ends the stream in onError and posts null.
        register(SpeechApiService.getAudioAndBsBundle(request).toFlowable(BackpressureStrategy.BUFFER).map { apiResult -> apiResult.data as TextToSpeechResponse }.filter { textToSpeechResponse ->
            if (TextUtils.isEmpty(textToSpeechResponse.audioUrl) ||
                    TextUtils.isEmpty(textToSpeechResponse.bsUrl)) throw IllegalStateException("audio or bundle url missing")
            true
        }.map { textToSpeechResponse ->
            if (textToSpeechResponse.isExist == null) {
                // isExist is filled only when the server left it null, using NawaSpeechFileService
                // to check the local bundle status.
                textToSpeechResponse.isExist = NawaSpeechFileService.checkBundleStatus(textToSpeechResponse)
            }
            textToSpeechResponse
        }.filter { textToSpeechResponse ->
            val percent = textToSpeechResponse.percent
            // Responses whose percent is from 1 to 99 are dropped, so 0 or 100 passes, while 50
            // sends nothing further.
            !(percent in 1..99)
        }.subscribeOn(RxSchedulers2.io())
            .flatMap { textToSpeechResponse -> NawaSpeechFileService.loadSpeechAudioAndBsBundle(textToSpeechResponse) }
            .map { textToSpeechResponse ->
                // 需要先执行load方法 才能执行getPath方法
                val nawaResourceUtil = NawaResourceUtil
                // Replaces the remote audio URL with its local file path inside the meta resource
                // directory.
                textToSpeechResponse.audioUrl = nawaResourceUtil.getFilePath(nawaResourceUtil.getMetaResourceFile(), textToSpeechResponse.audioUrl)
                // The bundle path is the unzip directory of a fixed archive under the avatar
                // bundle directory, not the bsUrl from the response.
                textToSpeechResponse.bsUrl = nawaResourceUtil.getUnzipDir(nawaResourceUtil.getAvatarBundleDir(), "https://static.example/app-source-prod/app-1/5/default_audio_bs.zip")
                textToSpeechResponse
            }
            .map { textToSpeechResponse ->
                videoResource.bsAudioPath = textToSpeechResponse.audioUrl
                videoResource.bsBundlePath = textToSpeechResponse.bsUrl

                //检查数据合法性
                dataCheck();
                videoResource
            }
            .observeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<VideoResource>() {
                override fun onNext(resource: VideoResource) {
                    // dataLegally reflects the check made for this call; a failed check posts
                    // null.
                    if (resource.dataLegally) {
                        videoResourcesLiveData.value = resource
                    } else {
                        videoResourcesLiveData.value = null
                    }
                }

                override fun onError(throwable: Throwable) {
                    // Any error thrown upstream, including the missing-URL check, ends here with
                    // null.
                    videoResourcesLiveData.value = null
                }

                override fun onComplete() {}
            }))
    }

    private fun dataCheck() {
        videoResource.run {
            // Starts as legal and turns false at the first empty path or missing file; the audio
            // path is checked before the bundle path.
            dataLegally = true
            if (TextUtils.isEmpty(bsAudioPath) || (null != bsAudioPath && !File(bsAudioPath!!).exists())) {
                dataLegally = false
                return@run
            }
            if (TextUtils.isEmpty(bsBundlePath) || (null != bsBundlePath && !File(bsBundlePath!!).exists())) {
                dataLegally = false
                return@run
            }
        }
    }


    fun textAutoAudit(newYearTextReview: NewYearTextReview) {
        val disposable = NawaApiService.textAutoAudit(newYearTextReview).observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<Any>() {
                override fun success(result: Any?) {
                    // The result is read as a map, and its auditPass entry is posted as the
                    // Boolean outcome.
                    textReviewLiveData.value = (result as Map<*, *>)["auditPass"] as Boolean
                }

                override fun error(errCode: Int, errMsg: String) {
                    // A failure posts null and shows the error message from the request as a
                    // toast.
                    textReviewLiveData.value = null
                    MateToast.showToast(errMsg)
                }
            })
        register(disposable)
    }
}
