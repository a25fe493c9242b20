package cn.syvefen.android.component.chat.event

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent

/**
 * description ： 闲聊编辑
 */
class BuzzMsgEditEvent(
    val docId: String,
    val inputType: String = "doc",
    val msg: String
) : BaseEvent()
