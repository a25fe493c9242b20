/*
 * @Keep keeps this class through code shrinking; layout starts null, while kind and type start
 * empty.
 */
package cn.syvefen.android.square.post.bean

import androidx.annotation.Keep

@Keep
class Text{
    var layout: Layout? = null
    var kind: String? = ""
    var type: String? = ""
}
