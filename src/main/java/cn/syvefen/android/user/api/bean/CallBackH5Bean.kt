/*
 * Serializable recall pop-up result whose hit types are read-only outside the class.
 */
package cn.syvefen.android.user.api.bean

import java.io.Serializable

class CallBackH5Bean : Serializable {
    /** 弹窗身份 */
    var hitType: List<String>? = null
        private set
}
