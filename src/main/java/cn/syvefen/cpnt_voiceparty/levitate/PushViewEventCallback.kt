/*
 * Reports a push card's reject, with its reason, or accept, with elapsed countdown seconds.
 */
package cn.syvefen.cpnt_voiceparty.levitate

import cn.syvefen.cpnt_voiceparty.bean.ChatRoomPushBean

/**
 * @Description: push 类型的卡片回调事件
 */
interface PushViewEventCallback {
    fun onReject(bean: ChatRoomPushBean,type : String)
    fun onAccept(bean: ChatRoomPushBean,finishedTime: Int)
}
