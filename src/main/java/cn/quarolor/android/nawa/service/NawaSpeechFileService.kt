/*
 * Works out which speech assets a text-to-speech response still lacks on disk, then downloads and
 * verifies them on an Rx scheduler, reporting progress by changing the response itself.
 * getDownloadBundle builds the queue of URL-to-md5 entries. loadSpeechAudioAndBsBundle walks that
 * queue and unzips archives, then moves the downloaded bs bundle into a fixed animation path
 * inside the base bundle's unpacked directory. The response's percent and isExist fields are the
 * shared state: they end at 100 and true on success, and at 0 and false on any error.
 */
package cn.quarolor.android.nawa.service

import cn.quarolor.android.nawa.response.TextToSpeechResponse
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.utils.FileUtils
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import app.schedulers.RxSchedulers2
import java.io.File
import java.util.Locale
import kotlin.math.min

object NawaSpeechFileService {
    const val BASE_BUNDLE_URL = "https://assets.example/app-source-prod/app-1/5/default_audio_bs.zip"
    const val BASE_BUNDLE_MD5 = "b7db4d4ac5ddacc66ee8cff4d86c87df"

    /**
     * Matches by suffix only, ignoring case and without requiring a dot; matching URLs go to the
     * audio directory and everything else goes to the bundle directory.
     */
    private fun isAudioResource(url: String) = url.endsWith("m4a", true) || url.endsWith("wav", true) || url.endsWith("mp3", true)

    /**
     * 检查文件是否已下载
     */
    fun checkBundleStatus(data: TextToSpeechResponse): Boolean {
        return if (data.audioUrl.isEmpty() || data.bsUrl.isEmpty()) {
            false
        } else {
            data.isExist = checkSpeechBundleStatus(data)
            data.isExist ?: false
        }
    }

    /**
     * Only tests that both URLs are non-empty and never looks at disk, so isExist becomes true
     * before anything is downloaded.
     */
    fun checkSpeechBundleStatus(data: TextToSpeechResponse): Boolean {
        return if (data.audioUrl.isEmpty() || data.bsUrl.isEmpty()) {
            data.isExist = false
            false
        } else {
            data.isExist = true
            true
        }
    }


    /**
     * 需要下载资源列表
     */
    fun getDownloadBundle(data: TextToSpeechResponse): Map<String, String?> {
        // Keyed by URL, so equal URLs collapse into one entry; the value is the expected
        // lower-cased md5, or null when the response carries none.
        val list = mutableMapOf<String, String?>()
        if (data.audioUrl.isEmpty() || data.bsUrl.isEmpty()) return list

        val bundleDir = NawaResourceUtil.getAvatarBundleDir()
        val audioDir = NawaResourceUtil.getMetaResourceFile()

        // The base bundle is queued whenever it is missing or fails its md5, whatever the response
        // holds.
        if (!NawaResourceUtil.isFileExist(bundleDir, BASE_BUNDLE_URL, BASE_BUNDLE_MD5)) {  // 基础的bundle
            list[BASE_BUNDLE_URL] = BASE_BUNDLE_MD5
        }

        if (!NawaResourceUtil.isFileExist(bundleDir, data.bsUrl, data.extra?.bsMD5?.lowercase(Locale.ROOT))) {  // 动作bs相关
            list[data.bsUrl] = data.extra?.bsMD5?.lowercase(Locale.ROOT)
        }

        if (!NawaResourceUtil.isFileExist(audioDir, data.audioUrl, data.extra?.audioMD5?.lowercase(Locale.ROOT))) {  // 音频相关
            list[data.audioUrl] = data.extra?.audioMD5?.lowercase(Locale.ROOT)
        }
        return list
    }


    fun loadSpeechAudioAndBsBundle(data: TextToSpeechResponse): Flowable<TextToSpeechResponse> {
        // Runs on the RxSchedulers2 scheduler; the returned Flowable emits the same response
        // object after its fields are updated.
        return Flowable.just(data).observeOn(RxSchedulers2.scheduler()).doOnNext {
            val downloadList = getDownloadBundle(it)
            // When everything is already present, this early return also skips the bs move below.
            if (downloadList.isEmpty()) {
                it.percent = 100
                it.isExist = true
                return@doOnNext
            }
            it.percent = 2
            val iterator = downloadList.keys.iterator()
            // Integer share per item: 3 items give 33 each, so percent goes 2, 35, 68, 99; 2 items
            // go 2, 52, then 102 capped to 99 by the min below. The final 100 is set only after
            // the move.
            val progress = 100 / downloadList.size
            val bundleDir = NawaResourceUtil.getAvatarBundleDir()
            val audioDir = NawaResourceUtil.getMetaResourceFile()
            while (iterator.hasNext()) {  // 遍历下载队列
                val key = iterator.next()
                val md5 = downloadList[key]
                val dir = if (NawaSpeechFileService.isAudioResource(key)) audioDir else bundleDir
                val path = NawaResourceUtil.getFilePath(dir, key)

                // A download that reports success still fails here if the file on disk does not
                // match the md5.
                if (!CameraDownloadUtils().download(key, path, object : ProgressUIListener() {
                        override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                        }
                    }) || !NawaResourceUtil.isFileExist(dir, key, md5)
                ) {
                    it.percent = 0  // 重置进度
                    throw IllegalStateException("网络异常，请稍候重试:$key,$md5 ")
                }
                // Archives are unpacked into the same directory they were downloaded to.
                if (key.endsWith(".zip")) {
                    if (!CameraAssetDecompress.unzip2(path, dir)) {
                        throw IllegalStateException("解压失败，请稍候重试")
                    }
                }
                val p = it.percent + progress
                it.percent = min(p, 99)
            }

            // 移动bs文件
            val bsFile = NawaResourceUtil.getFile(bundleDir, it.bsUrl)
            // Only the first 63 characters of the base bundle URL are passed to getFilePath to
            // locate its unpacked directory.
            val dirPath = NawaResourceUtil.getFilePath(bundleDir, BASE_BUNDLE_URL.substring(0, 63))
            val newName = "$dirPath${File.separator}Animation3D0${File.separator}VirtualManAnimation_0${File.separator}VirtualManAnimation_0.bundle"
            val newBsFile = File(newName)
            // Any earlier file at the target is removed so the move can replace it.
            if (newBsFile.exists()) {
                newBsFile.delete()
            }
            try {
                FileUtils.moveFile(bsFile, newBsFile)
            } catch (e: Exception) {
                throw IllegalStateException("移动文件失败")
            }

            it.percent = 100
            it.isExist = true
        }.doOnError {
            data.percent = 0
            data.isExist = false
        }
    }
}
