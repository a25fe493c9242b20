/*
 * Shows a letter snapshot dialog. newInstance puts a serialized LetterInfoWrapper into the
 * fragment arguments, and initView reads it back to fill the background, the content, both
 * signatures and both avatars from its letterInfo. The reply button is hidden when replyStatus is
 * false. When it is shown, tapping it records a click event, opens the H5 route with replyH5Url
 * and dismisses the dialog. The dialog is centered, dimmed to 0.7 and cancels on an outside touch.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.LetterInfoWrapper
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.gone

/**
 * @des  信件快照
 */
class LetterDialogFragment : BaseKotlinDialogFragment() {
    companion object {
        /**
         * The wrapper is stored under the "data" key, which is the same key initView reads, so the
         * two strings must stay equal.
         */
        fun newInstance(data: LetterInfoWrapper): LetterDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            return LetterDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_letter
    }

    override fun initView() {
        // The exposure event is recorded before any view is bound, once for each initView call,
        // with "私信页" as the source value.
        PlatformUBTRecorder.onExposureEvent("Recall_Letter_Pop_show", "source", "私信页")
        val data = arguments?.getSerializable("data") as LetterInfoWrapper
        val letterInfo = data.letterInfo
        val button = mRootView.findViewById<FrameLayout>(R.id.rl_button)
        val close = mRootView.findViewById<ImageView>(R.id.iv_close)
        val background = mRootView.findViewById<MateImageView>(R.id.iv_letter_bg)
        val toUser = mRootView.findViewById<RingAvatarView>(R.id.iv_to_user)
        val fromUser = mRootView.findViewById<RingAvatarView>(R.id.iv_from_user)
        val tvTo = mRootView.findViewById<TextView>(R.id.tv_to)
        val tvFrom = mRootView.findViewById<TextView>(R.id.tv_from)
        val content = mRootView.findViewById<TextView>(R.id.tv_letter_content)
        // The ?. calls pass null on to load, the text setters and setNewAvatar when the wrapper
        // holds no letterInfo.
        background.load(letterInfo?.background)
        content.text = letterInfo?.content
        // The labels are prefixed here in code, so the layout texts hold only the bare signatures.
        tvTo.text = "To:" + letterInfo?.toSignature
        tvFrom.text = "From:" + letterInfo?.fromSignature
        HeadHelper.setNewAvatar(toUser, letterInfo?.toAvatarName, letterInfo?.toAvatarColor)
        HeadHelper.setNewAvatar(fromUser, letterInfo?.fromAvatarName, letterInfo?.fromAvatarColor)
        // When replyStatus is false the button is gone. The click listener below is still
        // attached, but a gone view gets no taps.
        if (!data.replyStatus){
            button.gone()
        }
        button.setOnClickListener {
            PlatformUBTRecorder.onClickEvent("Recall_LetterPop_Reply_clk","source","私信页")
            // The letter's replyH5Url is sent to the H5 page with isShare set to false. The
            // dismiss that follows closes the dialog so it does not stay behind the opened page.
            RingRouter.instance().route("/H5/H5Activity").withString("url",data.replyH5Url).withBoolean("isShare",false).navigate()
            dismiss()
        }
        close.setOnClickListener {
            dismiss()
        }
    }


    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun dimAmount(): Float {
        return 0.7f
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }
}
