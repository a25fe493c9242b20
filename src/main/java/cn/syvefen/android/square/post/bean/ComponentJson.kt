/*
 * Pairs an optional Property with a list of module names, which starts empty rather than null.
 */
package cn.syvefen.android.square.post.bean

import androidx.annotation.Keep

@Keep
class ComponentJson {
    var property: Property? = null
    var modules: ArrayList<String>? = arrayListOf()
}
