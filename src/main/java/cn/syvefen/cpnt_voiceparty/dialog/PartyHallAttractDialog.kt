/*
 * Shows a fixed-size guide dialog with two buttons over Lottie animations. It records an exposure
 * event on show and a click event on either button. The caller registers a callback through
 * setActionCallBack before the user taps: tvLevel passes true to it and tvLook passes false, and
 * both taps dismiss the dialog. initView picks the background animation and the finger's bottom
 * margin by whether an A/B value is non-empty, then starts the finger animation 3.5 seconds later.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Checkable

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.ABConsts
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.databinding.CVpPartyHallAttactDialogBinding
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil

/**
 * 派对大厅引导弹窗
 */
class PartyHallAttractDialog : BaseBindingDialogFragment<CVpPartyHallAttactDialogBinding>() {

    /**
     * Set only through setActionCallBack; while it is null, taps still track and dismiss but
     * report nothing.
     */
    private var callback: ((isCreate: Boolean) -> Unit)? = null

    companion object {
        const val IS_DIALOG_HAD_SHOW = "isDialogHadShow"
        fun newInstance(): PartyHallAttractDialog {
            return PartyHallAttractDialog()
        }
    }

    override fun getDialogHeight(): Int {
        // Converts 360 dp to pixels with the system display metrics, so at density 3.0 the height
        // is 1080 px; toInt drops any fraction.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360f, Resources.getSystem().displayMetrics).toInt()
    }

    override fun getDialogWidth(): Int {
        // Same conversion for 295 dp, which gives 885 px at density 3.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 295f, Resources.getSystem().displayMetrics).toInt()
    }

    override fun initView() {
        // 800ms 内的重复点击忽略
        binding.tvLook.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The last tap time is stored on the view itself. A tap passes if more than 800 ms
            // have gone by, or whenever the view implements Checkable. For example, taps at 1000
            // ms and 1700 ms: the second is dropped because 700 ≤ 800.
            if (currentTimeMillis - binding.tvLook.getLastClickTime() > 800 || binding.tvLook is Checkable) {
                binding.tvLook.setLastClickTime(currentTimeMillis)
                ChatRoomEventUtil.trackClickGroupChatDetail_MainHall_Popup(DataCenter.getUserId().toString())
                dismiss()
                // Here the callback runs after dismiss, while tvLevel's runs before it.
                callback?.invoke(false)
            }
        }
        binding.tvLevel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.tvLevel.getLastClickTime() > 800 || binding.tvLevel is Checkable) {
                binding.tvLevel.setLastClickTime(currentTimeMillis)
                ChatRoomEventUtil.trackClickGroupChatDetail_MainHall_Popup(DataCenter.getUserId().toString())
                callback?.invoke(true)
                dismiss()
            }
        }

        // Each resource is looked up by group, subtype and source id; a null result makes the
        // null-safe sourceUrl hand null to the Lottie view.
        val lottieUrl_label = RingResourcesManager.dynamic()
            .setGroupId("19")
            .setSubTypeId("156")
            .setSourceId("11350").get()
        val lottieUrl_other = RingResourcesManager.dynamic()
            .setGroupId("19")
            .setSubTypeId("156")
            .setSourceId("11346").get()

        val lottieFinger = RingResourcesManager.dynamic()
            .setGroupId("19")
            .setSubTypeId("156")
            .setSourceId("11331").get()

        // Switches together the background animation and the finger's bottom margin: 20 dp when
        // the A/B value is set, 53 dp otherwise.
        if (isPlanet5point1()) {
            binding.lottieBg.setAnimationFromUrl(lottieUrl_label?.sourceUrl)
            val margin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
            (binding.fingerLottie.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                margin
        } else {
            binding.lottieBg.setAnimationFromUrl(lottieUrl_other?.sourceUrl)
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53f, Resources.getSystem().displayMetrics).toInt()
            (binding.fingerLottie.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                margin
        }
        binding.lottieBg.playAnimation()

        // Posted to the view's queue, so the finger animation starts 3500 ms after initView rather
        // than with the background.
        binding.fingerLottie.postDelayed({
            binding.fingerLottie.setAnimationFromUrl(lottieFinger?.sourceUrl)
            binding.fingerLottie.playAnimation()
        }, 3500)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Every show call records the exposure before the fragment transaction is handed to the
        // superclass.
        ChatRoomEventUtil.trackExpoGroupChatDetail_MainHall_Popup(DataCenter.getUserId().toString())
        super.show(manager, tag)
    }

    private fun isPlanet5point1(): Boolean {
        // True only when the A/B key returns a non-empty string; the "" default makes a missing
        // key count as false.
        return !TextUtils.isEmpty(ABConsts.getStringValue("211221", ""))
    }

    fun setActionCallBack(callback: ((isCreate: Boolean) -> Unit)? = null) {
        this.callback = callback
    }
}
