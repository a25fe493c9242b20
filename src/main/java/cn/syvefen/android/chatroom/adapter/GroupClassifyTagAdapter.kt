/*
 * Binds strings into bold tag chips whose background, text colour and bottom margin are set per
 * adapter through constructor values. These can be replaced later because they are mutable
 * properties.
 */
package cn.syvefen.android.chatroom.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.chatroom.R
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * bgResource and textColor are resource ids, not resolved colours. bottomMargin is in pixels,
 * defaulting to 5dp converted once at construction.
 */
class GroupClassifyTagAdapter(
    /**
     * 背景资源
     */
    var bgResource:Int = R.drawable.c_ct_bg_group_classify_tag,
    /**
     *  文字颜色
     */
    var textColor:Int = R.color.color_s_02,
    var bottomMargin:Int = Dp2pxUtils.dip2px(5f)
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_group_classify_detail_tag) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<TextView>(R.id.groupClassifyTag).apply {
            val tvPaint = paint
            if (tvPaint != null) {
                tvPaint.isFakeBoldText = true
            }
            setBackgroundResource(bgResource)
            text = item
            setTextColor(resources.getColor(textColor))
            // The cast requires the tag view's parent to be a ConstraintLayout; any other parent
            // throws ClassCastException.
            val layoutParams =  layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = bottomMargin
        }

    }

}
