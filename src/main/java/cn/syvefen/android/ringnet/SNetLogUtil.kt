/*
 * Logging hook for the network helpers; its body ignores every message.
 */
package cn.syvefen.android.ringnet

object SNetLogUtil {

    fun log(msg:String?){
    }
}
