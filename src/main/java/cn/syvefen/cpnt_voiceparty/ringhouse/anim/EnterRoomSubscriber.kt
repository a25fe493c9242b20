/*
 * Handles the pre-join check for a room: when the server allows joining it routes into the room,
 * otherwise it shows the forbidden reason and logs it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PreJoinCheckModel
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber

class EnterRoomSubscriber(private val roomId: String) : HttpSubscriber<PreJoinCheckModel>() {
    override fun error(code: Int, msg: String?) {
        SLogApi.e(
            "join",
            "LotteryFloatingNoticeView action enter room error,code = $code message = $msg"
        )
        // Request errors are always logged, and the message is shown as a toast only when it has
        // text.
        if (!msg.isNullOrEmpty())
            MateToast.showToast(msg)
    }

    override fun success(model: PreJoinCheckModel?) {
        var canJoin = false
        // A null model or a canJoin that is not true counts as refused.
        if (model?.canJoin == true) {
            canJoin = true
        }
        if (canJoin) {
            // Joins with 0 as the second argument and the float-screen scene tag.
            ChatRoomRouter.joinRoom(
                roomId,
                0,
                scene = "CHATROOM_DETAIL:FLOAT_SCREEN"
            )
        } else {
            model?.forbiddenReasonDesc?.takeUnless { it.isEmpty() }?.also { message ->
                MateToast.showToast(message)
            }
            SLogApi.e(
                "join",
                "LotteryFloatingNoticeView action enter room failed,code = ${model?.forbiddenReason} message = ${model?.forbiddenReasonDesc}"
            )
        }
    }
}
