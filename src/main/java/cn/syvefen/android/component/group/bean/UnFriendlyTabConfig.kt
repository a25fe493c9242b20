/*
 * Tab settings whose flag, two limits and defaultTab start at false or zero.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class UnFriendlyTabConfig : Serializable {
    var showInteractiveTab = false
    var invitedLimit = 0
    var invitationNoticeLimit = 0
    var defaultTab = 0
}
