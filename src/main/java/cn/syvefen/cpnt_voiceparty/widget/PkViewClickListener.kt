/*
 * Callbacks a PK view sends to its host: start or end status changes, the winner, countdown
 * completion, taps on the PK area, a tapped gift sender, and support for a user.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.view.View
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.ringhouse.data.CompeteGameGiftInfo

interface PkViewClickListener {
    fun onStartOrEnd(status: Int)
    fun onWinResult(winUser: RoomUser?, isPkEnd: Boolean = false)
    fun onCountDownFinished()
    fun onPkClick(v: View, data: Map<String, @JvmSuppressWildcards Any?>?)
    fun onSenderClick(senderInfo: CompeteGameGiftInfo?)
    fun onSupport(user: RoomUser?)
}
