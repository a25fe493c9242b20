/*
 * Serializable pair of an avatar name and a user id string.
 */
package cn.brarilio.android.match.interface_.model

import java.io.Serializable

data class MsgRecFemale(
    val avatarName: String,
    val userIdEcpt: String
) : Serializable {
}
