/*
 * Shows a full-screen dialog that asks the user to open a gift box, and hands the result to
 * PlanetGiftReceiveDialog. newInstance puts the box id and the image URL into the arguments.
 * initView copies them into companion-level fields, loads the box image, and wires the close and
 * open buttons. Opening calls GiftActivityApi.openGift with the current room id and the box id. A
 * success with data shows the receive dialog and then dismisses this one; a success without data
 * only dismisses.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.databinding.CVpPlanetNightGiftDialogBinding
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.bean.GrabBoxBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.quarolor.ringglide.extension.GlideApp
import com.talnodor.rxretrofit.HttpSubscriber

class PlanetNightOpenGiftDialog : BaseBindingDialogFragment<CVpPlanetNightGiftDialogBinding>() {

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    companion object {
        private const val BOX_ID = "BOX_ID"
        private const val BOX_URL = "BOX_URL"
        /**
         * Lives in the companion object, so every instance shares this value and each initView
         * overwrites it; it is also public, so other code can read the id of the box last shown.
         */
        var mBoxId = ""
        private var mBoxUrl = ""
        fun newInstance(
            boxId: String?,
            boxUrl: String?
        ): PlanetNightOpenGiftDialog {
            val f = PlanetNightOpenGiftDialog()
            val args = Bundle()
            args.putString(BOX_ID, boxId)
            args.putString(BOX_URL, boxUrl)
            f.arguments = args
            return f
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        if(GlideUtils.isActivityFinished(context)){
            return
        }

        // Null arguments or a missing key both give an empty string.
        mBoxId = arguments?.getString(BOX_ID, "") ?: ""
        mBoxUrl = arguments?.getString(BOX_URL, "") ?: ""

        binding.btnOpenGift.singleClick {
            // The room id comes from the driver, which may be null. autoBindLifecycle ties the
            // request to this dialog.
            GiftActivityApi.openGift(RingVideoPartyDriver.getInstance()?.getRoomId(), mBoxId)
                .autoBindLifecycle(this)
                .subscribeWith(object : HttpSubscriber<GrabBoxBean>() {
                    // On error the server message is shown as a toast and the dialog stays open,
                    // so the user can tap again.
                    override fun error(errorCode: Int, msg: String?) {
                        MateToast.showToast(msg)
                    }

                    override fun success(bean: GrabBoxBean?) {
                        // The toast appears only when code is 530 and desc is non-empty; for
                        // example, code 530 with a desc shows the toast and then still goes on to
                        // the data check below.
                        if (!(bean?.desc.isNullOrEmpty()) && bean?.code == 530) {
                            MateToast.showToast(bean.desc)
                        }
                        // Without gift data there is nothing to show in the receive dialog, so
                        // this one just closes.
                        if (bean?.data == null) {
                            dismiss()
                            return
                        }
                        // The receive dialog is shown through the activity's fragment manager
                        // before this dialog dismisses.
                        PlanetGiftReceiveDialog.newInstance(bean.data)
                            .show(activity?.supportFragmentManager)
                        dismiss()
                    }
                })
        }
        GlideApp.with(binding.giftImage)
            .load(mBoxUrl)
            .into(binding.giftImage)
        binding.giftBg.letVisible()
        binding.close.singleClick {
            dismiss()
        }
    }
}
