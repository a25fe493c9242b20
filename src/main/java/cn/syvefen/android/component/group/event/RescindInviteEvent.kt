/*
 * Plain holder of a kind code plus an optional member list and message; it is neither parcelable
 * nor serializable.
 */
package cn.syvefen.android.component.group.event

import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.imlib.msg.ImMessage

class RescindInviteEvent(
    val type: Int = 0,
    var groupMemberSimpleList: List<GroupMemberSimpleInfo>? = null,
    var mMessage: ImMessage? = null
) {
    /**
     * Codes for type; the default type of 0 matches neither.
     */
    companion object {
        const val RESCIND=1
        const val WELCONE=2
    }
}
