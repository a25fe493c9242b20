/*
 * Wraps an optional Text value, which stays null until assigned.
 */
package cn.syvefen.android.square.post.bean

import androidx.annotation.Keep

@Keep
class Property {
    var text: Text? = null
}
