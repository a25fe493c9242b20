package cn.syvefen.android.component.chat.event

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent

/**
 * description 游戏列表文字切换
 */
class GameChangeEvent : BaseEvent()
