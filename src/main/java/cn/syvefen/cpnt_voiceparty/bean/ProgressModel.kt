/*
 * Serializable holder of three nullable properties, all null until assigned.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class ProgressModel : Serializable {
    var needAmount: Long? = null
    var showAmount: String? = null
    var content: String? = null
}
