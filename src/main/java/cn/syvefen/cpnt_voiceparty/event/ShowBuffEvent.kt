/*
 * An event carrying a buff display state, expected to be one of the three constants below.
 */
package cn.syvefen.cpnt_voiceparty.event

class ShowBuffEvent(var state: Int) {
    companion object {
        //隐藏
        const val HIDE = 0

        //只通知显示buff
        const val SHOW_ONLY = 1

        //显示buff并显示悬浮窗倒计时
        const val SHOW_TIME = 2
    }
}
