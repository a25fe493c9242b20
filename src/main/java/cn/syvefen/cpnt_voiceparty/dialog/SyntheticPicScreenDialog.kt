/*
 * Shows a full-screen dialog that announces a finished picture card: it plays a remote Lottie
 * animation, fades in the button, the expiry text and the card image, and loads their pictures
 * through Glide custom targets. All view data comes from the ScreenPicCompletedModel given to the
 * constructor, and it is applied in show() rather than in the empty initView. Tapping the button
 * dismisses the dialog and opens an H5 shop page, adding the model's ruleId when there is one.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.animation.AlphaAnimation

import androidx.fragment.app.FragmentManager

import cn.daldedex.android.utils.MateActivityUtil
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ScreenPicCompletedModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpSyntheticContractsDialogBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.singleClick

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp

class SyntheticPicScreenDialog(
    var dataBus: DataBus?,
    var screenPicCompletedModel: ScreenPicCompletedModel
) : BaseBindingDialogFragment<CVpSyntheticContractsDialogBinding>() {
    companion object {
        /**
         * The arguments Bundle stays empty, and the model and data bus are held only as
         * constructor properties.
         */
        fun newInstance(
            dataBus: DataBus?,
            screenPicCompletedModel: ScreenPicCompletedModel
        ) = SyntheticPicScreenDialog(dataBus, screenPicCompletedModel).apply {
            arguments = Bundle()
        }
    }

    override fun initView() {
    }
    private fun refreshData(model: ScreenPicCompletedModel?) {
        // Stops before any binding access, animation or image load when the hosting activity is
        // already finished.
        if(MateActivityUtil.isActivityFinished(context)) return
        binding.lottieImage.apply {
            setAnimationFromUrl("https://img.cdn.example/app-source-prod/app-1/19/lottie_cp_painted_screen_complete.zip")
            // With a repeatCount of 1, the Lottie animation runs once and then repeats once.
            repeatCount = 1
            playAnimation()
        }
        // One animation instance runs on three views and fades each from transparent to opaque
        // over 400 ms; fillAfter keeps them opaque after it ends.
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 400
        animation.fillAfter = true
        binding.lookBtn.startAnimation(animation)
        binding.expireTime.startAnimation(animation)
        binding.imageContent.startAnimation(animation)
        GlideApp.with(binding.lookBtn).load("https://img.cdn.example/app-source-prod/app-1/19/icon_cp_receive_gift_card_button.png")
            .into(object : CustomTarget<Drawable>() {
                // A CustomTarget is used so the downloaded image becomes the button's background
                // instead of image content; the empty onLoadCleared leaves the last background in
                // place.
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.lookBtn.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        GlideApp.with(binding.expireTime).load("https://img.cdn.example/app-source-prod/app-1/19/icon_cp_painted_screen_bg.png")
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.expireTime.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        // Taps closer than 500 ms apart are ignored. For a ruleId of "r9", the URL ends in
        // "fullScreen=true&ruleId=r9"; a null or empty ruleId leaves it unchanged. The dialog is
        // dismissed before the page opens.
        binding.lookBtn.singleClick(500L) {
            var url =
                Const.BASE_H5_URL + "account-v3/#/gift-screen-shop?viewport=cover&fullScreen=true"
            if( !model?.ruleId.isNullOrEmpty()){
                url += "&ruleId="+model?.ruleId
            }
            dismiss()
            ChatRoomRouter.openH5Router(url)
        }
        binding.expireTime.text = model?.expireTimeDesc
        // The rounded background is cleared here and set again only when the card image loads, so
        // a failed load shows neither image nor frame.
        binding.imageContent.background=null
        GlideApp.with(binding.imageContent).load(model?.cardUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.imageContent.setImageDrawable(resource)
                    binding.imageContent.setBackgroundResource(R.drawable.bg_white_corner_8)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        binding.closeBtn.singleClick(500L) {
            dismiss()
        }

    }

    /**
     * Width and height both match the screen, so the dialog covers the whole display.
     */
    override fun getDialogHeight(): Int {
        return MateScreenUtil.getScreenHeight()
    }

    override fun getDialogWidth(): Int {
        return MateScreenUtil.getScreenWidth()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Runs after super.show, so each call to show applies the model again and restarts the
        // animations.
        refreshData(screenPicCompletedModel)
    }
}
