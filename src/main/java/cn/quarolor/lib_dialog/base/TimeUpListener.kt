/*
 * A single-method callback, usable as a lambda, for when a timed button's time is up.
 */
package cn.quarolor.lib_dialog.base

fun interface TimeUpListener {
    fun timeUp()
}
