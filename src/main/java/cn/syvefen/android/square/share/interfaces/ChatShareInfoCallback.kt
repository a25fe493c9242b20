/*
 * Returns a ChatShareInfo through onSuccess, or an error code and message through onError.
 */
package cn.syvefen.android.square.share.interfaces

import cn.syvefen.android.square.bean.ChatShareInfo

interface ChatShareInfoCallback {
    fun onSuccess(info: ChatShareInfo?)
    fun onError(code: Int, message: String?)
}
