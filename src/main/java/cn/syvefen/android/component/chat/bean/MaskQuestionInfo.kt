/*
 * Mutable serializable question holder; text fields start empty and answers starts null until
 * assigned.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class MaskQuestionInfo : Serializable {
    var docId: String = ""
    var msgContent: String = ""
    var answers: ArrayList<String>? = null
}
