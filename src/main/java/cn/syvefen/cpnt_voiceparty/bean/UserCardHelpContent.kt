/*
 * Serializable help entry: a non-null title plus optional content rows.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class UserCardHelpContent : Serializable {
    var title: String = ""                      //标题
    var rowList: MutableList<String>? = null                     //内容
}
