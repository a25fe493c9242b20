/*
 * Declares two callbacks: one for dismissal and one that reports a push flag with a number string.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

interface IGetPushSeatNoCallBack {
    fun onDismiss()
    fun getPushNo(push: Boolean, no: String)
}
