/*
 * Serializable data for a user's intro card: counts default to 0, the flag to false, and every
 * text and list field stays null until set.
 */
package cn.syvefen.android.component.cg.bean

import java.io.Serializable

class UserIntroCardBean : Serializable {

    var registerDays: Int = 0
    var planet: String ?= null
    var signature: String ?= null
    var userId: String ?= null
    var avatarName: String ?= null
    var attractiveNum = 0
    var postCnt = 0
    var isOpen = false
    var avatarColor: String ?= null
    var userJoinGroupTxt: String ?= null
    var postAttachmentsList: List<String> ?= null
    var attractiveList: List<String> ?= null
}
