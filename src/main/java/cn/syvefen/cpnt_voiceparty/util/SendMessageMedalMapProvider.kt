/*
 * A factory object: invoking it creates and returns a new empty mutable map each time.
 */
package cn.syvefen.cpnt_voiceparty.util

import kotlin.jvm.functions.Function0

internal object SendMessageMedalMapProvider : Function0<MutableMap<String, Any>> {
    override fun invoke(): MutableMap<String, Any> = mutableMapOf()
}
