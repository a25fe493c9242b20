/*
 * Minimal result holding a boolean data flag, false by default, and optional desc text.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class CommonResult : Serializable {
    var data = false
    var desc: String? = null
}
