package cn.syvefen.android.flutter.service

import android.content.Context
import cn.melvono.lib.ring_interface.main.IFlutterService
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.flutter.plugins.RingChannelChatMessagePlugin
import cn.syvefen.android.flutter.plugins.SOFMessagePlugin
import cn.syvefen.android.flutter.plugins.listenerMap
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.HashMap

/**
 * The "/flutter/flutterService" component service: native callers reach the Flutter side through
 * it (the notice list over "ring_channel_message", the session list refresh over
 * "ring_channel_chat_message", pages through SAFlutterKit, and the router callback listeners that
 * RingRouterCallbackPlugin calls).
 */
class FlutterService : IFlutterService {

    override fun init(context: Context?) {
    }

    override val isFlutterInit: Boolean
        get() = SAFlutterKit.hasInit

    override fun pullNoticesByFlutterStatus() {
        SOFMessagePlugin.pullNoticesByFlutterStatus()
    }

    /** Hands the notice list (JSON) to Flutter, as the paged pull does. */
    override fun insertFlutterNoticeMsgList(msgList: String) {
        SOFMessagePlugin.invokeMethod("pushMessage", msgList)
    }

    /** Tells Flutter the unread count of the native notice database. */
    override fun countDataBaseUnreadFlutter(unread: Int) {
        SOFMessagePlugin.invokeMethod("countDataBaseUnread", unread.toString())
    }

    override fun jumpToFlutterPage(route: String, params: HashMap<String, String>?) {
        SAFlutterKit.openFlutterPage(route, params)
    }

    override fun notifyFlutterRefresh() {
        (FlutterEngineCache.getInstance().get(FlutterBoost.ENGINE_ID)?.plugins
            ?.get(RingChannelChatMessagePlugin::class.java) as? RingChannelChatMessagePlugin)
            ?.notifyFlutterRefresh()
    }

    override fun addRouterCallbackListener(key: String, listener: Any) {
        listenerMap[key] = listener
    }

    override fun removeRouterCallbackListener(key: String) {
        listenerMap.remove(key)
    }
}
