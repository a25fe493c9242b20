package com.syvefen.android.share

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.schedulers.RxSchedulers2
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.request.callback.DefaultCallback
import com.syvefen.android.share.databinding.LShareActivityBaseShareBinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * Template of the share pages: the page's own content (getContentLayoutId) over a background
 * image, with the share panel below. A tap on a platform shares the image that
 * generateShareImage draws; save stores it in the gallery, square hands it to handelChannelMoment,
 * and onTraceEvent hears each share with the platform's code (QZONE 1, moments 2, weibo 3,
 * wechat 4, QQ 5, as the measure share codes them).
 */
abstract class BaseTemplateShareActivity : MartianActivity() {

    protected val disposables = CompositeDisposable()

    private lateinit var baseBinding: LShareActivityBaseShareBinding

    /** The root view of the page's content layout. */
    protected lateinit var root: View

    abstract fun generateShareImage(): Bitmap?

    abstract fun getContentLayoutId(): Int

    /** Sharing to a moment (the square); pages that offer it override this. */
    open fun handelChannelMoment() {
    }

    open fun onTraceEvent(type: Int) {
    }

    override fun create(savedInstanceState: Bundle?) {
        baseBinding = LShareActivityBaseShareBinding.inflate(layoutInflater)
        setContentView(baseBinding.root)
        root = layoutInflater.inflate(getContentLayoutId(), baseBinding.flContent, false)
        baseBinding.flContent.addView(root)
    }

    override fun bindEvent() {
        val panel = baseBinding.sharePanelBinding
        panel.shareBoardWeixin.setOnClickListener { share(SharePlatform.WEIXIN, 4) }
        panel.shareBoardPengyouquan.setOnClickListener { share(SharePlatform.WEIXIN_CIRCLE, 2) }
        panel.shareBoardQq.setOnClickListener { share(SharePlatform.QQ, 5) }
        panel.shareBoardKongjian.setOnClickListener { share(SharePlatform.QZONE, 1) }
        panel.shareBoardWeibo.setOnClickListener { share(SharePlatform.SINA, 3) }
        panel.shareBoardSave.setOnClickListener {
            generateShareImage()?.let {
                Storage.storeImgPublishDir(applicationContext, it, FileHelper.getImageFileName(null), DefaultCallback())
            }
        }
        panel.shareBoardSquare.setOnClickListener { handelChannelMoment() }
        panel.shareBoardClose.setOnClickListener { finish() }
    }

    private fun share(platform: SharePlatform, traceType: Int) {
        val bitmap = generateShareImage() ?: return
        val image = SLImage(bitmap)
        image.setThumb(image)
        val shareAction = ShareAction(this)
        shareAction.setPlatform(platform)
        shareAction.withMedia(image)
        shareAction.share()
        onTraceEvent(traceType)
    }

    /** The background image behind the content. */
    protected fun loadBg(url: String?) {
        baseBinding.mivBg.load(url)
    }

    /** Shows or hides the square (moment) entry of the panel. */
    protected fun changeMomentVisible(visible: Boolean) {
        baseBinding.sharePanelBinding.shareBoardSquare.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The share image, drawn on the main thread and written to a JPEG in the cache; emits its path. */
    fun getShareBitmapFile(): Observable<String> {
        return Observable.fromCallable { generateShareImage() ?: throw IllegalStateException("no share image") }
            .subscribeOn(RxSchedulers2.mainThread())
            .observeOn(Schedulers.io())
            .map { bitmap ->
                val file = File(cacheDir, "share_${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                file.absolutePath
            }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
