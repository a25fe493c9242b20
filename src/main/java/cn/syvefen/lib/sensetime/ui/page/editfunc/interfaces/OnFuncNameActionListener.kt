package cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces

/**
 * Actions from the function name bar. Each one carries the position of the item it acts on.
 */
interface OnFuncNameActionListener {
    /**
     * 重置事件
     * @param position
     */
    fun onActionReset(position: Int)

    /**
     * 关闭事件
     * @param position
     */
    fun onActionClose(position: Int)

    /**
     * 确认事件
     * @param position
     */
    fun onActionConfirm(position: Int)

    /**
     * seekBar的滑动事件
     */
    fun onActionSeekBarChanged(
        progress: Int,
        position: Int
    )

    /**
     * Called when entered text is confirmed for the item at the position.
     */
    fun onTextConfirm(position: Int)
}
