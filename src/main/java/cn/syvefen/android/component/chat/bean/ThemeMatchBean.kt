/*
 * Holds one theme match result's animation, content and loading status.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class ThemeMatchBean : Serializable {
    var animationUrl: String? = null
    var content: String? = null
    var status = 0 //0 loading 1 已完成 -1 失败

}
