/*
 * Binds answer strings to fixed-height rows in tvContent. The background and text colour depend on
 * maskHasOpen, and whether a row is enabled follows clickable. Both flags are read during convert,
 * so a change only shows on rows bound afterwards.
 */
package cn.syvefen.android.component.chat.adapter

import android.view.View

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.component.chat.common.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatMaskAnswerListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_ct_item_mask_quesion_list_item) {
    var maskHasOpen = true
    var msgId = ""
    /**
     * 40 dp converted to pixels once, when the adapter is constructed.
     */
    val height = MateScreenUtil.dp2px(40f)
    var clickable = true
    override fun convert(holder: BaseViewHolder, item: String) {
        if (maskHasOpen) {
            holder.setBackgroundResource(R.id.tvContent, R.drawable.selector_bistro_answer_list_open_item)
            holder.setTextColorRes(R.id.tvContent, R.color.color_s_02)
        } else {
            holder.setBackgroundResource(R.id.tvContent, R.drawable.selector_bistro_answer_list_item)
            holder.setTextColorRes(R.id.tvContent, R.color.app_selector_s00_s01_selected)
        }
        val layoutParams = holder.getView<View>(R.id.tvContent).layoutParams
        // If the view has no layout params yet, its height is left as it is.
        if (layoutParams != null) {
            layoutParams.height = height
        }
        holder.setText(R.id.tvContent, item)

        holder.getView<View>(R.id.tvContent).isEnabled = clickable
    }
}
