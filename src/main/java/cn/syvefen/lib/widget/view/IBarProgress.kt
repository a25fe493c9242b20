package cn.syvefen.lib.widget.view

/**
 * Contract for a bar whose filled part tracks a value against a settable maximum.
 */
interface IBarProgress {
    /**
     * 获取当前进度值
     */
    fun getProgress(): Int

    /**
     * 设置最大的进度
     *
     * @param max 最大进度的数值
     */
    fun setMax(max: Int)

    /**
     * 设置进度值
     *
     * @param progress 进度值
     */
    fun setProgress(progress: Int)
}
