package cn.melvono.lib.ring_interface.square

import android.app.Activity
import android.content.Context
import cn.quarolor.android.component.IComponentService
import java.io.Serializable

interface SquareSearchService : IComponentService {
    /**
     * Generic with no bound, so item's type is not checked at compile time.
     */
    fun <T> sceduleMergeTasks(item: T, publishId: Long, inputPath: String?)

    /**
     * 贴纸音乐是否正在播放
     */
    fun isStickerMusicPlaying(): Boolean


    /**
     * 判断音乐是否正在播放
     */
    val isMusicPlaying: Boolean

    /**
     * 播放音乐
     * @param item id和path，还有歌词
     */
    fun <T> playRingMusic(item: T)

    /**
     * 继续播放
     */
    fun <T> rePlayRingMusic(item: T)

    /**
     * 暂停播放
     */
    fun pauseWithStatus()

    /**
     * Pair with pauseWithStatus so the stored status is restored.
     */
    fun resumeWithStatus()

    /**
     * 添加meta相关任务
     * @param task task任务
     * @param <T>  task类加一个入口
     */
    fun <T> addMediaProcessTask(task: T)


    /**
     * 开始图片转码
     * @param source 转码类型
     * @param activity 上下文参数
     */
    fun startRichPhoto(source: Int, activity: Activity)


    /**
     * 发布平台事件总线
     * @param isPublishSqure 发版是否是广场页面
     * @param eventName 事件名称
     * @param isSuc 是否发布成功
     */
    fun postEventSquareSearch(isPublishSqure: Boolean, eventName: String, isSuc: Boolean)

    /**
     * 添加任务，立即开启服务运行
     */
    fun <T : Serializable?> startPublishService(activity: Context?, task: T)

    /**
     * 图片转码或者视频转码任务个数
     */
    val mergeTasks: Int


}
