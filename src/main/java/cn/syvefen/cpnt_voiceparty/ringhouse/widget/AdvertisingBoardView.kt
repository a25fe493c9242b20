/*
 * Shows an ad banner whose image comes from the bound model's goods info, and forwards close and
 * banner taps to a settable AdBoardCallback. The banner tap passes the model stored by the last
 * non-null bindUI call. The click handlers are set in onFinishInflate, which Android calls after
 * XML inflation.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.cpnt_voiceparty.databinding.CVpViewAdvertisingBoardBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.data.AdvertisingBoardModel
import cn.syvefen.cpnt_voiceparty.util.singleClick

import com.quarolor.ringglide.extension.GlideApp

class AdvertisingBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CVpViewAdvertisingBoardBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var callback: AdBoardCallback? = null
    var model: AdvertisingBoardModel? = null

    /**
     * A null model is ignored, so the previous model and image stay. Otherwise the model is stored
     * for the banner tap and its bannerUrl is loaded into the image with Glide.
     */
    fun bindUI(model: AdvertisingBoardModel?) {
        model?.let {
            this.model = it
            GlideApp.with(binding.ivProduction).load(it.goodsInfo?.bannerUrl).into(binding.ivProduction)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.rlClose.singleClick {
            callback?.onClickClose()
        }
        // This is null if bindUI never got a non-null model.
        binding.ivProduction.singleClick {
            callback?.onClickProduction(model)
        }
    }
}
