/*
 * Asks the user to confirm starting a gift storm for one gift. The dialog shows the image and name
 * from the GiftInfo in its arguments, and on confirm it calls startGiftRain with the gift's
 * itemIdentity. Success and error both dismiss the dialog and then call the listener set through
 * tipsDialogDismissListener. The close button only dismisses, without calling the listener.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogGiftStormTipsBinding
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast

import com.quarolor.ringglide.extension.GlideApp
import com.syvefen.ringgift.bean.GiftInfo
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class GiftStormTipsDialog : BaseKotlinDialogFragment() {

    companion object {
        const val DATA = "data"
        fun newInstance(giftInfo: GiftInfo?): GiftStormTipsDialog {
            val fragment = GiftStormTipsDialog()
            val bundle = Bundle()
            bundle.putSerializable(DATA, giftInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: CVpDialogGiftStormTipsBinding

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_gift_storm_tips
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        binding = CVpDialogGiftStormTipsBinding.bind(mRootView)
        // A missing argument, or one that is not a GiftInfo, gives null; the image then loads a
        // null URL and the title uses the default text.
        val giftInfo = arguments?.getSerializable(DATA) as? GiftInfo
        GlideApp.with(binding.lottieImg).load(giftInfo?.commodityUrl).into(binding.lottieImg)
        binding.tvTitle.text = giftInfo?.commodityName ?: "礼物风暴"
        binding.tvSure.singleClick(500) {
            GiftActivityApi.startGiftRain(giftInfo?.itemIdentity)
                .autoBindLifecycle(activity)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        // The error message is toasted only when it is non-empty, and the dialog
                        // still dismisses and notifies as it does on success.
                        if (!TextUtils.isEmpty(error)) {
                            MateToast.showToast(error)
                        }
                        this@GiftStormTipsDialog.dismiss()
                        listener?.invoke()
                    }
                    override fun onNext(t: Any?) {
                        this@GiftStormTipsDialog.dismiss()
                        listener?.invoke()
                    }
                }))
        }
        binding.imgClose.singleClick(500) { dismiss() }
    }

    /**
     * Called once startGiftRain succeeds or fails; while it is null, nothing is notified.
     */
    internal var listener: (() -> Unit)? = null

    fun tipsDialogDismissListener(listener: () -> Unit) {
        this.listener = listener
    }


    override fun windowAnimation(): Int = R.style.dialog_animation

    override fun dimAmount(): Float {
        return 0.6f
    }

}
