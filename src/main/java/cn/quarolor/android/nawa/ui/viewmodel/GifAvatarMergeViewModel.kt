/*
 * Loads gif avatar sources from the server, downloads a chosen gif avatar in the background, and
 * merges three selected gif paths into one output gif using a bundled PAG template. Network and
 * download results reach their LiveData on the main thread, with null signalling failure, and both
 * subscriptions are registered with the base view model. The merge runs through Pag2Gif and
 * reports completion by posting true to mergeLiveData; postValue lets the listener report from any
 * thread.
 */
package cn.quarolor.android.nawa.ui.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.quarolor.android.nawa.model.GifAvatarSourceMo
import cn.quarolor.android.nawa.model.GifSelectMo
import cn.quarolor.android.nawa.net.MetaPlazaApiService
import cn.quarolor.android.nawa.service.GifAvatarService
import cn.syvefen.android.lib.common.bean.RxViewModel

import com.quarolor.slmediasdkandroid.p2Gif.Pag2Gif
import com.talnodor.rxretrofit.HttpSubscriber

import app.rx.MainThreadScheduler

import io.reactivex.subscribers.DisposableSubscriber

import app.schedulers.RxSchedulers2

import org.libpag.PAGFile

class GifAvatarMergeViewModel(application: Application) : RxViewModel(application) {
    /**
     * Kept as a field so the converter stays referenced after merge returns; each merge call
     * replaces it.
     */
    private var pag2Gif: Pag2Gif? = null

    val mergeLiveData = MutableLiveData<Boolean>()

    val gifAvatarSourceLiveData = MutableLiveData<GifAvatarSourceMo?>()

    val gifSelectLiveData = MutableLiveData<GifSelectMo?>()

    /**
     * Each emitted GifSelectMo replaces the LiveData value, and an error publishes null.
     */
    fun downGifAvatar(gifSelectMo: GifSelectMo) {
        register(GifAvatarService.loadGifAvatar(gifSelectMo)
            .subscribeOn(RxSchedulers2.background())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : DisposableSubscriber<GifSelectMo>() {
                // Completion sets nothing, so observers rely on the last onNext value.
                override fun onComplete() {
                }

                override fun onError(t: Throwable?) {
                    gifSelectLiveData.value = null
                }

                override fun onNext(t: GifSelectMo?) {
                    gifSelectLiveData.value = t
                }
            }))
    }

    fun loadData() {
        val disposable = MetaPlazaApiService.getGifSelectMo()
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWith(object : HttpSubscriber<GifAvatarSourceMo>() {
                override fun error(code: Int, msg: String?) {
                    gifAvatarSourceLiveData.value = null
                }

                override fun success(t: GifAvatarSourceMo?) {
                    gifAvatarSourceLiveData.value = t
                }
            })
        register(disposable)
    }

    /**
     * outputPath 代表合成路径
     */
    fun merge(
        context: Context,
        gifHoleArray: Array<GifSelectMo?>,
        outputPath: String
    ) {
        // Exactly three slots are read, so gifHoleArray needs at least three entries or this
        // throws ArrayIndexOutOfBoundsException; a null slot passes a null path.
        val arrayOfStrings = arrayOf(
            gifHoleArray[0]?.path, gifHoleArray[1]?.path, gifHoleArray[2]?.path
        )
        val pagFile = PAGFile.Load(context.assets, "kuai.pag")
        pag2Gif = Pag2Gif(pagFile, arrayOfStrings, outputPath)
        pag2Gif?.setPag2GifListener(Pag2Gif.PAG2GifListener {
            // Only completion is reported; nothing is posted on failure, so mergeLiveData never
            // receives false from here.
            mergeLiveData.postValue(true)
        })
        pag2Gif?.start()
    }
}
