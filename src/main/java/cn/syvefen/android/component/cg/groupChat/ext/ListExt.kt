/*
 * Copies each element, in order, into a new mutable java.util.ArrayList.
 */
package cn.syvefen.android.component.cg.groupChat.ext

fun <T> List<T>.toArrayList(): java.util.ArrayList<T> {
    val res = java.util.ArrayList<T>()
    for (item in this) {
        res.add(item)
    }
    return res
}
