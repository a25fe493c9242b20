/*
 * Wraps a replaceable map from string keys to boolean flags.
 */
package cn.syvefen.cpnt_voiceparty.videoparty

data class UserVolumeMap(
    var map: Map<String, Boolean>
)
