/*
 * BaseEvent carrying playAgain text and two flags; @JvmOverloads gives Java callers constructors
 * that omit the defaulted trailing flags.
 */
package cn.syvefen.android.component.chat.event

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent

class JoinGameInvitedEvent @JvmOverloads constructor(
    val playAgain: String,
    var isJoinGame: Boolean = false,
    val isAddFailedMessage: Boolean = true
) : BaseEvent()
