/*
 * Wraps one UnFriendlyTabConfig under groupInviteJoin, which is null until it is set.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class UnFriendlyTabParentConfig : Serializable {
    var groupInviteJoin: UnFriendlyTabConfig? = null
}
