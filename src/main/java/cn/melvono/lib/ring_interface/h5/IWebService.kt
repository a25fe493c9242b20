package cn.melvono.lib.ring_interface.h5

import android.content.Context
import android.content.Intent
import cn.quarolor.android.component.IComponentService
import io.reactivex.Observable

/**
 * h5游戏相关
 */
interface IWebService : IComponentService {

    /**
     * 创建跳转h5游戏的intent
     */
    fun createH5GameIntent(context: Context?, gameId: String, params: String?, query : String? = null): Intent

    /**
     * 构建h5游戏url中的query
     */
    fun createQuery(targetUidEcpt: String?, url : String?) : String?

    /**
     * 跳转h5游戏
     */
    fun launchH5Game(context: Context?, gameId: String, url: String, query: String? = null, intentName: String? = null)

    /**
     * 准备h5游戏
     */
    fun prepareH5Game(context: Context?, gameId: String, gameName: String): Observable<Boolean>

    /**
     * 绘制海报
     */
    fun handleCartoonUrl(
        targetUidEcpt: Long,
        text: String,
        emojiUrl: String,
        collectEmoji: String,
        url: String
    )

    /**
     * 获取游戏名称
     */
    fun gameName(gameId: String): String

    /**
     * 根据游戏链接获取游戏id
     */
    fun drawGameIdOfUrl(url: String?): String?

    /**
     * 初始化js
     */
    fun initJsBridge()


    /**
     * 回调给H5
     */
    fun callbackTuyaH5(callKey : Int, url : String): Boolean

    /**
     * 回收js callkey
     */
    fun recycleTuyaCallback(callKey : Int)

    /**
     * 处理游戏邀请
     */
    fun handleGameInvite(argsList : List<String>)

    /**
     * 设置头像来源
     */
    fun setAvatarSource(source : Int)


    /**
     * 获取是否在游戏中
     */
    fun handleIsInWolfGame(context: Context?)


    /**
     * 发布中
     */
    fun handlePublishing()

    /**
     * 发布结果
     */
    fun handlePublishResult(params : String)

    /**
     * 初始化card module
     */
    fun initGameCardModule()
}
