/*
 * Serializable medal record with an id, a name, an icon URL and a click URL.
 */
package cn.syvefen.android.square.post.bean

import java.io.Serializable

data class SuperVIPMedal(
    var id: Int,
    var name: String,
    var iconUrl: String,
    var onClickUrl: String
) : Serializable
