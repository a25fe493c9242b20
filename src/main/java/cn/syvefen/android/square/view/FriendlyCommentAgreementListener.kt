/*
 * Callbacks for the outcomes of the agreement dialog: signed, sign failed, or closed.
 */
package cn.syvefen.android.square.view

interface FriendlyCommentAgreementListener {

    fun onConfirmSuccess()

    fun onConfirmFail(errorCode: Int, errorMsg: String?)

    fun onClose()
}
