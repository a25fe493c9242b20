/*
 * Shows a full-screen dialog with a title, body text and tip from a VipBackFlowInfo, plus a button
 * that opens the info's link through ChatRoomRouter and then dismisses. newInstance copies these
 * values into the arguments bundle, and initView reads them only from there.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.os.Bundle
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_voiceparty.bean.VipBackFlowInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogVipBackflowBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter

class VipBackFlowDialog : BaseBindingDialogFragment<CVpDialogVipBackflowBinding>() {

    private var vipInfo: VipBackFlowInfo? = null
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_TEXT = "text"
        private const val KEY_TIPS = "tips"
        private const val KEY_URL = "buttonJumpUrl"

        /**
         * The info is held in a field and its texts are also copied into the arguments bundle, so
         * a fragment recreated by the system shows them again.
         */
        fun newInstance(info: VipBackFlowInfo): VipBackFlowDialog {
            val args = Bundle()
            args.putString(KEY_TITLE, info.title.toString())
            args.putString(KEY_TEXT, info.text.toString())
            args.putString(KEY_TIPS, info.tips.toString())
            args.putString(KEY_URL, info.buttonJumpUrl.toString())
            val fragment = VipBackFlowDialog()
            fragment.arguments = args
            fragment.vipInfo = info
            return fragment
        }
    }

    override fun initView() {
        // Without arguments, or without the URL key, initView returns before filling the texts or
        // setting a click listener.
        val args = arguments?.takeIf { it.containsKey(KEY_URL) } ?: return
        binding.tvTitle.text = args.getString(KEY_TITLE).toString()
        binding.tvContent.text = args.getString(KEY_TEXT).toString()
        binding.tvTip.text = args.getString(KEY_TIPS).toString()
        val btnJump = binding.btnJump
        btnJump.setOnClickListener{
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks closer than 500 ms apart are dropped. If a click at 1000 ms opens the link,
            // one at 1300 ms is ignored. Because lastClickTime is still updated on that ignored
            // click, the next accepted click must come at 1800 ms or later.
            if(currentTimeMillis - btnJump.lastClickTime >= 500){
                ChatRoomRouter.openH5Router(args.getString(KEY_URL).toString())
                dismiss()
            }
            btnJump.lastClickTime = currentTimeMillis
        }
    }

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
