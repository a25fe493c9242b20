/*
 * Bottom dialog where the user picks video (connectType 1) or voice (2), and the choice is passed
 * to a callback supplied by the host. After creation, connectType is changed only by updateState,
 * which also keeps exactly one option view selected. Confirm reports connectType == 1 to
 * mActionCallBack and does nothing else, so the caller decides when the dialog closes. The window
 * animation falls back to a default style until updateWindowAnimations supplies a positive
 * resource id.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyConnectTypeView

/**
 * 视频派对，连接类型选择
 */
class RingVideoPartyConnectTypeDialog : BaseKotlinDialogFragment() {
    /**
     * Set from the room's connect type when the fragment is created; initView then selects the
     * matching option, so the dialog opens on voice for a voice room and on video otherwise.
     */
    private var connectType: Int? = RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.roomConnectType

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_video_party_connect_type
    }

    override fun initView() {
        initListener()
        updateState(connectType != 2)
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }

        requireView().findViewById<RingVideoPartyConnectTypeView>(R.id.videoType).setOnClickListener {
            // A tap on the option already chosen does nothing; from any other state, including
            // null, it switches to video.
            if (connectType == null || connectType != 1) {
                updateState(true)
            }
        }

        requireView().findViewById<RingVideoPartyConnectTypeView>(R.id.voiceType).setOnClickListener {
            if (connectType == null || connectType != 2) {
                updateState(false)
            }
        }
        // Does not dismiss; with no callback set, the tap has no effect.
        requireView().findViewById<TextView>(R.id.confirmBtn).setOnClickListener {
            mActionCallBack?.toggleConnectionType(connectType == 1)
        }
    }

    /**
     * After each call, connectType matches the option view that is shown as selected.
     */
    private fun updateState(isVideo: Boolean) {
        if (isVideo) {
            connectType = 1
            requireView().findViewById<RingVideoPartyConnectTypeView>(R.id.videoType).isSelected = true
            requireView().findViewById<RingVideoPartyConnectTypeView>(R.id.voiceType).isSelected = false
            return
        }
        connectType = 2
        requireView().findViewById<RingVideoPartyConnectTypeView>(R.id.videoType).isSelected = false
        requireView().findViewById<RingVideoPartyConnectTypeView>(R.id.voiceType).isSelected = true
    }

    /**
     * Null until the host calls setActionCallBack.
     */
    private var mActionCallBack: IRingVideoPartyConnectTypeActionCallback? = null

    fun setActionCallBack(callback: IRingVideoPartyConnectTypeActionCallback?) {
        mActionCallBack = callback
    }

    interface IRingVideoPartyConnectTypeActionCallback {
        /**
         * 切换连接类型
         *
         */
        fun toggleConnectionType(isVideo: Boolean)
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun windowMode(): Int {
        return 1
    }

    private var animationRes: Int = -1
    override fun windowAnimation(): Int {
        // Non-positive ids, including the initial -1, fall back to dialog_translate_animation.
        return if (animationRes > 0) animationRes else R.style.dialog_translate_animation
    }

    fun updateWindowAnimations(animationRes: Int) {
        this.animationRes = animationRes
        // Takes effect at once on a dialog that already exists; otherwise only the stored id
        // remains, and windowAnimation returns it later.
        dialog?.window?.setWindowAnimations(animationRes)
    }

    companion object {
        fun newInstance(): RingVideoPartyConnectTypeDialog {
            return RingVideoPartyConnectTypeDialog()
        }
    }
}
