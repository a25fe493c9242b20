/*
 * Binds group-square category rows: an icon loaded by Glide from picUrl, the category name, and a
 * member-count subtitle. The adapter receives its list through the constructor and supports
 * load-more. Any exception thrown while binding a row is caught and dropped, so that row can end
 * up only partly bound.
 */
package cn.syvefen.android.component.group.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupSquareClassItem
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupSquareClassAdapter(data: MutableList<GroupSquareClassItem>) :
    BaseQuickAdapter<GroupSquareClassItem, BaseViewHolder>(R.layout.c_ct_group_square_class_item,
        data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GroupSquareClassItem) {
        try {
            val ivGroupClass: ImageView = holder.getView(R.id.ivGroupClass)
            val tvGroupClass: TextView = holder.getView(R.id.tvGroupClass)
            val tvGroupClassSub: TextView = holder.getView(R.id.tvGroupClassSub)
            Glide.with(context).load(item.picUrl).into(ivGroupClass)
            tvGroupClass.text = item.classifyName
            // Counts of zero or less hide the subtitle. A count of 12 shows it, with the
            // c_ct_group_class_item format applied to 12; the format is read through CornerStone's
            // context, not the adapter's.
            if (item.groupUsrCnt <= 0) {
                letGone(tvGroupClassSub)
            }else {
                letVisible(tvGroupClassSub)
                tvGroupClassSub.text =
                    String.format(CornerStone.getContext()
                        .resources.getString(R.string.c_ct_group_class_item),
                        item.groupUsrCnt)
            }
        } catch (t: Throwable) {
            // 绑定失败时忽略
        }
    }

}
