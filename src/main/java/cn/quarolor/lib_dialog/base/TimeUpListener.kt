package cn.quarolor.lib_dialog.base

/**
 * Callback for when a countdown finishes.
 */
interface TimeUpListener {
    fun timeUp()
}
