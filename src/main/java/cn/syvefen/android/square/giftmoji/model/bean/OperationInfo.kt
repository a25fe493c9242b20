/*
 * Serializable record pairing an id with static and popup picture URLs.
 */
package cn.syvefen.android.square.giftmoji.model.bean

import java.io.Serializable

data class OperationInfo(
        val id: Int,
        val staticPicUrl: String,
        val popupPicUrl: String
) : Serializable
