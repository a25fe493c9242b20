/*
 * Serializable record whose fields default to empty strings rather than null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class ReCallNewsBean : Serializable {
    var content: String = ""

    /**
     * Declared nullable, so a null can still replace the empty default.
     */
    var buttonUrl: String? = ""

    var bgUrl: String? = ""
    var buttonShow: String? = ""
    var clickAfterUrl: String? = ""
}
