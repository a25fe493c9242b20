/*
 * Contract for a floating push window with a countdown that can be read, stopped and released.
 */
package cn.syvefen.cpnt_voiceparty.levitate

interface IPushLevitateView {

    /**
     * 获取结束的时候的倒计时
     */
    fun getFinishedCountTime(): Int

    /**
     * 浮窗被隐藏，释放资源
     */
    fun onDismiss()

    /**
     * 停止倒计时
     */
    fun stopCountDown()
}
