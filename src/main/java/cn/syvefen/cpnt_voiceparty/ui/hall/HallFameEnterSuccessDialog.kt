/*
 * Shows a dimmed entry-success dialog whose title and two award sections are filled from a string
 * map. newInstance stores the map in dataMap, and initView reads it: a non-blank title replaces
 * the layout's title text, and a non-blank awards value is parsed as a JSON array of
 * HallFameAwardBean items.
 */
package cn.syvefen.cpnt_voiceparty.ui.hall

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_voiceparty.bean.HallFameAwardBean
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogHallFameSuccessBinding
import cn.syvefen.imlib.utils.GsonUtils
import com.bumptech.glide.Glide

/**
 * desc: 入驻成功的dialog
 */
@Suppress("UNREACHABLE_CODE")
class HallFameEnterSuccessDialog : BaseBindingDialogFragment<CVpDialogHallFameSuccessBinding>() {

    companion object {
        fun newInstance(extMap: Map<String, String>?): HallFameEnterSuccessDialog {
            return HallFameEnterSuccessDialog().apply {
                dataMap = extMap
            }
        }
    }

    private var dataMap: Map<String, String>? = null
    override fun initView() {
        dataMap?.let { extMap ->
            extMap["title"]?.takeUnless { it.isBlank() }?.let { title ->
                binding.tvTitle.text = title
            }

            // The first parsed award fills the medal section and the second fills the id-card
            // section; with a single award only the medal is filled, and any awards after the
            // second are ignored.
            extMap["awards"]?.takeUnless { it.isBlank() }?.let { awards ->
                val awardsList = GsonUtils.jsonToArrayEntity(awards, HallFameAwardBean::class.java)
                if (awardsList.isNotEmpty()) {
                    var hallFameAwardBean = awardsList[0]
                    binding.tvMedalTitle.text = hallFameAwardBean.itemName
                    binding.tvMedalDesc.text = hallFameAwardBean.itemDesc
                    Glide.with(binding.imgMedal)
                        .load(hallFameAwardBean.itemUrl)
                        .into(binding.imgMedal)
                }
                if (awardsList.size > 1) {
                    var hallFameAwardBean = awardsList[1]
                    binding.tvIdcardTitle.text = hallFameAwardBean.itemName
                    binding.tvIdcardDesc.text = hallFameAwardBean.itemDesc
                    Glide.with(binding.imgIdCard)
                        .load(hallFameAwardBean.itemUrl)
                        .into(binding.imgIdCard)
                }
            }

            // The dismiss listener is attached inside the dataMap block, so it depends on
            // newInstance having received a non-null map.
            binding.tvConfirmInvite.setOnClickListener {
                dismiss()
            }
        }


    }

    override fun dimAmount(): Float = 0.6f

}
