/*
 * Serializable wrapper whose list of ImGroupBean stays null until it is filled.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable
import java.util.ArrayList

class GroupMessageParentModel : Serializable {
    var data: ArrayList<ImGroupBean>? = null
}
