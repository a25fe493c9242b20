package cn.syvefen.android.chat.utils

import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.lib.widget.toast.MateToast

/**
 * Reads the server's pre-check answer before a chat action (text, voice/video call, match ...):
 * code 0 lets the action go on; any other answer stops it and shows the server's reason.
 */
object ChatControl {

    @JvmStatic
    @JvmOverloads
    fun validate(data: PreCheckData?, scene: String = ""): Boolean {
        if (data == null) {
            return false
        }
        if (data.code == 0) {
            return true
        }
        val desc = data.desc
        if (!desc.isNullOrEmpty()) {
            MateToast.showToast(desc)
        }
        return false
    }
}
