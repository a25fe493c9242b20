package cn.brarilio.android.match.logic

/**
 * Reports whether a pre-checked match text passed and was stored locally.
 */
interface SendMsgCallBack {
    fun onSuccess(pass: Boolean)
}
