/*
 * Builds a group avatar from up to three member avatars. The images are downloaded and decoded on
 * an IO thread, merged by CombineBitmap into a 60dp tiled bitmap with a gap of 3, optionally
 * clipped to a circle, and handed to the caller's OnProgressListener on the main thread. When an
 * emitter is passed in, the result is also saved as a PNG, and the saved path is emitted to the
 * subscriber of the observable built in generateNewGroupAvatar.
 */
package cn.syvefen.android.chatroom.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Environment
import android.os.Handler
import android.os.Looper
import cn.syvefen.android.chat.service.SysApiService
import cn.syvefen.android.chatroom.utils.groupAvatarUtil.CombineBitmap
import cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper.OnProgressListener
import cn.syvefen.android.chatroom.utils.groupAvatarUtil.layout.DingLayoutManager
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.common.api.other.RRetrofit
import cn.syvefen.android.lib.common.utils.URLUtil
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.rxjava.SimpleConsumer
import cn.syvefen.lib.storage.Storage
import cn.syvefen.lib.storage.bean.StorageResult
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.request.callback.CallbackAdapter
import app.rx.MainThreadScheduler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import kotlin.ranges.coerceAtMost
import app.schedulers.RxSchedulers2

object GroupAvatarGenerator2 {
    private fun combineBitmap(
        bitmapList: List<Bitmap>,
        observableEmitter: ObservableEmitter<String>? = null,
        onProgressListener: OnProgressListener?,
        isCircleBitmap: Boolean?) {

        // Listener callbacks are posted through a main-looper Handler, so the caller's listener
        // runs on the main thread whichever thread CombineBitmap reports from.
        val mHandler = Handler(Looper.getMainLooper())
        CombineBitmap
            .init()
            .setLayoutManager(DingLayoutManager())
            .setSize(ScreenUtils.dpToPx(60f).toInt())
            .setGap(3f)
            .setGapColor(0)
            .setBitmaps(bitmapList)
            .setOnProgressListener(object : OnProgressListener {
                override fun onStart() {
                    mHandler.post { onProgressListener?.onStart() }
                }

                override fun onComplete(bitmap: Bitmap?) {
                    var resultBitmap = bitmap
                    if (isCircleBitmap == true) {
                        // With circle clipping requested, a null result returns here without
                        // notifying the listener or saving; without clipping, a null bitmap is
                        // forwarded to both.
                        if (bitmap == null) return
                        resultBitmap = getCirleBitmap(bitmap)
                    }
                    val finalBitmap = resultBitmap
                    mHandler.post {
                        onProgressListener?.onComplete(finalBitmap)
                    }
                    // Saving only happens when an emitter was passed, which is the case when
                    // called from generateNewGroupAvatar's observable.
                    observableEmitter?.let { saveBitmapToSD(finalBitmap, it) }
                }

            }).build()
    }

    /**
     * 获取 群头像
     *
     * @param avatarNames 群头像 list 地址 大于 3 直接 prefix 后取前三
     * @param isCircleBitmap 是否需要圆形头像
     */
    @JvmStatic
    fun generateNewGroupAvatar(
        avatarNames: List<String>?,
        onProgressListener: OnProgressListener?,
        upLoadConsumer: SimpleConsumer<String>? = null,
        isCircleBitmap: Boolean? = true) {
        // Null or empty input returns without calling the listener.
        if (avatarNames == null || avatarNames.isEmpty()) return
        // Five names produce an avatar from the first three; subList is a view of the caller's
        // list.
        val tempList = if (avatarNames.size > 3) avatarNames.subList(0, 3) else avatarNames
        val observable = Observable.create { emitter: ObservableEmitter<String> ->
            val headList = mutableListOf<String>()
            tempList.forEach { avatarName ->
                val path = CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + ".png"
                // The blocking execute runs on the IO scheduler set below; a failed response is
                // skipped, so fewer than three tiles may be combined.
                val response = RRetrofit.createRes(SysApiService::class.java).downloadFile(path).execute()
                if (response.isSuccessful) {
                    val ext = URLUtil.getUrlExtension(path)
                    val fileName = System.currentTimeMillis().toString() + ext
                    // If the cache file cannot be created, the whole create block returns, so no
                    // avatar is combined or emitted.
                    val file = FileHelper.createAppCacheFile(CornerStone.getContext() , fileName) ?: return@create

                    if (RRetrofit.saveResponseBodyToDisk(response.body(),file)) {
                        headList.add(file.absolutePath)
                    }
                }
            }
            // Paths are decoded in download order, so tile order follows the order of avatarNames.
            val bitmapList = headList.map { BitmapFactory.decodeFile(it) }
            combineBitmap(bitmapList, emitter, onProgressListener, isCircleBitmap)
        }.subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread())

        if (upLoadConsumer == null) {
            // Without an upload consumer the emitted path is ignored, and the error consumer keeps
            // download failures from going unhandled.
            observable.subscribe(Consumer<String> { }, Consumer<Throwable> { })
        } else {
            observable.subscribe(upLoadConsumer)
        }
    }


    /**
     * 圆形 bitmap
     * @param bmp [Bitmap]
     */
    private fun getCirleBitmap(bmp: Bitmap): Bitmap {
        // Uses the shorter side, e.g. 120x80 gives an 80x80 bitmap clipped to a circle of radius
        // 40 centred at (40,40); the source is drawn from its top-left corner, so the excess right
        // or bottom part is cut off.
        val len = bmp.width.coerceAtMost(bmp.height)
        val paint = Paint()
        paint.isAntiAlias = true
        val circleBitmap = Bitmap.createBitmap(
            len,
            len,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(circleBitmap)
        val path = Path()
        path.addCircle(
            (len / 2).toFloat(),
            (len / 2).toFloat(),
            (len / 2).toFloat(),
            Path.Direction.CW
        )
        canvas.clipPath(path)
        canvas.drawBitmap(
            bmp,
            0f,
            0f,
            paint
        )
        return circleBitmap
    }

    /**
     * 存储图片
     * 保存 png
     * @param bitmap [Bitmap]
     */

    private fun saveBitmapToSD(bitmap: Bitmap?, emitter: ObservableEmitter<String>) {
        // Only success is handled: on failure or a null path nothing is emitted, so the subscriber
        // receives no value.
        val fileName = FileHelper.getDefaultImageFileName(".png")
        Storage.with(CornerStone.getContext())
                .load(bitmap)
                .setBitmapFormat(Bitmap.CompressFormat.PNG, true)
                .setExtAppFileDir(Environment.DIRECTORY_PICTURES)
                .setOutputFileName(fileName)
                .start(object : CallbackAdapter() {
                    override fun onSuccess(context: Context, path: StorageResult) {

                        path.path?.let { emitter.onNext(it) }

                    }

                })
    }
}
