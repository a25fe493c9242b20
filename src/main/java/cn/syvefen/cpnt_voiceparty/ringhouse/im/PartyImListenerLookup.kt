/*
 * Function object that returns DebugKit.partyImListener when it is a MessageListener, and null
 * otherwise.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.im

import cn.syvefen.android.debugkit.DebugKit
import com.syvefen.live.listener.MessageListener

internal object PartyImListenerLookup : () -> MessageListener? {

    override fun invoke(): MessageListener? {
        return DebugKit.partyImListener as? MessageListener
    }
}
