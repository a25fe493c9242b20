package cn.syvefen.android.component.square.service

import android.app.Activity
import android.content.Context
import cn.melvono.lib.ring_interface.square.SquareSearchService
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.component.square.event.EventSquareSearch
import cn.syvefen.android.lib.common.bean.MusicEntity
import cn.syvefen.android.square.compoentservice.OriMusicService
import cn.syvefen.android.square.music.RingMusicPlayer
import cn.syvefen.android.square.service.IMediaProcessTasks
import cn.syvefen.android.square.task.PublishUploadManager
import cn.syvefen.android.square.utils.PostPublishUtil
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import java.io.Serializable

/**
 * The square's service for the camera and the edit screens: the sticker music (RingMusicPlayer),
 * the floating music window (OriMusicService), the video merge queue (PublishUploadManager) and
 * the publish service start (PostPublishUtil).
 */
@Router(path = "/service/squareSearch")
class SquareSearchServiceImpl : SquareSearchService {

    /**
     * The sticker music that playRingMusic last started.
     */
    private var stickerMusic: MusicEntity? = null

    override fun init(context: Context?) {
    }

    /**
     * A merge (item) has ended: it leaves the queue, and the next one is merged.
     */
    override fun <T> sceduleMergeTasks(item: T, publishId: Long, inputPath: String?) {
        PublishUploadManager.getInstance().mediaProcessTasks.remove(item as IMediaProcessTasks)
        PublishUploadManager.getInstance().sceduleMergeTasks(publishId, inputPath)
    }

    override fun isStickerMusicPlaying(): Boolean {
        val player = RingMusicPlayer.instance()
        return player.isPlaying() && stickerMusic != null && stickerMusic == player.currentMusic
    }

    override val isMusicPlaying: Boolean
        get() = RingMusicPlayer.instance().isPlaying()

    /**
     * The url "pause" pauses the music and "play" goes on with it; an empty url stops the sticker's
     * music (music that something else plays is left alone).
     */
    override fun <T> playRingMusic(item: T) {
        val music = item as MusicEntity
        val player = RingMusicPlayer.instance()
        when (music.url) {
            "pause" -> player.pause()
            "play" -> player.play()
            null, "" -> {
                if (stickerMusic != null && stickerMusic == player.currentMusic) {
                    player.stop()
                }
                stickerMusic = null
            }
            else -> {
                stickerMusic = music
                player.playMusic(music)
            }
        }
    }

    /**
     * Plays the music again from its start.
     */
    override fun <T> rePlayRingMusic(item: T) {
        RingMusicPlayer.instance().seekTo(0)
        playRingMusic(item)
    }

    override fun pauseWithStatus() {
        RingRouter.instance().service(OriMusicService::class.java)?.pauseWithStatus()
    }

    override fun resumeWithStatus() {
        RingRouter.instance().service(OriMusicService::class.java)?.resumeWithStatus()
    }

    override fun <T> addMediaProcessTask(task: T) {
        PublishUploadManager.getInstance().mediaProcessTasks.add(task as IMediaProcessTasks)
    }

    /**
     * Opens the rich-card camera with the source (NormalFragment.PhotoSource.PHOTO_SOURCE_RICH_CARD*).
     */
    override fun startRichPhoto(source: Int, activity: Activity) {
        RingRouter.instance().build("/camera/cardCameraActivity")
            .withInt("fromFunction", source)
            .navigate(activity)
    }

    override fun postEventSquareSearch(isPublishSqure: Boolean, eventName: String, isSuc: Boolean) {
        MartianEvent.post(EventSquareSearch(isPublishSqure, eventName, isSuc))
    }

    override fun <T : Serializable?> startPublishService(activity: Context?, task: T) {
        PostPublishUtil.startService(activity, task)
    }

    override val mergeTasks: Int
        get() = PublishUploadManager.getInstance().mediaProcessTasks.size
}
