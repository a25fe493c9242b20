/*
 * Carries a string-to-string map whose reference can be replaced through its var property.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

data class CacheUserIdMap(
    var map: Map<String, String>
)
