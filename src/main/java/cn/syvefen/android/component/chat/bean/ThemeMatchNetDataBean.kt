/*
 * Wraps a theme match response's code, description and nullable payload.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class ThemeMatchNetDataBean : Serializable {
    var code:Long=0
    var desc: String? = null
    var data: ThemeMatchNetBean? = null

}
