/*
 * Mutable holder for an avatar's name, color and pendant strings, each null by default.
 */
package cn.melvono.lib.ring_view.userheader

data class Avatar(var name: String? = null, var color: String? = null, var pendant: String? = null)
