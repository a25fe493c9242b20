/*
 * Lets a dialog ask its host to reload a page at a link.
 */
package cn.syvefen.android.h5.views.dialog

interface ICloseDialogCallBack {
    /**
     * 刷新H5
     */
    fun refreshWeb(link: String)
}
