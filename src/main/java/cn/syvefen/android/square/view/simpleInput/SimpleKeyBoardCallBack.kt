/*
 * Receives sent text, keyboard or emoji status codes, and the emoji fragment to host.
 */
package cn.syvefen.android.square.view.simpleInput

import androidx.fragment.app.Fragment

interface SimpleKeyBoardCallBack {
    fun sendMsg(content: String)
    fun isKeyBoardEmojiShow(status: Int)
    fun add(fragment: Fragment)
}
