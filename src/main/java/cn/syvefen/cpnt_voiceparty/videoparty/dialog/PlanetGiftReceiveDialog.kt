/*
 * Shows a full-screen dialog for a gift that has been received. newInstance stores a GiftBean in
 * the arguments as a Serializable. initView reads it back, loads its popUpPicUrl into the image,
 * shows popUpDesc as the title, and closes the dialog on a confirm tap.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.dialog

import android.os.Bundle
import android.view.WindowManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_voiceparty.databinding.CVpPlanetNightGiftReceiveDialogBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftBean
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.quarolor.ringglide.extension.GlideApp

class PlanetGiftReceiveDialog : BaseBindingDialogFragment<CVpPlanetNightGiftReceiveDialogBinding>() {

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    private var giftBean: GiftBean? = null
    override fun initView() {
        // When the hosting activity has finished, no field is read and no view is bound, so the
        // dialog stays blank.
        if(GlideUtils.isActivityFinished(context)){
            return
        }
        giftBean = arguments?.getSerializable(GIFT_BEAN) as GiftBean
        GlideApp.with(binding.giftImage)
            .load(giftBean?.popUpPicUrl)
            .into(binding.giftImage)
        binding.btnSure.singleClick {
            dismiss()
        }
        binding.titleCongratulation.text = giftBean?.popUpDesc

    }


    companion object {
        private const val GIFT_BEAN = "GIFT_BEAN"

        /**
         * giftBean may be null and is stored under GIFT_BEAN, the key initView reads back.
         */
        fun newInstance(giftBean: GiftBean?): PlanetGiftReceiveDialog {
            val f = PlanetGiftReceiveDialog()
            val args = Bundle()
            args.putSerializable(GIFT_BEAN, giftBean)
            f.arguments = args
            return f
        }
    }
}
