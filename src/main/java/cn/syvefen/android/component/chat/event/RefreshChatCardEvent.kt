/*
 * BaseEvent carrying only the recTopicType integer given at construction.
 */
package cn.syvefen.android.component.chat.event

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent

class RefreshChatCardEvent(val recTopicType: Int) : BaseEvent()
