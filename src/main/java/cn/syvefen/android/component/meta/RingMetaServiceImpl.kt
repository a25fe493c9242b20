/*
 * Shows a say-hello input dialog for callers that reach this service through its router path. Each
 * overload creates a new dialog and passes it the tips-render and send callbacks. The longer
 * overloads also set emoji status and an input hint. The dialog is then shown on the activity's
 * support fragment manager and returned, so the caller keeps a handle to dismiss it.
 */
package cn.syvefen.android.component.meta

import android.content.Context
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.melvono.lib.ring_interface.square.IRingMetaService
import cn.quarolor.android.component.annotation.Router

@Router(path = "/meta/GuestSquareSayHello")
class RingMetaServiceImpl : IRingMetaService {
    /**
     * Nothing is prepared here, so the dialogs need no setup before a showSayHelloDialog call.
     */
    override fun init(context: Context?) {
    }

    override fun showSayHelloDialog(
        activity: FragmentActivity,
        tipsRenderBlock: ((LinearLayout) -> Unit)?,
        sendBlock: ((String) -> Unit)?
    ): DialogFragment {
        val dialog = RingMetaSayHiDialog.newInstance()
        dialog.preRingMetaSayHiModel(tipsRenderBlock, sendBlock)
        dialog.show(activity.supportFragmentManager)
        return dialog
    }

    override fun showSayHelloDialog(
        activity: FragmentActivity,
        emojiEnable: Boolean,
        tipsRenderBlock: ((LinearLayout) -> Unit)?,
        sendBlock: ((String) -> Unit)?
    ): DialogFragment {
        val dialog = RingMetaSayHiDialog.newInstance()
        dialog.preRingMetaSayHiModel(tipsRenderBlock, sendBlock)
        // Set after the callbacks are passed in and before show(), like the other dialog settings.
        dialog.emojiStatus = emojiEnable
        dialog.show(activity.supportFragmentManager)
        return dialog
    }

    override fun showSayHelloDialog(
        activity: FragmentActivity,
        emojiEnable: Boolean,
        hint: String,
        tipsRenderBlock: ((LinearLayout) -> Unit)?,
        sendBlock: ((String) -> Unit)?
    ): DialogFragment {
        val dialog = RingMetaSayHiDialog.newInstance()
        dialog.preRingMetaSayHiModel(tipsRenderBlock, sendBlock)
        dialog.setInputHint(hint)
        dialog.emojiStatus = emojiEnable
        dialog.show(activity.supportFragmentManager)
        return dialog
    }

}
