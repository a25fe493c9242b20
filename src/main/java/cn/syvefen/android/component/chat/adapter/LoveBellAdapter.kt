/*
 * Binds LoveBellItemInfoBean rows. Each row shows the content text with the boldContent substring
 * coloured, plus a nested Flexbox list of the bean's tags. convert only delegates to bindView.
 */
package cn.syvefen.android.component.chat.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.LoveBellItemInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import java.util.ArrayList

class LoveBellAdapter(data: ArrayList<LoveBellItemInfoBean>) :
    BaseQuickAdapter<LoveBellItemInfoBean, BaseViewHolder>(R.layout.c_ct_item_love_bell_info, data) {

    private fun bindView(holder: BaseViewHolder, bean: LoveBellItemInfoBean?) {
        val spannable: Spannable = SpannableStringBuilder(bean?.content ?: "")
        // A null boldContent searches for "", which matches at 0; the resulting span is empty
        // and colours nothing.
        val indexStart = bean?.content?.indexOf(bean.boldContent ?: "") ?: -1
        if (indexStart >= 0) {
            val indexEnd = indexStart + (bean?.boldContent?.length ?: 0)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_s_03)), indexStart, indexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        holder.setText(R.id.label_title, spannable)
        val recyclerView = holder.getView<View>(R.id.label_list) as? RecyclerView
        // Every bind installs a new layout manager and a new inner adapter, so the nested list
        // always shows the current bean's tagList.
        recyclerView?.layoutManager = FlexboxLayoutManager(context)
        recyclerView?.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_ct_item_love_bell_label, bean?.tagList) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.label_name, item)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, bean: LoveBellItemInfoBean) {
        bindView(holder, bean)
    }
}
