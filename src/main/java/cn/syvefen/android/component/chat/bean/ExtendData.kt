/*
 * Serializable extra data for a message; isVaildData checks that all four fields are set.
 */
package cn.syvefen.android.component.chat.bean

import android.text.TextUtils

import java.io.Serializable

class ExtendData : Serializable {
    var content: String? = null
    var buttonType: String? = null
    var reportReasonCode: String? = null
    var userIdEcpt: String? = null
    /**
     * Returns false if any field is null or empty.
     */
    fun isVaildData(): Boolean {
        return !(TextUtils.isEmpty(buttonType) || TextUtils.isEmpty(content) || TextUtils.isEmpty(reportReasonCode) || TextUtils.isEmpty(
                userIdEcpt))
    }
}
