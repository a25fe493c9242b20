/*
 * A callback that supplies the recipient's user id, which may be null.
 */
package cn.syvefen.android.utils.intimacy

interface ShowIntimacyDialogCallBack {
    fun getToUserId(): String?
}
