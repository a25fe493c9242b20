/*
 * Handles the create video party path, compared ignoring case, and interrupts every such route. It
 * interrupts either on a conflict reported by checkAllConflictExcludeSelf for the video party
 * holder, or after passing the avatar and result extras to RingVideoPartyCreateRouter.doCheckWork.
 * Other paths continue.
 */
package cn.syvefen.cpnt_voiceparty.interceptor

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyCreateRouter

@Interceptor(name = "create_video_party",  priority = 168)
class CreateVideoPartyInterceptor : IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        if ("/chat/createVideoRoom".equals(node?.path, true)) {
            if (MediaUtil.checkAllConflictExcludeSelf(true, HolderType.VideoParty)) {
                callback?.onInterrupt(RouterException("create_video_party interrupt for media conflict"))
            } else {
                val bundle = node?.mBundle
                // needResult is false when missing; avatarId comes from Bundle.getLong, so it is 0
                // for a missing key and null only when the bundle is null.
                val needResult = bundle?.getBoolean("needResult") ?: false
                val avatarId = bundle?.getLong("selectedAvatarId")
                val selectedAvatarUrl = bundle?.getString("selectedAvatarUrl")
                RingVideoPartyCreateRouter.doCheckWork(avatarId, selectedAvatarUrl, needResult)
                // Interrupting after doCheckWork means the router itself never opens a page for
                // this path.
                callback?.onInterrupt(RouterException("create_video_party Interrupt"))
            }
        } else {
            callback?.onContinue(node)
        }
    }
}
