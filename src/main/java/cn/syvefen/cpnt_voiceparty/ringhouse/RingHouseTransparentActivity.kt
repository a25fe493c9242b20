/*
 * A transparent variant of RingHouseActivity, inheriting all behaviour and adding only
 * annotation-driven status-bar, recovery and event-bus settings.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.annotation.Unrecoverable

@Unrecoverable
@StatusBar(show = false)
@RegisterEventBus
class RingHouseTransparentActivity : RingHouseActivity()
