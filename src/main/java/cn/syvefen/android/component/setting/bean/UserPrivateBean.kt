/*
 * Serializable set of privacy settings, mutable after construction. Every Boolean flag starts
 * false, and the integer acceptPushScope starts at 0.
 */
package cn.syvefen.android.component.setting.bean

import java.io.Serializable

/**
 * @Des: 用户隐私
 **/
class UserPrivateBean : Serializable{
    var acceptPushScope = 0
    var openWhiteList = false
    var showOnline = false
    var showPushMsg = false
    var showVip = false
    var showFollowCount = false
    var showAppraiseWall = false
    var showWerewolfState = false
    var showGroupState = false
    var openCustomizationPush = false
    var showGiftWall = false
}
