/*
 * Turns the video room detail route into a RingVideoPartyRouter.joinRoom call and passes other
 * paths on. A WereWolf media conflict interrupts the route, and a conflict reported by
 * LevitateManager ends processing without calling the callback. The remaining extras are read with
 * fallbacks, and roomIdEcpt, decrypted by CommonUtil, takes precedence over the plain roomId.
 */
package cn.syvefen.cpnt_voiceparty.interceptor

import cn.quarolor.android.component.annotation.Interceptor
import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.android.chatroom.bean.VideoPartyJoinType
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyRouter

@Interceptor(name = "video_party",  priority = 167)
class VideoPartyInterceptor : IInterceptor() {

    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        if ("/chat/videoRoomDetail" == node?.path) {
            if (MediaUtil.checkConflict(true, HolderType.WereWolf)) {
                callback?.onInterrupt(RouterException("VideoPartyInterceptor interrupt for media conflict"))
                return
            }
            if (LevitateManager.checkLevitateConflict(1102)) {
                return
            }
            val roomId = node?.mBundle?.getString("roomId", "") ?: ""
            val roomIdEcpt = node?.mBundle?.getString("roomIdEcpt", "") ?: ""
            val joinType = node?.mBundle?.getInt("joinType", VideoPartyJoinType.NORMAL) ?: VideoPartyJoinType.NORMAL
            // Bundle.getInt gives 0 for a missing key and also for a value stored as a string, so
            // 0 triggers a second read as a string. A missing value gives 1, "7" gives 7, and an
            // unparsable string is logged and leaves 0. An int 0 stored explicitly also ends up as
            // 1.
            var source = node?.mBundle?.getInt("source") ?: 0;
            if (source == 0) {
                val sourceStr = node?.mBundle?.getString("source")
                try {
                    source = if (sourceStr != null) {
                        sourceStr.toInt()
                    } else {
                        1
                    }
                } catch (e: Exception) {
                    vpLogE("VideoPartyInterceptor", "参数source转换异常 : ${e.message}")
                }
            }
            // functionCode is -1 when the key is missing and null only when node or bundle is
            // null.
            val functionCode = node?.mBundle?.getInt("functionCode", -1)
            var followedUserIdEcpts = node?.mBundle?.getString("followedUserIdEcpts") ?: ""
            // If both ids are empty, no join happens.
            if (roomIdEcpt.isNotEmpty()) {
                RingVideoPartyRouter.joinRoom(
                    CommonUtil.decryptRoomId(roomIdEcpt),
                    joinType,
                    source,
                    followedUserIdEcpts,
                    functionCode
                )
            } else if (roomId.isNotEmpty()) {
                RingVideoPartyRouter.joinRoom(
                    roomId,
                    joinType,
                    source,
                    followedUserIdEcpts,
                    functionCode
                )
            }
        } else {
            callback?.onContinue(node)
        }
    }
}
