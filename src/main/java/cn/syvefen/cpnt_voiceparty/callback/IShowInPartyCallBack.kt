/*
 * Callback that asks its implementer to show an in-party dialog.
 */
package cn.syvefen.cpnt_voiceparty.callback

interface IShowInPartyCallBack {
    fun showInPartyDialog()
}
