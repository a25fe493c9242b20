/*
 * Shows a guide dialog built from a ChatSceneReachBean passed in its arguments. It loads a header
 * image from a fixed URL, then binds the avatar, title, content and the first button's label. The
 * action button routes through RingRouter to the first button's jumpUrl. It only dismisses when
 * that URL contains "conversationActivity", or when there is no button or URL. Both the action and
 * close buttons log a click event carrying the bean's content.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.ChatSceneReachBean
import cn.syvefen.android.utils.HeadHelper

import com.bumptech.glide.Glide

/**
 * @description 特殊匹配指引弹窗
 */
class ChatOnBoardingMatchQualityDialog : BaseKotlinDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_chat_onboarding
    }

    private var chatSceneReachBean: ChatSceneReachBean? = null

    override fun initView() {
        super.initView()
        arguments?.let {
            // Casts the "data" value that newInstance stores. When there are no arguments, nothing
            // is bound and no listener is set, the close icon included.
            chatSceneReachBean = it.getSerializable("data") as ChatSceneReachBean
            Glide.with(mRootView.findViewById<ImageView>(R.id.imgHead)).load("https://cdn.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/c_ct_bg_chat_dialog_boarding_head.png").into(mRootView.findViewById<ImageView>(R.id.imgHead))
            chatSceneReachBean?.run {
                HeadHelper.setNewAvatar(mRootView.findViewById<RingAvatarView>(R.id.imgAvatar), this.showImage, this.subImage)
                mRootView.findViewById<TextView>(R.id.tvTitle).text = this.title
                mRootView.findViewById<TextView>(R.id.tvDesc).text = this.content
                // Only the first entry of buttonList is used, for both the label and the click
                // target.
                this.buttonList?.let {
                    if (it.isNotEmpty()) {
                        val bean = it[0]
                        mRootView.findViewById<TextView>(R.id.goChatTv).text = bean.buttonMessage
                    }
                }
                // A URL such as one containing "conversationActivity" just closes the dialog. Any
                // other URL is navigated to while the dialog stays open.
                mRootView.findViewById<TextView>(R.id.tvGoChat).setOnClickListener {
                    this.buttonList?.let {
                        if (it.isNotEmpty()) {
                            val bean = it[0]
                            bean.jumpUrl?.let {
                                if (it.contains("conversationActivity")) {
                                    dismiss()
                                } else {
                                    RingRouter.instance().build(it).navigate()
                                }
                            } ?: dismiss()
                        } else {
                            dismiss()
                        }
                    } ?: dismiss()
                    // Logs after the navigate or dismiss above, whichever branch ran.
                    PlatformUBTRecorder.onClickEvent("special_match_guide_click", "text", this.content)
                }
            }
            mRootView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
                dismiss()
                PlatformUBTRecorder.onClickEvent("special_match_close_click", "text", chatSceneReachBean?.content)
            }
        }
    }

    companion object {
        fun newInstance(data: ChatSceneReachBean) = ChatOnBoardingMatchQualityDialog().apply {
            arguments = Bundle().apply {
                putSerializable("data", data)
            }
        }
    }

    /**
     * Outside taps do not close it, so of the code shown, only the close icon and the action
     * button's dismiss paths close it.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun dimAmount(): Float {
        return 0.6F
    }

    override fun windowMode(): Int {
        return 4
    }

    override fun gravity(): Int {
        return 17
    }

}
