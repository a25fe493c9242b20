/*
 * Downloads a KTV song's audio, lyric and pitch files into one cache folder and starts encrypted
 * playback of the local audio through the room chat engine. Each download method with a non-null
 * URL first cancels and removes its own previous job. It then deletes the prior file of that type
 * on a background thread and builds the new download job on the main thread. setPlayLocalUrl must
 * run before playEncryptAudio, which does nothing while playLocalUrl is null. pauseEncryptAudio
 * clears the URL and key and only cancels the three jobs, while clearSong also detaches their
 * listeners and removes them.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.annotation.SuppressLint

import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.beans.PlayKTVParams
import cn.syvefen.android.lib.media.zego.interfaces.IMediaPlayerDecryptBlock
import cn.syvefen.cpnt_voiceparty.bean.KtvChorusModel
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.PathHelper
import cn.quadavan.android.starringpower.StarringCrypt

import app.rx.MainThreadScheduler

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber

import app.schedulers.RxSchedulers2

import java.io.File

object KtvPlayManager {


    /**
     * Local audio path given to the player, read by canPlayLocalKtv and playEncryptAudio and
     * cleared by pauseEncryptAudio.
     */
    private var playLocalUrl: String? = null
    /**
     * Set by playEncryptAudio and cleared on pause; the decrypt block reads the function parameter
     * of the same name, so clearing this field does not change a block already handed to the
     * engine.
     */
    private var secretKey: String? = null

    /**
     * 判断用户待演唱的歌曲是否加载成功
     * playLocalUrl是否有值
     */
    fun canPlayLocalKtv(): Boolean {
        // An empty string counts as not loaded, the same as null.
        return !playLocalUrl.isNullOrEmpty()
    }


    /**
     * 设置localKtv url
     */
    fun setPlayLocalUrl(vpDriver: RingHouseDriver?, playLocalUrl: String) {
        // The room's MyKtvSongInfo is updated only when both the driver and the info exist; the
        // field below is set either way, so canPlayLocalKtv turns true even without a driver.
        vpDriver.getRingHouseDriver()?.let { vp ->
            val myKtvSongInfo = vp.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
            myKtvSongInfo?.playLocalUrl = playLocalUrl
        }
        this.playLocalUrl = playLocalUrl
    }


    /**
     * 下载歌曲资源
     */
    private var downloadJob: SingleDownloadJob? = null
    private var downloadLyricDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    fun downloadSongAudioRes(
        url: String?,
        songId: String,
        listener: DownloadListener? = null,
        preFileName: String?
    ) {
        // A null URL returns before anything is cleared, so an earlier audio download keeps
        // running.
        url ?: return
        // Disposes the pending chain and cancels the old job, so downloadJob tracks at most one
        // audio download.
        clearSongDisposable()
        // The saved file is named after songId, not the URL: songId "123" with preFileName "100"
        // deletes KTV/100.m4a, then saves KTV/123.m4a.
        downloadSongDisposable = Flowable.just(songId)
            .subscribeOn(RxSchedulers2.background())//子线程
            .map { songName ->
                if (null != preFileName) {
                    // File deletion runs on the background scheduler set by subscribeOn, before
                    // the hop to the main thread.
                    FileHelper.deleteFile(File(ktvResPath + "${preFileName}.m4a"))
                }
                songName
            }
            .observeOn(MainThreadScheduler.mainThread()) //主线程
            .subscribeWith(object : DisposableSubscriber<String>() {
                override fun onComplete() {
                }

                override fun onNext(fileName: String?) {
                    // Built in onNext on the main thread after the old file is gone, so the new
                    // download never races with that deletion.
                    downloadJob = MateDownload.builder().url(url)
                        .listener(listener)
                        .config(
                            DownloadOption().apply {
                                this.fileName = "${fileName}.m4a"
                                saveDir(ktvResPath)
                                callbackOnUIThread = true
                                checkLocalSameFile = true
                            }
                        )
                        .build()
                    downloadJob?.start()
                }

                override fun onError(t: Throwable) {
                    // Only logs; the caller's listener is not told, because it is attached only to
                    // a job that was never built.
                    vpLogE("ktv player", "downloadSong Failed downloadJob")
                }
            })
    }

    private var lyricDownloadJob: SingleDownloadJob? = null
    fun downloadSongLyricRes(
        url: String?,
        songId: String,
        listener: DownloadListener? = null,
        preFileName: String?
    ) {
        url ?: return
        // Like the audio path, this cancels only the previous lyric download; audio and pitch jobs
        // are untouched.
        clearLyricDisposable()
        downloadLyricDisposable = Flowable.just(songId)
            .subscribeOn(RxSchedulers2.background())//子线程
            .map { songName ->
                if (null != preFileName) {
                    FileHelper.deleteFile(File(ktvResPath + "${preFileName}.krc"))
                }
                songName
            }
            .observeOn(MainThreadScheduler.mainThread()) //主线程
            .subscribeWith(object : DisposableSubscriber<String>() {
                override fun onComplete() {
                }

                override fun onNext(fileName: String?) {
                    lyricDownloadJob = MateDownload.builder().url(url)
                        .listener(listener)
                        .config(
                            DownloadOption().apply {
                                this.fileName = "${fileName}.krc"
                                saveDir(ktvResPath)
                                callbackOnUIThread = true
                                checkLocalSameFile = true
                            }
                        )
                        .build()
                    // Only the lyric task's retry count is raised to 2 here; the audio and pitch
                    // tasks keep whatever count the library gives them.
                    lyricDownloadJob?.task?.retryCount = 2  //歌词设定2次
                    lyricDownloadJob?.start()
                }

                override fun onError(t: Throwable) {
                    vpLogE("ktv player", "downloadLyric Failed downloadJob")
                }
            })
    }

    private var pitchDownloadJob: SingleDownloadJob? = null
    private var downloadPitchDisposable: Disposable? = null
    fun downloadSongPitchRes(
        url: String?,
        songId: String,
        listener: DownloadListener? = null,
        preFileName: String?
    ) {
        url ?: return
        clearPitchDisposable()
        // Same flow as the audio and lyric downloads, using the .xml extension and the pitch job
        // and disposable.
        downloadPitchDisposable =
            Flowable.just(songId)
                .subscribeOn(RxSchedulers2.background())//子线程
                .map { songName ->
                    if (null != preFileName) { //删除之前的文件
                        FileHelper.deleteFile(File(ktvResPath + "${preFileName}.xml"))
                    }
                    songName
                }
                .observeOn(MainThreadScheduler.mainThread()) //主线程
                .subscribeWith(object : DisposableSubscriber<String>() {
                    override fun onComplete() {
                    }

                    override fun onNext(fileName: String?) {
                        pitchDownloadJob = MateDownload.builder().url(url)
                            .listener(listener)
                            .config(
                                DownloadOption().apply {
                                    this.fileName = "${fileName}.xml"
                                    saveDir(ktvResPath)
                                    callbackOnUIThread = true
                                    checkLocalSameFile = true
                                }
                            )
                            .build()
                        pitchDownloadJob?.start()
                    }

                    override fun onError(t: Throwable) {
                        vpLogE("ktv player", "downloadLyric Failed downloadJob")
                    }
                })
    }

    /**
     * Deletes the whole KTV cache folder on an IO executor and returns at once; tracked jobs and
     * playLocalUrl are left as they are.
     */
    fun deleteSongResourcesFile() {
        LightExecutor.executeIO(object : MateRunnable("deleteKtvRes") {
            override fun execute() {
                FileUtil.deleteDir(ktvResPath)
            }
        })

    }

    /**
     * The disposable is disposed first so a pending onNext cannot build a new job. The listener is
     * nulled before cancel, so the old caller is detached before the job is cancelled and removed.
     * This ordering is shared by the lyric and pitch variants below.
     */
    private fun clearSongDisposable() {
        downloadSongDisposable?.dispose()
        downloadSongDisposable = null
        downloadJob?.task?.retryCount = 1
        downloadJob?.task?.listener = null
        downloadJob?.cancel()
        downloadJob?.removeJob()
    }

    private fun clearLyricDisposable() {
        downloadLyricDisposable?.dispose()
        downloadLyricDisposable = null
        lyricDownloadJob?.task?.retryCount = 1
        lyricDownloadJob?.task?.listener = null
        lyricDownloadJob?.cancel()
        lyricDownloadJob?.removeJob()
    }

    private fun clearPitchDisposable() {
        downloadPitchDisposable?.dispose()
        downloadPitchDisposable = null
        pitchDownloadJob?.task?.retryCount = 1
        pitchDownloadJob?.task?.listener = null
        pitchDownloadJob?.cancel()
        pitchDownloadJob?.removeJob()
    }

    private var downloadSongDisposable: Disposable? = null

    /**
     * Cancels and removes all three downloads but leaves playLocalUrl and secretKey set.
     */
    fun clearSong() {
        clearSongDisposable()
        clearLyricDisposable()
        clearPitchDisposable()
    }

    /**
     * 暂停加密音频
     */
    fun pauseEncryptAudio() {
        // Clearing playLocalUrl makes canPlayLocalKtv false and makes playEncryptAudio return
        // early until setPlayLocalUrl is called again.
        secretKey = null
        playLocalUrl = null
        // The jobs are only cancelled, not removed, and their listeners stay attached.
        downloadJob?.cancel()
        lyricDownloadJob?.cancel()
        pitchDownloadJob?.cancel()
    }

    fun playEncryptAudio(
        role: Int,
        secretKey: String?,
        chorusInfo: KtvChorusModel?,
        curSingerUid: String?,
        audioUniId: String?,
    ) {
        // Returns before storing the key when the engine already reports audio playing, so a
        // second call cannot restart the track.
        if (RoomChatEngineManager.getInstance().isAudioPlaying()) {
            return
        }
        // No local file means nothing to play; the key is not stored in that case.
        playLocalUrl?: return
        this.secretKey = secretKey

        val params = PlayKTVParams().apply {
            // Without chorus info both chorus fields become empty strings, not null.
            chorusChannelId = chorusInfo?.chorusTokenId ?: ""
            chorusToken = chorusInfo?.chorusToken ?: ""
            this.url = playLocalUrl
            this.role = role
            this.curSingerUid = curSingerUid
            this.audioUniId = audioUniId
            this.playbackSignalVolume = SwitchUtil.ktvPlaybackSignalVolume()
            this.fileReader = object : IMediaPlayerDecryptBlock {
                // Called by the engine for each block of audio data; the key is turned into bytes
                // with the platform default charset on every call.
                override fun decryptAudio(data: ByteArray?): ByteArray {
                    return try {
                        StarringCrypt.KtvAesDecrypt(secretKey?.toByteArray(), data)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        vpLogE("room ktv", "aesDecrypt exception ")
                        // If decryption throws, the block is returned undecrypted, or as an empty
                        // array when data is null, so playback goes on instead of failing.
                        data ?: byteArrayOf()
                    }
                }
            }
        }
        RoomChatEngineManager.getInstance().playKTVEncryptAudio(params)
    }

    /**
     * KTV资源的本地缓存路径
     */
    internal val ktvResPath: String
        get() {
            // Recomputed on every access from the app's cache folder, and ends with "/" so file
            // names can be appended directly, for example cache/KTV/123.krc.
            return PathHelper.getCacheDir(CornerStone.getContext(), "KTV").absolutePath + "/"
        }
}
