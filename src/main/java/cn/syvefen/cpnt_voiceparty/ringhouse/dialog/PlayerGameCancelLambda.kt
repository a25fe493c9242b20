/*
 * Shows a short toast when the user chooses to keep playing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.lib.widget.toast.MateToast

/**
 * 继续游戏
 */
internal object PlayerGameCancelLambda : () -> Unit {
    override fun invoke() {
        MateToast.showToast("考虑一下")
    }
}
