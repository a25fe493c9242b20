/*
 * A dialog fragment shown at the bottom of the screen with a dimmed background and a slide
 * animation, offering Report and Cancel. The host sets reportCallBack, and the Report button
 * closes the dialog and then calls it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.singleClick

class MusicMarketLeaveMsgReportDialog : BaseKotlinDialogFragment() {

    /**
     * If the host leaves this null, tapping Report only closes the dialog.
     */
    var reportCallBack: (() -> Unit)? = null

    companion object {
        fun newInstance(): MusicMarketLeaveMsgReportDialog {
            val args = Bundle()
            val fragment = MusicMarketLeaveMsgReportDialog()
            // The arguments bundle is empty; it is set so the fragment always has non-null
            // arguments.
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_music_market_leave_msg_report
    }

    override fun initView() {
        super.initView()
        mRootView.findViewById<TextView>(R.id.tvReport).singleClick {
            // dismiss runs before the callback, so the callback can open another screen or dialog
            // without this one still being shown.
            dismiss()
            reportCallBack?.invoke()
        }
        mRootView.findViewById<TextView>(R.id.tvCancel).singleClick {
            dismiss()
        }
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
