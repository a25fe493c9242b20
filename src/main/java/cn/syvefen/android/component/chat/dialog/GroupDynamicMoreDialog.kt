/*
 * Shows a bottom sheet of group party cards in a two-column grid, with a footer text under the
 * last card. newInstance stores the list in a field, and initViews binds the layout, hooks the
 * close button, builds the footer, hands the list to the adapter and sets up the RecyclerView. The
 * inner adapter binds each card into a GroupChatRoomView and tells that view when its row is
 * recycled.
 */
package cn.syvefen.android.component.chat.dialog

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.syvefen.android.component.cg.view.GroupChatRoomView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtDialogGroupDynamicMoreBinding
import cn.syvefen.android.component.group.bean.GroupUserPartyCard
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.lib.utils.ext.singleClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupDynamicMoreDialog : BaseBottomDialogFragment() {
    /**
     * Set by newInstance before the dialog is shown, and read once in initViews.
     */
    private var list: List<GroupUserPartyCard>? = null
    private val adapter = LocalChatRoomAdapter()
    private var binding: CCtDialogGroupDynamicMoreBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_group_dynamic_more
    }

    override fun initViews(view: View?) {
        binding = CCtDialogGroupDynamicMoreBinding.bind(view!!)
        // singleClick with 500 ms ignores repeated taps within that window.
        binding!!.ivClose.singleClick(500L) { dismiss() }
        val tvNoMore = TextView(context)
        tvNoMore.text = "没有更多群动态了"
        tvNoMore.setTextColor(resources.getColor(R.color.color_s_06))
        tvNoMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tvNoMore.gravity = Gravity.CENTER
        // The 12 dp bottom padding is converted with the system display metrics; at a density of 3
        // that gives 36 px.
        tvNoMore.setPadding(
            0, 0, 0, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
            ).toInt()
        )
        // Set as a footer, the text always follows the last card and appears even when the list is
        // empty.
        adapter.setFooterView(tvNoMore)
        adapter.setList(list)
        binding!!.recyclerView.run {
            // With no item animator and a fixed size, changing the list does not animate rows or
            // resize the RecyclerView.
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@GroupDynamicMoreDialog.adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class LocalChatRoomAdapter :
        BaseQuickAdapter<GroupUserPartyCard, BaseViewHolder>(R.layout.c_ct_dialog_group_dynamic_more_item) {
        /**
         * The safe call skips binding when the item layout has no roomView.
         */
        override fun convert(holder: BaseViewHolder, item: GroupUserPartyCard) {
            val roomView = holder.itemView.findViewById<GroupChatRoomView>(R.id.roomView)
            roomView?.bindData(item)
        }

        /**
         * Pairs with convert: the room view bound there is told when its row leaves the screen and
         * is recycled.
         */
        override fun onViewRecycled(holder: BaseViewHolder) {
            super.onViewRecycled(holder)
            val roomView = holder.itemView.findViewById<GroupChatRoomView>(R.id.roomView)
            roomView?.viewRecycled()
        }
    }

    companion object {
        fun newInstance(list: List<GroupUserPartyCard>): GroupDynamicMoreDialog {

            return GroupDynamicMoreDialog().apply {
                this.list = list
            }
        }
    }
}
