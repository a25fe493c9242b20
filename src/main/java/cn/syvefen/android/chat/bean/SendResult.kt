/*
 * Success flag fixed at construction, plus a mutable message and code that both start empty.
 */
package cn.syvefen.android.chat.bean

class SendResult(val isSuccess: Boolean) {
    var resultMsg = ""
    var resultCode = ""
}
