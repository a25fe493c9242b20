/*
 * Serves parsed lyrics for a song from three tiers in turn: an in-memory cache, a disk cache of
 * ".krc" files set up in init, and a network download. loadLyricRes checks each tier in that order
 * and hands the result to its callback, at once on a cache hit and later from the download
 * listener otherwise. Only one download is tracked at a time, because downloadSongLyricRes tears
 * down the previous chain and job before it starts a new one. A successful download is parsed, put
 * in memory, returned, and then added to the disk cache.
 */
package cn.syvefen.cpnt_voiceparty.widget.lrc

import android.util.LruCache
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.cpnt_voiceparty.widget.lrc.bean.LrcData
import cn.syvefen.cpnt_voiceparty.widget.lrc.cache.FileCacheOptions
import cn.syvefen.cpnt_voiceparty.widget.lrc.cache.LRUFileCache
import cn.syvefen.lib.storage.helper.PathHelper
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File
import java.io.FileInputStream
import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

object LyricManager {
    
    /**
     * Rx chain that builds the download job; it is disposed whenever a new request starts.
     */
    private var downloadLyricDisposable: Disposable? = null
    /**
     * The single active download job, replaced by each new request.
     */
    private var lyricDownloadJob: SingleDownloadJob? = null

    init {
        // Disk tier limits are at most 10 files and 1024 * 1024 bytes (1 MiB), rooted in the same
        // directory that downloads are saved to.
        val cacheOptions: FileCacheOptions = FileCacheOptions.Builder()
                .setCacheRootPath(getLyricResPath())
                .setMaxFileCount(10)
                .setMaxCacheSize(1024 * 1024)
                .setIsUseFileCache(true)
                .builder()

        LRUFileCache.getInstance().setFileLoadOptions(cacheOptions)
    }

    /**
     * Memory tier holding up to five parsed lyrics keyed by song id; the limit counts entries,
     * since the default LruCache sizeOf returns 1.
     */
    private val lruCache: LruCache<String, LrcData> by lazy { LruCache(5) }

    /**
     * Disposing the chain stops a job that has not been built yet, and nulling the listener before
     * cancelling keeps a superseded request from calling back.
     */
    private fun clearLyricDisposable() {
        downloadLyricDisposable?.dispose()
        downloadLyricDisposable = null
        lyricDownloadJob?.task?.retryCount = 1
        lyricDownloadJob?.task?.listener = null
        lyricDownloadJob?.cancel()
        lyricDownloadJob?.removeJob()
    }

    private fun downloadSongLyricRes(url: String?, songId: String?, listener: DownloadListener? = null) {
        // A null url returns before teardown, so any earlier download keeps running.
        url ?: return
        //下载之前先重置
        clearLyricDisposable()
        // The job is built and started in onNext on the main thread, after a hop through the
        // background scheduler.
        downloadLyricDisposable = Flowable.just(songId)
                .subscribeOn(RxSchedulers2.background())
                .map { id ->
                    return@map id
                }
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<String?>() {
                    override fun onNext(lyricId: String?) {
                        lyricDownloadJob = MateDownload.builder()
                                .url(url)
                                .listener(listener)
                                .config(DownloadOption().apply {
                                    // For example, song "42" is saved as "42.krc", the same name
                                    // loadLyricRes looks up in the disk cache.
                                    fileName = "$lyricId.krc"
                                    saveDir(getLyricResPath())
                                    // With this set, the listener passed in from loadLyricRes
                                    // invokes its callback on the UI thread.
                                    callbackOnUIThread = true
                                    checkLocalSameFile = true
                                })
                                .build()
                        lyricDownloadJob?.task?.retryCount = 2
                        lyricDownloadJob?.start()
                    }

                    override fun onError(t: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })

    }

    private fun getLyricResPath() = PathHelper.getCacheDir(CornerStone.getContext(), "Lyric").absolutePath + "/"

    /**
     * The callback gets null only when the download fails, and nothing is called if both caches
     * miss and url is null.
     */
    fun loadLyricRes(url: String?, songId: String?, lrcDataCallBack: (LrcData?) -> Unit) {
        val cacheData = lruCache[songId]
        if (cacheData != null) {
            lrcDataCallBack.invoke(cacheData)
            return
        }

        //查看本地文件是否存在
        val diskFile = LRUFileCache.getInstance().getDiskFile("$songId.krc")
        // A disk hit is parsed on the calling thread and promoted to the memory tier.
        if (diskFile != null && diskFile.exists()) {
            val lyricData = KrcFileReader().readFile(diskFile)
            lruCache.put(songId, lyricData)
            lrcDataCallBack.invoke(lyricData)
            return
        }
        //下载歌词
        downloadSongLyricRes(url, songId, object : DownloadListener {
            override fun downloadUrl(url: String) {}
            override fun onDownloadStart(totalSize: Long) {}
            override fun onDownloading(progress: Float, speed: Long) {}
            override fun onDownloadFailed(code: Int, msg: String) {
                lrcDataCallBack.invoke(null)
            }

            // The file is parsed, cached in memory and returned before it is added to the disk
            // cache.
            override fun onDownloadSuccess(file: File) {
                val lyricData = KrcFileReader().readFile(file)
                lruCache.put(songId, lyricData)
                lrcDataCallBack.invoke(lyricData)
                LRUFileCache.getInstance().addDiskFile("$songId.krc", FileInputStream(file))
            }
        })
    }
}
