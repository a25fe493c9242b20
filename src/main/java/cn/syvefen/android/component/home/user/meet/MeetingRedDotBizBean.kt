/*
 * Serializable payload with one nullable flag, filled by the JSON round trip.
 */
package cn.syvefen.android.component.home.user.meet

import java.io.Serializable

data class MeetingRedDotBizBean(
    val showMeetButton: Boolean?,
):Serializable
