/*
 * Intercepts routes to the two chat room list paths and opens the list screen itself once native
 * libraries are ready; other paths continue unchanged. A conflict with the WereWolf media holder
 * interrupts the route first. Otherwise RoomResUtil.checkSo reports readiness through soLibReady.
 * That callback then starts ChatRoomListActivity from the current top activity on the main thread,
 * copying the route's bundle into the intent.
 */
package cn.syvefen.cpnt_voiceparty.interceptor

import android.content.Intent
import android.os.Looper

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.callback.RoomSoReadyCallBack
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.ChatRoomListActivity
import cn.syvefen.cpnt_voiceparty.util.RoomResUtil
import cn.syvefen.lib.executors.LightExecutor

@Interceptor(name = "chat_room_list", priority = 234)
class ChatRoomListInterceptor : IInterceptor() {

    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        if ("/chat/chatRoomList" == node?.path || "/chatroom/ChatRoomListActivity" == node?.path) {
            // Only the WereWolf holder is checked here, unlike the chat room detail route.
            if (MediaUtil.checkConflict(true, HolderType.WereWolf)) {
                callback?.onInterrupt(RouterException("chatRoomDetail interrupt for media conflict"))
                return
            }
            RoomResUtil.checkSo(ChatRoomModule.context, "", object : RoomSoReadyCallBack {
                // The check allows this callback to arrive on any thread: off the main looper, the
                // work is posted to LightExecutor.uiHandler, and both branches then do the same
                // lookup and start.
                override fun soLibReady() {
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.uiHandler.post {
                            vpLogE("ChatRoomListInterceptor", "soLibReady")
                            // When no top activity is known, nothing is started and no error is
                            // reported.
                            val activity = AppListenerHelper.getTopActivity();
                            if (activity != null) {
                                val intent = Intent(activity, ChatRoomListActivity::class.java)
                                // The route's extras are copied so ChatRoomListActivity receives
                                // the same arguments the caller put on the route.
                                intent.putExtras(node?.mBundle)
                                activity.startActivity(intent)
                            }
                        }
                    } else {
                        vpLogE("ChatRoomListInterceptor", "soLibReady")
                        val activity = AppListenerHelper.getTopActivity();
                        if (activity != null) {
                            val intent = Intent(activity, ChatRoomListActivity::class.java)
                            intent.putExtras(node?.mBundle)
                            activity.startActivity(intent)
                        }
                    }
                }
            })
        } else {
            callback?.onContinue(node)
        }
    }
}
