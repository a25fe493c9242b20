/*
 * Shows a centered, wrap-sized success popup for grabbing a wedding candy that dims the background
 * and closes on an outside touch. A caller creates it with newInstance and passes a string map
 * through setDataMap before the view is built. initView then reads the optional "iconUrl" and
 * "successMsg" entries to fill the gift image and the subtitle. Both the confirm button and the
 * close icon only dismiss the popup.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.view.Gravity
import android.view.ViewGroup

import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogGrabWeddingCandySuccessBinding
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.bumptech.glide.Glide

import java.util.HashMap

class HeartBeatGrabWeddingCandySuccessDialog : BaseVmDialogFragment<CVpDialogGrabWeddingCandySuccessBinding, BaseViewModel>() {
    private var callback: (() -> Unit)? = null
    /**
     * Read once in initView; when a key is absent from the map, the matching view keeps its layout
     * default.
     */
    private var dataMap: HashMap<String, String>? = null

    override fun getDialogHeight(): Int =
            ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth(): Int =
            ViewGroup.LayoutParams.WRAP_CONTENT

    override fun canceledOnTouchOutside(): Boolean = true

    override fun dimAmount(): Float = 0.6f

    override fun gravity(): Int = Gravity.CENTER

    companion object {
        fun newInstance(): HeartBeatGrabWeddingCandySuccessDialog {
            val dialog = HeartBeatGrabWeddingCandySuccessDialog()
            return dialog
        }
    }

    fun setDataMap(dataMap: HashMap<String, String>?) {
        this.dataMap = dataMap
    }

    fun setStartCallBack(callback: (() -> Unit)?) {
        this.callback = callback
    }

    override fun initView() {
        binding.tvConfirm.singleClick {
            dismiss()
        }
        binding.ivClose.singleClick {
            dismiss()
        }
        dataMap?.let { map ->
            val icon = map["iconUrl"]
            // Glide is not started when the image view's context reports a finished activity.
            if (null != icon) {
                if (GlideUtils.isActivityFinished(binding.imgGift.context)) {
                    return@let
                }
                Glide.with(binding.imgGift).load(icon).into(binding.imgGift)
            }

            val msg = map["successMsg"]
            if (null != msg) {
                // The message is styled by CommonUtil.getTagSpannable, which is given the colour
                // "#25d4d0".
                binding.tvSubTitle.text = CommonUtil.getTagSpannable(msg, "#25d4d0")
            }
        }
    }

}
