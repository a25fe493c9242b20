/*
 * An immutable pair of required strings, type and num.
 */
package cn.brarilio.android.match.interface_.model

import java.io.Serializable

data class FreeRightsList(
    val type: String,
    val num: String
) : Serializable
