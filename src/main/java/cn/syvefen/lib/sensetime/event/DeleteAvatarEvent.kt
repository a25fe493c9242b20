/*
 * Serializable event holding a nullable avatar id that defaults to -1.
 */
package cn.syvefen.lib.sensetime.event

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class DeleteAvatarEvent(
    val avatarId: Long? = -1L
) : Serializable
