/*
 * Callback a caller implements to be told a dialog was dismissed.
 */
package cn.syvefen.cpnt_voiceparty.callback

interface ICloseDialogCallBack {
    fun onDismiss()
}
