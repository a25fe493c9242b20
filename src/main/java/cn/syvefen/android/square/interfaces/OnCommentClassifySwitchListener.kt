package cn.syvefen.android.square.interfaces

/**
 * Told when the comment list switches between its classify tabs (recommend / new).
 */
interface OnCommentClassifySwitchListener {
    fun onCommentClassifySwitch(tab: Int)
}
