/*
 * Full-screen dialog asking whether to spend coins on a gift, with optional custom wording.
 * newInstance packs the price, a tip and an optional string map into the arguments. initView
 * unpacks them, builds the title span in tvContent, and fills in the subtitle and button labels.
 * If the map yields no title, a default sentence with a coin icon and the price is shown. Confirm
 * only invokes callBack, while cancel and the mask dismiss the dialog, each throttled to 500ms.
 */
package cn.syvefen.android.component.chat.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtDialogConfirmBuyLayoutBinding
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp

class ConfirmBuyDialog : BaseBindingDialogFragment<CCtDialogConfirmBuyLayoutBinding>() {

    /**
     * Whole coins shown in the default title. The Double price is truncated, so 12.9 becomes 12.
     */
    private var price: Int = 0
    private var tipContent: String = ""
    /**
     * Invoked on confirm. The dialog does not dismiss itself, so the callback decides what happens
     * next.
     */
    var callBack: (() -> Unit)? = null

    companion object {
        private const val PARAMS_PRICE = "price"
        private const val PARAMS_TIPCONTENT = "tip_content"
        private const val PARAMS_ALERT_CONFIG = "params_alert_config"

        fun newInstance(
            price: Double?,
            tipContent: String?,
            alertConfigMapper: HashMap<String, String>?
        ) = ConfirmBuyDialog().apply {
            arguments = Bundle().apply {
                // A null price falls back to 0.0 and a null tip to an empty string, so initView
                // always reads concrete values.
                putDouble(PARAMS_PRICE, price ?: 0.0)
                putString(PARAMS_TIPCONTENT, tipContent ?: "")
                putSerializable(PARAMS_ALERT_CONFIG, alertConfigMapper)
            }
        }
    }

    override fun initView() {
        this.price = arguments?.getDouble(PARAMS_PRICE)?.toInt() ?: 0
        this.tipContent = arguments?.getString(PARAMS_TIPCONTENT) ?: ""

        var titleContent = ""
        val spanContent = SpanUtils.with(binding.tvContent)
        // A missing map makes the cast throw. The catch swallows this, so the defaults below
        // apply.
        try {
            val alertConfigMapper = (arguments?.getSerializable(PARAMS_ALERT_CONFIG)
                    as HashMap<String, String>)
            if (alertConfigMapper.containsKey("title")) {
                titleContent += alertConfigMapper["title"]
            }

            if (alertConfigMapper.containsKey("attachmentIndex")) {
                if (alertConfigMapper.containsKey("attachmentUrl")) {
                    // The bitmap arrives asynchronously, so the title span is built in the
                    // callback rather than here.
                    GlideApp.with(binding.root.context)
                        .asBitmap()
                        .load(alertConfigMapper["attachmentUrl"])
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val index = (alertConfigMapper["attachmentIndex"] as String).toInt()
                                // attachmentIndex splits the title around the image. With title
                                // "ABCDE" and index 2, the span is "AB", then the image, then
                                // "CDE". An index past the end shows the title without the image.
                                if (index <= titleContent.length) {
                                    spanContent.append(titleContent.substring(0, index))
                                        .appendImage(resource)
                                        .append(titleContent.substring(index, titleContent.length))
                                        .create()
                                } else {
                                    spanContent.append(titleContent).create()
                                }
                            }
                        })
                }

            } else {
                spanContent.append(titleContent).create()
            }

            if (alertConfigMapper.containsKey("subTitle")) {
                binding.tvTipContent.letVisible()
                binding.tvTipContent.text = alertConfigMapper["subTitle"]
            }

            if (alertConfigMapper.containsKey("leftButtonTitle")) {
                binding.tvCancel.text = alertConfigMapper["leftButtonTitle"]
            }

            if (alertConfigMapper.containsKey("rightButtonTitle")) {
                binding.tvConfirm.text = alertConfigMapper["rightButtonTitle"]
            }
        } catch (ignored: Exception) {
        }
        // An empty titleContent means the map supplied no title, so the default spend prompt with
        // the coin icon is used. For example, price 30 reads 是否花费[coin]30，立即赠送？.
        if (TextUtils.isEmpty(titleContent)) {
            spanContent.append("是否花费")
                .appendImage(R.drawable.icon_coin)
                .append("$price，立即赠送？")
                .create()
        }
        // An explicit tip overrides a subTitle from the map, because it is set afterwards.
        if (!TextUtils.isEmpty(tipContent)) {
            binding.tvTipContent.text = tipContent
            binding.tvTipContent.letVisible()
        }
        binding.tvCancel.singleClick(500L) {
            dismiss()
        }
        binding.mask.singleClick(500L) {
            dismiss()
        }
        binding.tvConfirm.singleClick(500L) {
            callBack?.invoke()
        }
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

}
