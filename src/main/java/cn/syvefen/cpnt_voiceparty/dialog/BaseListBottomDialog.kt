/*
 * Abstract bottom sheet that shows a vertical list of string labels above a cancel button.
 * Subclasses fill the shared adapter with strings and handle clicks on each row's label. The sheet
 * spans the full width and wraps its height to the content.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpBaseListBottomDialogBinding
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract  class BaseListBottomDialog : BaseBottomSheetBindingDialog<CVpBaseListBottomDialogBinding>() {

    /**
     * Built on first use, so subclasses can add data or listeners before or after initView and
     * still share one instance.
     */
    val adapter: BaseQuickAdapter<String, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_vp_bottom_dialog_list_item_layout) {
            protected override fun convert(holder: BaseViewHolder, item: String) {
                (holder.getView<View>(R.id.tvLabel) as TextView).text = item
            }
        }
    }
    override fun initView() {
        binding!!.rvList.layoutManager = LinearLayoutManager(requireContext())
        // Registers the label as a child click view, so clicks on it reach the adapter's child
        // click listener, not its item click listener.
        adapter.addChildClickViewIds(R.id.tvLabel)
        binding!!.rvList.adapter = adapter
        val tvCancel = binding!!.tvCancel
        tvCancel.setOnClickListener(View.OnClickListener {
            val current = System.currentTimeMillis()
            // Debounce: a click counts only if more than 800 ms passed since the last accepted
            // one; for example, clicks at 1000 and 1500 give 500, so the second is ignored. A
            // Checkable view is never debounced.
            if (current - tvCancel.lastClickTime > 800 || tvCancel is Checkable) {
                tvCancel.lastClickTime = current
                dismiss()
            }
        })
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
