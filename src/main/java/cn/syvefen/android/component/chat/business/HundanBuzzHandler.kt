/*
 * Singleton with one @JvmStatic method, callable statically from Java, taking a nullable message
 * list.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.imlib.msg.ImMessage

import kotlin.jvm.JvmStatic

object HundanBuzzHandler {
    @JvmStatic
    fun countHundanReceive(list: List<ImMessage>?) {
    }

}
