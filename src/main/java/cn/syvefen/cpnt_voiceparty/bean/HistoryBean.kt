/*
 * Holds a name and a numeric classify code, and both start with non-null defaults.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class HistoryBean : Serializable {
    var name: String? = ""
    var classifyCode: Int? = 0
}
