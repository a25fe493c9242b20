/*
 * Carries a mutable map from string keys to LivePushMessage values, changeable in place or
 * replaced.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import com.syvefen.live.message.LivePushMessage

data class CacheUserImMessageMap(
    var map: MutableMap<String, LivePushMessage>
)
