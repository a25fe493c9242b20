/*
 * Extends HttpNormalResult with its own desc and code (default -1) and a nullable Data payload
 * that has no fields.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.HttpNormalResult

import java.io.Serializable

class GroupNeedReviewBean : HttpNormalResult() {
    var desc = ""
    var code = -1
    var data: Data? = null

    class Data : Serializable
}
