package cn.syvefen.cpnt_voiceparty.dialog

import android.os.Bundle
import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_voiceparty.bean.VipBackFlowInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogVipBackflowBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter

/**
 * Full-screen dialog showing a title, content and tip, with one button that opens a link in a web
 * page.
 */
class VipBackFlowDialog : BaseBindingDialogFragment<CVpDialogVipBackflowBinding>() {

    private var vipInfo: VipBackFlowInfo? = null
    companion object {
        /**
         * The info is held only in a field and not in the arguments bundle, so a fragment
         * recreated by the system has no info and shows nothing.
         */
        fun newInstance(info: VipBackFlowInfo): VipBackFlowDialog {
            val args = Bundle()
            val fragment = VipBackFlowDialog()
            fragment.arguments = args
            fragment.vipInfo = info
            return fragment
        }
    }

    override fun initView() {
        // With no info the texts stay as laid out and the button gets no click listener.
        if(vipInfo == null) return
        binding.tvTitle.text = vipInfo?.title.toString()
        binding.tvContent.text = vipInfo?.text.toString()
        binding.tvTip.text = vipInfo?.tips.toString()
        val btnJump = binding.btnJump
        btnJump.setOnClickListener{
            val currentTimeMillis = System.currentTimeMillis()
            // Taps less than 500 ms after the previous tap are ignored; the tap time is saved even
            // for ignored taps.
            if(currentTimeMillis - btnJump.lastClickTime >= 500){
                ChatRoomRouter.openH5Router(vipInfo?.buttonJumpUrl.toString())
                dismiss()
            }
            btnJump.lastClickTime = currentTimeMillis
        }
    }

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
