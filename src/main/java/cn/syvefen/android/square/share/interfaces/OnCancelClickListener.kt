/*
 * Callback for a single cancel click.
 */
package cn.syvefen.android.square.share.interfaces

interface OnCancelClickListener {
    fun onCancelClick()
}
