/*
 * Handles the two create chat room paths, compared ignoring case, and ends every such route with
 * onInterrupt. It interrupts either because a video party is in progress, or after handing groupId
 * and tagName to CreateChatRoomRouter.doCheckWork. Other paths continue unchanged.
 */
package cn.syvefen.cpnt_voiceparty.interceptor

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.cpnt_voiceparty.ui.CreateChatRoomRouter

@Interceptor(name = "create_chat_room", priority = 3)
class CreateChatRoomInterceptor : IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        if ("/im/createChatRoomActivity".equals(node?.path, true) || "/chat/createChatRoom".equals(
                node?.path,
                true
            )
        ) {
            if (VoiceRtcEngine.getInstance().checkInVideoParty()) {
                callback?.onInterrupt(RouterException("create_chat_room interrupt for media conflict"))
            } else {
                // Missing groupId or tagName become empty strings rather than null.
                val groupId = node?.mBundle?.getString("groupId") ?: ""
                val tagName = node?.mBundle?.getString("tagName") ?: ""
                CreateChatRoomRouter().doCheckWork(groupId, tagName)
                // The route is interrupted even on success, so any screen change is left to
                // doCheckWork and the router opens nothing itself.
                callback?.onInterrupt(RouterException("create_chat_room Interrupt"))
            }
        } else {
            callback?.onContinue(node)
        }
    }
}
