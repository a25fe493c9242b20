/*
 * Reacts to a failed quick join, which has join type 37, by opening the chat room list with the
 * target room placed on top, unless the join came from the slide flow.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.aspect

import cn.quarolor.android.component.RingRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.JoinRoomAspectParams

class StarQuickJoinAspect : IJoinRoomAspect {

    override fun canHandle(params: JoinRoomAspectParams): Boolean {

        //为空 或者 不是快速加入
        if (params.intentData.joinType == null ||
            params.intentData.joinType != 37) {
            return false
        }
        //如果是 从滑动天窗 过来的 不处理
        return if (params.intentData.callFromSlide || params.intentData.isSlideRoom) {
            false
        } else {
            true
        }
    }

    override fun onJoinFailed(params: JoinRoomAspectParams) {
        RingRouter.instance().build("/chat/chatRoomList")
            .withString("firstTabName","全部")
            .withString("placeTopRoomId",params.intentData.roomId)
            .navigate()
    }
}
