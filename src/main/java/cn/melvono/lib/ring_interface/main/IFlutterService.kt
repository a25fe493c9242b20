/*
 * Declares the bridge between native code and Flutter. It exposes whether Flutter is initialised,
 * passes notice lists and unread counts across, routes to Flutter pages and asks Flutter to
 * refresh. Router callback listeners are keyed by string and typed Any, so add and remove must use
 * the same key.
 */
package cn.melvono.lib.ring_interface.main

import cn.quarolor.android.component.IComponentService
import java.util.HashMap

interface IFlutterService : IComponentService {

    /**
     * flutter是否已初始化
     */
    val isFlutterInit: Boolean

    /**
     * flutter获取一体化的消息通知
     */
    fun pullNoticesByFlutterStatus()

    /**
     * 整合native和flutter的通知列表，返回最新数据
     */
    fun insertFlutterNoticeMsgList(msgList: String)

    /**
     * native，flutter交互的接口；主要用于消息页面的刷新
     */
    fun countDataBaseUnreadFlutter(unread : Int)

    /**
     * 跳转 metaPage路由
     */
    fun jumpToFlutterPage(route: String, params: HashMap<String, String>? = null)

    /**
     * 通知flutter刷新页面信息
     */
    fun notifyFlutterRefresh()

    /**
     * 添加注册flutter,native通信监听器
     */
    fun addRouterCallbackListener(key: String, listener: Any)


    /**
     * 移除注册flutter,native通信监听器
     */
    fun removeRouterCallbackListener(key: String)
}
