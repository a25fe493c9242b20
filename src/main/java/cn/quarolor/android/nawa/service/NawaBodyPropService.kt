/*
 * Runs the same download-and-report flow as the avatar head service for the body, cloth, pants,
 * socks and shoes items of the avatar model. It extends MetaService and uses its loadStatus,
 * handler, loadListener and status helpers, overriding check, load and loadFinish. For each item
 * the KTX variant comes first: getBaseResource queues the KTX file when it is missing and
 * otherwise falls back to the plain file, while check requires both. Files are checked against
 * ktxMd5 or md5 rather than an empty value. loadFinish runs the base completion and then sets the
 * base body path in EngineDataCenter.
 */
package cn.quarolor.android.nawa.service

import android.text.TextUtils

import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarCommon
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.media.EngineDataCenter

import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable

import app.schedulers.RxSchedulers2

/**
 * Description: 基础道具服务
 */
object NawaBodyPropService : MetaService() {

    /**
     * For each non-null item, queues at most one file per call: the KTX URL with ktxMd5 if that
     * URL is set and its file is missing, or else the plain URL with md5 if set and missing.
     * Example: body has both URLs and neither file exists, so only ktxUrl is queued. check still
     * reports the plain file missing, so a later load queues it. Empty URLs are never queued, and
     * the map keeps insertion order, body first.
     */
    private fun getBaseResource(): Map<String, String?> {
        val downloadMap = mutableMapOf<String, String?>()
        val model = AvatarCommon.getModel()
        val bodyItem = model?.ringBody
        val clothItem = model?.ringCloth
        val pantsItem = model?.ringPans
        val socksItem = model?.ringSocks
        val shoesItem = model?.ringShoes
        val filePath = NawaResourceUtil.getAvatarBundleDir()
        //1.身体
        if (bodyItem != null) {
            if (!TextUtils.isEmpty(bodyItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(
                    filePath,
                    bodyItem.ktxUrl,
                    bodyItem.ktxMd5
                )
            ) {
                downloadMap.put(bodyItem.ktxUrl, bodyItem.ktxMd5)
            } else if (!TextUtils.isEmpty(bodyItem.url)
                && !NawaResourceUtil.isFileExist(
                    filePath,
                    bodyItem.url,
                    bodyItem.md5
                )
            ) {
                downloadMap.put(bodyItem.url, bodyItem.md5)
            }
        }
        //2.衣服
        if (clothItem != null) {
            if (!TextUtils.isEmpty(clothItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(
                    filePath,
                    clothItem.ktxUrl,
                    clothItem.ktxMd5
                )
            ) {
                downloadMap.put(clothItem.ktxUrl, clothItem.ktxMd5)
            } else if (!TextUtils.isEmpty(clothItem.url)
                && !NawaResourceUtil.isFileExist(filePath, clothItem.url, clothItem.md5)
            ) {
                downloadMap.put(clothItem.url, clothItem.md5)
            }
        }
        //3.裤子
        if (pantsItem != null) {
            if (!TextUtils.isEmpty(pantsItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(filePath, pantsItem.ktxUrl, pantsItem.ktxMd5)
            ) {
                downloadMap.put(pantsItem.ktxUrl, pantsItem.ktxMd5)
            } else if (!TextUtils.isEmpty(pantsItem.url)
                && !NawaResourceUtil.isFileExist(filePath, pantsItem.url, pantsItem.md5)
            ) {
                downloadMap.put(pantsItem.url, pantsItem.md5)
            }
        }
        //4.袜子
        if (socksItem != null) {
            if (!TextUtils.isEmpty(socksItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(filePath, socksItem.ktxUrl, socksItem.ktxMd5)
            ) {
                downloadMap.put(socksItem.ktxUrl, socksItem.ktxMd5)
            } else if (!TextUtils.isEmpty(socksItem.url)
                && !NawaResourceUtil.isFileExist(filePath, socksItem.url, socksItem.md5)
            ) {
                downloadMap.put(socksItem.url, socksItem.md5)
            }
        }
        //5.鞋子
        if (shoesItem != null) {
            if (!TextUtils.isEmpty(shoesItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(filePath, shoesItem.ktxUrl, shoesItem.ktxMd5)
            ) {
                downloadMap.put(shoesItem.ktxUrl, shoesItem.ktxMd5)
            } else if (!TextUtils.isEmpty(shoesItem.url) && !NawaResourceUtil.isFileExist(
                    filePath,
                    shoesItem.url,
                    shoesItem.md5
                )
            ) {
                downloadMap.put(shoesItem.url, shoesItem.md5)
            }
        }
        return downloadMap
    }

    /**
     * Returns 2 as soon as any non-null item has a non-empty KTX or plain URL whose file is
     * missing, checked against ktxMd5 and md5 respectively; otherwise 3. An empty URL needs
     * nothing here, so an item with no URLs passes, and a null model returns 3.
     */
    override fun check(): Int {
        val model = AvatarCommon.getModel()
        val bodyItem = model?.ringBody
        val clothItem = model?.ringCloth
        val pantsItem = model?.ringPans
        val socksItem = model?.ringSocks
        val shoesItem = model?.ringShoes
        val filePath = NawaResourceUtil.getAvatarBundleDir()
        //1.身体
        if (bodyItem != null) {
            // Both the KTX and the plain file are required, unlike getBaseResource, which queues
            // only one of them per pass.
            if (!TextUtils.isEmpty(bodyItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(
                    filePath,
                    bodyItem.ktxUrl,
                    bodyItem.ktxMd5
                )
            ) {
                return 2
            }
            if (!TextUtils.isEmpty(bodyItem.url)
                && !NawaResourceUtil.isFileExist(
                    filePath,
                    bodyItem.url,
                    bodyItem.md5
                )
            ) {
                return 2
            }
        }
        //2.衣服
        if (clothItem != null) {
            if (!TextUtils.isEmpty(clothItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(
                    filePath,
                    clothItem.ktxUrl,
                    clothItem.ktxMd5
                )
            ) {
                return 2
            }
            if (!TextUtils.isEmpty(clothItem.url)
                && !NawaResourceUtil.isFileExist(filePath, clothItem.url, clothItem.md5)
            ) {
                return 2
            }
        }
        //3.裤子
        if (pantsItem != null) {
            if (!TextUtils.isEmpty(pantsItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(filePath, pantsItem.ktxUrl, pantsItem.ktxMd5)
            ) {
                return 2
            }
            if (!TextUtils.isEmpty(pantsItem.url)
                && !NawaResourceUtil.isFileExist(filePath, pantsItem.url, pantsItem.md5)
            ) {
                return 2
            }
        }
        //4.袜子
        if (socksItem != null) {
            if (!TextUtils.isEmpty(socksItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(filePath, socksItem.ktxUrl, socksItem.ktxMd5)
            ) {
                return 2
            }
            if (!TextUtils.isEmpty(socksItem.url)
                && !NawaResourceUtil.isFileExist(filePath, socksItem.url, socksItem.md5)
            ) {
                return 2
            }
        }
        //5.鞋子
        if (shoesItem != null) {
            if (!TextUtils.isEmpty(shoesItem.ktxUrl)
                && !NawaResourceUtil.isFileExist(filePath, shoesItem.ktxUrl, shoesItem.ktxMd5)
            ) {
                return 2
            }
            if (!TextUtils.isEmpty(shoesItem.url) && !NawaResourceUtil.isFileExist(
                    filePath,
                    shoesItem.url,
                    shoesItem.md5
                )
            ) {
                return 2
            }
        }
        return 3
    }

    @Synchronized
    override fun <T> load(model: T): Flowable<T> {
        // Emits the given model unchanged after doOnNext finishes; downloads run on the worker
        // scheduler and block that thread. An exception ends the stream with an error after
        // doOnError runs.
        return Flowable.just(model)
            .observeOn(RxSchedulers2.workerScheduler())
            .doOnNext {
                // The status test and the switch to 1 share the object lock, so of two overlapping
                // loads only one proceeds; the other returns at once and emits its model while the
                // first is still downloading.
                synchronized(this) {
                //1.检测是否正在加载
                if (isLoading()) {
                    return@doOnNext
                }
                //2.检测是否已经加载完成
                if (isLoadFinish()) {
                    loadFinish()
                    return@doOnNext
                }
                //3.更新加载状态
                loadStatus = 1
                }
                handler.post { loadListener?.onLoadStart() }
                handler.post { loadListener?.onProgress(0) }
                //4.检测是否已经准备好了需要下载的资源
                if (check() == 3) {
                    loadFinish()
                    return@doOnNext
                }
                //5.资源下载与解压
                val downloadMap = getBaseResource()
                // The map's keys come in insertion order, so files download body first, then
                // cloth, pants, socks and shoes.
                val it: Set<String> = downloadMap.keys
                var iterator: Iterator<String> = it.iterator()
                val filePath = NawaResourceUtil.getAvatarBundleDir()
                // Percent already credited to completed files. It only changes inside posted
                // runnables on the main thread.
                var percentNum = 0f
                while (iterator.hasNext()) {
                    val url = iterator.next()
                    val md5 = downloadMap[url]
                    val fileName = url
                    val savePath: String = NawaResourceUtil.getFilePath(filePath, fileName)
                    val dlResult = CameraDownloadUtils().download(url,
                        savePath,
                        object : ProgressUIListener() {
                            override fun onUIProgressChanged(
                                numBytes: Long,
                                totalBytes: Long,
                                progress: Float,
                                otherProgress: Float
                            ) {
                                handler.post {
                                    // Completed share plus this file's fraction of its own share,
                                    // with progress as 0..1. With 5 files, two done (40) and the
                                    // third at 0.25: 40 + 0.25 * 100 / 5 = 45.
                                    val progressPercent =
                                        percentNum + progress * 100.0f / downloadMap.size
                                    loadListener?.onProgress(progressPercent.toInt())
                                }
                            }
                        })
                    // The saved file is checked with the ktxMd5 or md5 value held in the map.
                    if (!dlResult || !NawaResourceUtil.isFileExist(filePath, fileName, md5 ?: "")) {
                        // Set to error here; doOnError sets 2 again and posts onError with this
                        // exception.
                        loadStatus = 2
                        throw IllegalStateException("网络异常，请稍候重试")
                    }
                    if (fileName.endsWith(".zip")) {
                        // Zip archives are unpacked into the bundle directory; a failed unzip
                        // throws, and doOnError then sets status 2.
                        val unzipResult = CameraAssetDecompress.unzip2(savePath, filePath)
                        if (!unzipResult) {
                            throw IllegalStateException("解压失败，请稍候重试")
                        }
                    }
                    handler.post {
                        loadListener?.let { listener ->
                            percentNum += (100.0f / downloadMap.size)
                            listener.onProgress(percentNum.toInt())
                        }
                    }
                }
                // Reached after the last file, and also when getBaseResource returned an empty
                // map.
                loadFinish()
            }
            .doOnError {
                loadStatus = 2
                handler.post { loadListener?.onError(it) }
            }
    }

    /**
     * load calls this after downloads, when status is already 3, and when check reports 3. Each
     * time, the body path is set after the base completion has run.
     */
    override fun loadFinish() {
        super.loadFinish()
        val filePath: String = NawaResourceUtil.getAvatarBundleDir()
        EngineDataCenter.setRingBaseBodyPath(filePath)
    }
}
