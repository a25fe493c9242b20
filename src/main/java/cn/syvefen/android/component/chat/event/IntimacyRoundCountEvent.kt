/*
 * BaseEvent subclass that wraps a single non-null UserIntimacy value given at construction.
 */
package cn.syvefen.android.component.chat.event

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy

class IntimacyRoundCountEvent(val userIntimacy: UserIntimacy) : BaseEvent()
