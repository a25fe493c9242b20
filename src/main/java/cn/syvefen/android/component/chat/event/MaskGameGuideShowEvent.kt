/*
 * BaseEvent that copies its show argument into the mutable state property.
 */
package cn.syvefen.android.component.chat.event

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent

/**
 * description ：蒙面游戏，聊天室进入展示时引导浮窗的通知事件
 */
class MaskGameGuideShowEvent(show: Boolean) : BaseEvent() {
    var state: Boolean = show
}
