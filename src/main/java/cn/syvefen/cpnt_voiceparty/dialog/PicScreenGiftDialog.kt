/*
 * Displays a full-screen card for a received screen gift. It shows fixed background and button
 * images, the gift image cropped into a white-bordered circle, and text taken from a
 * ScreenCardPushModel. The model comes in through the constructor or the public property, and
 * initView hands it to refreshData. refreshData stores the model, stops early if the activity is
 * finished, and otherwise binds the views and two click handlers. The button opens an H5 page and
 * dismisses; the close view only dismisses. Both handlers accept at most one tap per 500 ms.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import cn.daldedex.android.utils.MateActivityUtil
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.cpnt_voiceparty.bean.ScreenCardPushModel
import cn.syvefen.cpnt_voiceparty.databinding.CVpPicScreenGiftDialogBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp
import com.quarolor.ringglide.transform.GlideCircleTransform

/**
 * 图片霸屏礼物弹窗
 */
class PicScreenGiftDialog(dataBus: DataBus? = null, screenCardPushModel: ScreenCardPushModel? = null) : BaseBindingDialogFragment<CVpPicScreenGiftDialogBinding>() {

    /**
     * Public and mutable; refreshData overwrites it with whatever model it receives.
     */
    var screenCardPushModel: ScreenCardPushModel? = screenCardPushModel

    companion object {
        fun newInstance(dataBus: DataBus?, screenCardPushModel: ScreenCardPushModel): PicScreenGiftDialog {
            val args = Bundle()
            val fragment = PicScreenGiftDialog(dataBus,screenCardPushModel)
            fragment.arguments = args
            return fragment
        }
    }

    private fun refreshData(screenCardPushModel: ScreenCardPushModel?) {
        this.screenCardPushModel = screenCardPushModel
        // With a finished activity, no image, text or listener is bound.
        if (MateActivityUtil.isActivityFinished(activity)){
            return
        }
        GlideApp.with(binding.bg).load("https://cdn.example/app-source-prod/app-1/19/icon_cp_receive_gift_card_bg.png").into(binding.bg)
        // Loaded into a CustomTarget so the image becomes the view's background rather than its
        // content; onLoadCleared leaves that background in place.
        GlideApp.with(binding.giftProgress).load("https://cdn.example/app-source-prod/app-1/19/icon_cp_receive_gift_card_button.png").into(object: CustomTarget<Drawable>(){
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.giftProgress .background = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        GlideApp.with(binding.giftImage)
                .load(screenCardPushModel?.imageUrl)
                .transform(MultiTransformation(CenterCrop(), GlideCircleTransform(context, 2, Color.WHITE)))
                .into(binding.giftImage)
        // For example, identityName "Rose" and count 3 give "Rose*3"; null fields print as "null".
        binding.giftName.text = "${screenCardPushModel?.identityName}*${screenCardPushModel?.count}"
        // A null content yields the text "null" through toString.
        binding.giftPrice .text = screenCardPushModel?.content.toString()
        binding.giftSource.text = "来自 ${screenCardPushModel?.targetName}"
        binding.giftProgress.setOnClickListener {
            // The stored time is per view, so the button and close view throttle separately; a tap
            // within 500 ms of the last accepted one is ignored.
            if (System.currentTimeMillis() - binding.giftProgress.getLastClickTime() > 500) {
                binding.giftProgress.setLastClickTime(System.currentTimeMillis())
                var url = "${Const.BASE_H5_URL}account-v3/#/gift-screen-shop/details?viewport=cover&fullScreen=true"
                // A ruleId of "7" appends "&ruleId=7"; a null or empty ruleId leaves the URL
                // unchanged.
                if(!screenCardPushModel?.ruleId.isNullOrEmpty()){
                    url = "$url&ruleId=${screenCardPushModel?.ruleId}"
                }
                ChatRoomRouter.openH5Router(url)
                dismiss()
            }
        }


        binding.dismiss.setOnClickListener {
            if (System.currentTimeMillis() - binding.dismiss.getLastClickTime() > 500) {
                binding.dismiss.setLastClickTime(System.currentTimeMillis())
                dismiss()
            }
        }
    }

    /**
     * Height and width both come from MateScreenUtil, so the dialog covers the whole screen.
     */
    override fun getDialogHeight(): Int = MateScreenUtil.getScreenHeight()

    override fun getDialogWidth(): Int = MateScreenUtil.getScreenWidth()

    override fun initView() {
        // Runs once the views exist, binding whichever model the property holds at that moment.
        refreshData(screenCardPushModel)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Binding runs in initView, once the dialog fragment is attached and its views exist.
    }
}
