package cn.syvefen.android.component.chat.event

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent

//    修改底部button文案
class ConversationInputTextRefresh: BaseEvent()
