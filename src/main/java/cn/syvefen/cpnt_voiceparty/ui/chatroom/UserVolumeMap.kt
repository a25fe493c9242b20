/*
 * Wraps a mutable map from string keys to boolean flags.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

data class UserVolumeMap(
    var map: MutableMap<String,Boolean>
)
