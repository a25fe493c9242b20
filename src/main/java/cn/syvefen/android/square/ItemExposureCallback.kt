/*
 * Callback that receives an exposed list item, which may be null.
 */
package cn.syvefen.android.square

fun interface ItemExposureCallback {
    fun onExposure(post: Any?)
}
