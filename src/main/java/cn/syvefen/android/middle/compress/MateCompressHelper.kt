/*
 * Compresses an image with Luban on the IO scheduler and reports the outcome to analytics. The
 * path overload parses a content URI string with Uri.parse, wraps any other string as a file Uri,
 * and then delegates to the Uri overload. That overload does no work until it is subscribed to.
 * Each subscription compresses synchronously, emits the resulting file list once and completes.
 * The scale and quality of each image, and the stack trace of any failure, are sent as analytics
 * events.
 */
package cn.syvefen.android.middle.compress

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.storage.helper.PathHelper

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

import java.io.File

import top.zibin.luban.Luban

/**
 * Description Mate 图片压缩
 *
 */
class MateCompressHelper {

    fun compress(filePath: String): Observable<List<File>> {
        val uri = if (PathHelper.isContentUri(filePath)) {
            Uri.parse(filePath)
        } else {
            Uri.fromFile(File(filePath))
        }
        return compress(uri)
    }

    /**
     * 默认压缩（适合绝大多数场景）
     */
    @SuppressLint("CheckResult")
    fun compress(uri: Uri): Observable<List<File>> {
        return Observable.create(ObservableOnSubscribe<List<File>> {
            it.onNext(
                Luban.with(CornerStone.getContext()).load(uri)
                    .s { scale, quality ->
                        val property = hashMapOf<String, Any?>()
                        property["url"] = uri.path
                        property["scale"] = scale
                        property["quality"] = quality
                        RingAnalyticsV2.getInstance().onEvent("clk", "Common_Image_Compress", property);
                    }.get()
            )
            it.onComplete()
        }).doOnError {
            val property = hashMapOf<String, Any>()
            property["msg"] = Log.getStackTraceString(it);
            RingAnalyticsV2.getInstance().onEvent("clk", "PbMediaCompressFailed", property);
        }.subscribeOn(Schedulers.io())
    }
}
