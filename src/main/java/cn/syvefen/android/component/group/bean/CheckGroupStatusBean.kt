/*
 * Response wrapper whose code defaults to -1, with desc text and a Data payload that declares no
 * fields.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.HttpNormalResult
import java.io.Serializable

class CheckGroupStatusBean : HttpNormalResult() {
    var code: Int = -1
    var desc: String = ""
    var data: Data? = null

    class Data : Serializable
}
