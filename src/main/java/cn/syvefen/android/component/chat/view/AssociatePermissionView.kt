/*
 * Shows a permission prompt with an open button and a close icon, both of which bring the soft
 * keyboard back. The close icon also records the "buzz_law_chat_close_click" event. A caller
 * attaches its action to the open button through setOpenClickListener.
 */
package cn.syvefen.android.component.chat.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import kotlin.jvm.JvmOverloads

class AssociatePermissionView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {
    private var associate_btn: View? = null

    init {
        // The hosting context must be an Activity, since both click handlers cast it to one.
        val view = LayoutInflater.from(context).inflate(R.layout.c_ct_board_asscoiate_permission, this, true)
        associate_btn = view.findViewById(R.id.openBtn)
        view.findViewById<View>(R.id.img_close).setOnClickListener {
            PlatformUBTRecorder.onClickEvent("buzz_law_chat_close_click")
            KeyboardHelper.showKeyboard(this.context as Activity?, true)
        }
    }

    /**
     * Has no effect if the layout has no openBtn. Calling it again replaces the previous listener,
     * and the keyboard is shown before the callback runs.
     */
    fun setOpenClickListener(listener: () -> Unit) {
        associate_btn?.setOnClickListener {
            KeyboardHelper.showKeyboard(context as Activity?, true)
            listener.invoke()
        }
    }
}
