/*
 * Serializable record holding an audit status code and an operator string.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class GmBackGround : Serializable {
    var bgUrlAuditStatus = 0
    var operator = ""
}
