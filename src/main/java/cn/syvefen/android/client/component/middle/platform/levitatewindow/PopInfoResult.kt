/*
 * Serializable generic response wrapper whose fields are all nullable; code defaults to 0, the
 * rest to null.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow

import java.io.Serializable

class PopInfoResult<T> : Serializable {
    var code: Int? = 0
    var data: T? = null
    var message: String? = null
    var success: Boolean? = null
}
