/*
 * Callback pair for a confirm click and a cancel click.
 */
package cn.syvefen.android.square.share.interfaces

interface OnShareRingerClickListener {
    fun onConfirmClick()
    fun onCancelClick()
}
