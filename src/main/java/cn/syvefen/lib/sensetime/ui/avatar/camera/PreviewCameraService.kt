/*
 * Downloads the preview-camera resource named by the avatar model and, once it is ready, hands the
 * bundle directory to the engine. load uses the inherited status codes and listener posts. It
 * skips work when already loading or finished, and asks check whether the file is present.
 * Otherwise it downloads what getBaseResource lists, verifies it, unzips archives and finishes
 * through loadFinish.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.text.TextUtils
import cn.quarolor.android.nawa.service.MetaService
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.media.EngineDataCenter
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import app.schedulers.RxSchedulers2
import java.util.LinkedHashMap

object PreviewCameraService : MetaService() {


    /**
     * Holds at most one entry, preview URL to md5. It is empty when the model, the preview item or
     * its URL is missing, or when the file with that md5 is already on disk.
     */
    private fun getBaseResource(): Map<String, String?> {
        val  map: MutableMap<String, String?>  = LinkedHashMap()
        val model = AvatarCommon.getModel()
        val previewCamera: BasicModelItemMo? = model?.previewCamera
        val nawaResDir = NawaResourceUtil.getAvatarBundleDir()
        // 检查文件是否存在，如果存在则不下载
        if (previewCamera != null &&
            !TextUtils.isEmpty(previewCamera.url) &&
            !NawaResourceUtil.isFileExist(
                nawaResDir, previewCamera.url, previewCamera.md5
            )
        ) {
            map[previewCamera.url] = previewCamera.md5
        }
        return map
    }

    @Synchronized
    override fun <T> load(model: T): Flowable<T> {
        return Flowable.just(model)
            .subscribeOn(RxSchedulers2.io())
            .doOnNext {
                // A repeat call while loading or after finishing emits the model at once; the
                // finished case also reruns loadFinish and its engine update.
                if (isLoading()) {
                    return@doOnNext
                }
                if (isLoadFinish()) {
                    loadFinish()
                    return@doOnNext
                }
                loadStatus = 1
                handler.post { loadListener?.onLoadStart() }
                handler.post { loadListener?.onProgress(0) }
                // Status is already 1 here, so a file found on disk goes straight to loadFinish,
                // which still sets the engine path.
                if (check() == 3) {
                    loadFinish()
                    return@doOnNext
                }
                // 待下载资源列表
                val downloadMap = getBaseResource()
                val nawaResDir = NawaResourceUtil.getAvatarBundleDir()
                var percentNum = 0f
                for (url in downloadMap.keys) {
                    val md5 = downloadMap[url]
                    val filePath = NawaResourceUtil.getFilePath(nawaResDir, url)
                    // Each file's share is 100 divided by the map size; with a single file the
                    // update is progress × 100 on top of 0.
                    val ret = CameraDownloadUtils().download(url, filePath, object : ProgressUIListener() {
                        override fun onUIProgressChanged(numBytes: Long, totalSize: Long, progress: Float, speed: Float) {
                            PreviewCameraService.handler.post {
                                PreviewCameraService.loadListener?.onProgress(
                                    (percentNum + progress * 100 / downloadMap.size).toInt()
                                )
                            }
                        }
                    })
                    if (!ret || !NawaResourceUtil.isFileExist(nawaResDir, url, md5)) {
                        loadStatus = 2
                        throw IllegalStateException("网络异常，请稍候重试")
                    }
                    if (url.endsWith(".zip") && !CameraAssetDecompress.unzip(filePath, nawaResDir)) {
                        throw IllegalStateException("解压失败，请稍候重试")
                    }
                    handler.post {
                        loadListener?.let { listener ->
                            percentNum += 100f / downloadMap.size
                            listener.onProgress(percentNum.toInt())
                        }
                    }
                }
                loadFinish()
            }.doOnError {
                run {
                    loadStatus = 2
                    handler.post {
                        loadListener?.onError(it)
                    }
                }
            }
    }

    /**
     * Same condition as getBaseResource: 2 when the preview file still has to be fetched, 3
     * otherwise, including when the model has no preview item.
     */
    override fun check(): Int {
        val model = AvatarCommon.getModel()
        val previewCamera: BasicModelItemMo? = model?.previewCamera
        val nawaResDir = NawaResourceUtil.getAvatarBundleDir()
        // 检查文件是否存在，如果存在则不下载
        if (previewCamera != null &&
            !TextUtils.isEmpty(previewCamera.url) &&
            !NawaResourceUtil.isFileExist(
                nawaResDir, previewCamera.url, previewCamera.md5
            )
        ) {
          return 2
        }
        return 3
    }

    /**
     * Runs on every finish path, so the engine's preview camera path is set to the bundle
     * directory even when nothing was downloaded.
     */
    override fun loadFinish() {
        super.loadFinish()
        EngineDataCenter.setPreviewCameraPath( NawaResourceUtil.getAvatarBundleDir())
    }
}
