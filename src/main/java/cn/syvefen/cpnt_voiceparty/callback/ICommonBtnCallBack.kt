/*
 * Callback pairing a confirm click with a cancel click.
 */
package cn.syvefen.cpnt_voiceparty.callback

interface ICommonBtnCallBack {
    fun sureClick()
    fun cancelClick()
}
