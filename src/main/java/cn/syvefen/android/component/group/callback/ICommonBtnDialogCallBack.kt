/*
 * Callback pair for a dialog's confirm and cancel buttons.
 */
package cn.syvefen.android.component.group.callback

interface ICommonBtnDialogCallBack {
    /**
     * 确认
     */
    fun sureClick()

    /**
     * 取消
     */
    fun cancelClick()
}
