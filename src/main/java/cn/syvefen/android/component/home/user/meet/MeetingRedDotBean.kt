/*
 * Serializable record of an id, two codes and an optional nested payload bean.
 */
package cn.syvefen.android.component.home.user.meet

import java.io.Serializable

data class MeetingRedDotBean(
    val id: Int?,
    val positionDetailCode: String?,
    val sceneCode: String?,
    val bizData: MeetingRedDotBizBean?,
):Serializable
