/*
 * Declares the service that shows a say-hello dialog and returns it as a DialogFragment. The three
 * overloads differ only in the emoji switch and hint text. Each takes a nullable block that
 * renders tips into a LinearLayout and a nullable block that receives the message to send.
 */
package cn.melvono.lib.ring_interface.square

import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.component.IComponentService

interface IRingMetaService : IComponentService{

    /**
     * 打招呼的对话框
     */
    fun showSayHelloDialog(
        activity: FragmentActivity,
        tipsRenderBlock: ((ll: LinearLayout) -> Unit)?,
        sendBlock: ((msg: String) -> Unit)?
    ) : DialogFragment



    /**
     * The only overload that takes a hint. In the other overloads, emoji and hint behaviour is
     * left to the implementation.
     */
    fun showSayHelloDialog(
        activity: FragmentActivity,
        emojiEnable: Boolean,
        hint: String,
        tipsRenderBlock: ((ll: LinearLayout) -> Unit)?,
        sendBlock: ((msg: String) -> Unit)?
    ): DialogFragment





    fun showSayHelloDialog(
        activity: FragmentActivity,
        emojiEnable: Boolean,
        tipsRenderBlock: ((ll: LinearLayout) -> Unit)?,
        sendBlock: ((msg: String) -> Unit)?
    ): DialogFragment

}
