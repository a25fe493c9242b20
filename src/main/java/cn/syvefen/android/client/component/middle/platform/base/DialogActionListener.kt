/*
 * Callback interface with a single dismissal notification, onDismiss.
 */
package cn.syvefen.android.client.component.middle.platform.base

interface DialogActionListener {
    fun onDismiss()
}
