/*
 * Serializable wrapper holding a response code, a message and a GameProperty payload.
 */
package cn.syvefen.android.h5.bean

import cn.melvono.lib.ring_entity.GameProperty
import java.io.Serializable

data class GamePropertyJson(
    val code: Int,
    val message: Int,
    val data: GameProperty,
) : Serializable
