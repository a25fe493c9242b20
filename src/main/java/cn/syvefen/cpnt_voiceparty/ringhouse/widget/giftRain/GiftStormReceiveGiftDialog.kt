/*
 * Shows what a gift storm gave the user. The dialog reads a GiftStormBenefit from its arguments
 * and either lists the prizes in a three-column grid or switches to a failure layout. Create it
 * with newInstance so the benefit is in the arguments before initViews runs. onCreateDialog makes
 * the dialog non-cancelable, and initViews turns cancelling back on only when there are no prizes.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpGiftReceiveDialogBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftBean
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftStormBenefit
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

class GiftStormReceiveGiftDialog : BaseDialogFragment() {

    /**
     * Lazy, so it is created on first use in initViews and the same instance is reused, with its
     * data replaced by setNewInstance.
     */
    private val mAdapter: GiftAdapter by lazy {
        GiftAdapter()
    }

    private lateinit var binding: CVpGiftReceiveDialogBinding
    override fun getLayoutId(): Int {
        return R.layout.c_vp_gift_receive_dialog
    }

    override fun initViews(view: View?) {
        // A null view returns here, leaving binding unset and none of the setup below applied.
        binding = CVpGiftReceiveDialogBinding.bind(view ?: return)
        binding.btnReceive.singleClick {
            dismiss()
        }

        val giftList = binding.giftList
        giftList.layoutManager = GridLayoutManager(giftList.context, 3)
        giftList.adapter = mAdapter
        giftList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.layoutManager?.getPosition(view) ?: 0
                // Positions 0 to 2 are the first row of the 3-span grid, so only that row gets a
                // 12dp top gap, while every cell gets 6dp below.
                if (position == 0 || position == 1 || position == 2) {
                    outRect.top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
                }
                outRect.bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
            }
        })

        val data = arguments?.getParcelable<GiftStormBenefit>(DATA)
        val prizeList = data?.prizeList
        // A missing benefit and an empty prize list both show the failure state: the prize views
        // become invisible but keep their space.
        if (data == null || prizeList.isNullOrEmpty()) {
            letInvisible(binding.textDesc)
            letInvisible(binding.btnReceive)
            letInvisible(binding.giftList)
            letVisible(binding.failIcon)
            letVisible(binding.failText)
            binding.titleText.text = "很遗憾"
            // Only this path lets back or an outside tap close the dialog, because onCreateDialog
            // disabled both.
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
        } else {
            letGone(binding.failIcon)
            letGone(binding.failText)
            letVisible(binding.textDesc)
            letVisible(binding.btnReceive)
            letVisible(binding.giftList)
            binding.textDesc.text = "领取的礼物/守护将会发放至你的【礼物-背包】，坐骑和其他装扮将会发放至【个人装扮】"
            binding.btnReceive.text = "确认"
            val pre = getTitlePre(data.grade)
            // Grades 1 to 5 get a graded title, for example grade 3 gives the grade-3 storm title;
            // any other grade gives the generic title.
            val title = if (TextUtils.isEmpty(pre)) "恭喜你开出了" else "$pre" + "级风暴开出了"
            binding.titleText.text = title
            mAdapter.setNewInstance(prizeList)
            // Winners stay non-cancelable, so btnReceive is the only way to close the dialog.
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            this.setCancelable(false)
            this.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Maps grades 1 to 5 to a numeral character and returns null for any other grade; initViews
     * treats null as no prefix.
     */
    private fun getTitlePre(grade: Int): String? {
        return when (grade) {
            1 -> "一"
            2 -> "二"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            else -> null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class GiftAdapter : BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.c_vp_gift_item) {
        /**
         * Cell width in pixels: 295dp minus 12dp and two 14dp insets, each rounded separately,
         * then split three ways. At density 2.0 that is (590 - 24 - 28 - 28) / 3 = 170.
         */
        val width: Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 295f, Resources.getSystem().displayMetrics).toInt() -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt() -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt() -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt()) / 3

        /**
         * Sets each new item view to that width, replacing the width from the item layout.
         */
        override fun createBaseViewHolder(view: View): BaseViewHolder {
            return super.createBaseViewHolder(view).apply {
                itemView.layoutParams.width = width
            }
        }

        override fun convert(holder: BaseViewHolder, item: GiftBean) {
            GlideApp.with(holder.itemView).load(item.popUpPicUrl).into(holder.getView<ImageView>(R.id.gift_icon))
            holder.setText(R.id.gift_name, item.prizeName + "x" + item.amount)
            holder.setText(R.id.gift_price, item.measurePrice.toString() + "Ring币")
        }

    }

    companion object {
        private const val DATA = "data"
        /**
         * The benefit is stored even when null; initViews then shows the failure state.
         */
        fun newInstance(data: GiftStormBenefit?): GiftStormReceiveGiftDialog {
            val fragment = GiftStormReceiveGiftDialog()
            val bundle = Bundle()
            bundle.putParcelable(DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
