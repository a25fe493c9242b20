/*
 * BaseEvent whose constructor copies show, send_game and user_id into the mutable camelCase
 * properties state, sendGame and userId.
 */
package cn.syvefen.android.component.chat.event

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent

/**
 * description ：蒙面游戏浮窗状态变更事件
 */
class MaskGameFloatChangeEvent(
    show: Boolean,
    send_game: Boolean,
    user_id: String
) : BaseEvent() {
    var state: Boolean = show
    var sendGame: Boolean = send_game
    var userId: String = user_id
}
