/*
 * Fun interface, so init can take a lambda that prints a tag, numeric level and message.
 */
package cn.quarolor.insight.log.core.api

fun interface ILogger {
    fun print(tag: String, level: Int, message: String)
}
