/*
 * Shows a dimmed, fixed-width dialog asking the user to accept or ignore a connect request, built
 * from a parcelable info object. newInstance puts that object in the arguments, and initView reads
 * it back before binding text, a highlighted signature, the avatar and medals. Both buttons notify
 * actionListener and then dismiss, so onActionDismiss follows either click as well as any other
 * dismissal. The caller must assign the listener, since it is not carried in the arguments.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogVideoPartyRequestConnectBinding
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.videoparty.data.VideoPartyRequestConnectInfo

class RingVideoPartyRequestConnectDialog : BaseBindingDialogFragment<CVpDialogVideoPartyRequestConnectBinding>() {
    /**
     * Filled from the arguments in initView; it is null when newInstance received null, and then
     * bindData leaves the views untouched.
     */
    var connectInfo: VideoPartyRequestConnectInfo? = null

    var actionListener: ActionLister? = null

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun initView() {
        connectInfo = arguments?.getParcelable(KEY_DATA)

        bindData(connectInfo)


        // Each button reports its choice before dismiss, so the listener gets onClickCancel or
        // onClickConfirm ahead of onActionDismiss.
        binding.btnIgnore.singleClick(500L) {
            actionListener?.onClickCancel()
            dismiss()
        }

        binding.btnAgreeConnect.singleClick(500L) {
            actionListener?.onClickConfirm()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionListener?.onActionDismiss()
    }


    private fun bindData(info: VideoPartyRequestConnectInfo?) {
        info?.let {
            binding.btnIgnore.text = it.cancelText
            binding.btnAgreeConnect.text = it.confirmText

            // Both strings must be non-empty, because an empty signature would match at index 0
            // and give a zero-length span.
            if (it.content.isNotEmpty() && it.signature.isNotEmpty()) {
                val span = SpannableString(it.content)
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_s_01))
                // Example: content "Join Mia now" with signature "Mia" gives start 5, so indices 5
                // to 8 are coloured; only the first occurrence is coloured.
                val start = it.content.indexOf(it.signature)
                // the signature may be absent from the content
                if (start >= 0) {
                    span.setSpan(
                        colorSpan,
                        start,
                        start + it.signature.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvContent.text = span
            } else {
                binding.tvContent.text = it.content
            }

            HeadHelper.setNewAvatar(
                binding.avHeadView,
                it.avatarName,
                it.avatarColor
            )

            //显示勋章
            binding.medalContainerView
                .setVideoPartyMedalList(MedalHelper.getVideoPartyMedalModelsFromIds(it.medalInfo))
        }

    }

    override fun getDialogWidth(): Int =
            295.dp()


    /**
     * onActionDismiss has an empty default, so implementers only have to supply the two button
     * callbacks.
     */
    interface ActionLister {
        fun onActionDismiss() {}
        fun onClickCancel()
        fun onClickConfirm()

    }

    companion object {
        const val KEY_DATA = "connectInfo"
        @JvmStatic
        fun newInstance(connectInfo: VideoPartyRequestConnectInfo?): RingVideoPartyRequestConnectDialog {
            val bundle = Bundle().apply {
                putParcelable(KEY_DATA, connectInfo)
            }
            return RingVideoPartyRequestConnectDialog().apply {
                arguments = bundle
            }
        }
    }

}
