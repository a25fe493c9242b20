/*
 * A compound view that inflates a layout holding a title label and a TagRecyclerView, and forwards
 * calls to them by id. setOnTagClick wraps the caller's handler so that it also receives this
 * view. setTitle fills the label, and updateTagList hands a new list to the tag view.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.TagItemBean

class TagChooseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_view_tag_choose, this)
    }

    /**
     * A null f still installs a callback, but it does nothing beyond the selection change made by
     * the tag view.
     */
    fun setOnTagClick(f: ((View, Int, TagItemBean?) -> Unit)?) {
        findViewById<TagRecyclerView>(R.id.tagItemLayout)?.also {
            it.tagCallback = { index, item ->
                f?.invoke(this, index, item)
            }
        }
    }

    /**
     * The label's visibility is set from whether the title is empty, before the text is written.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_tag)?.also {
            it.visibleOrGone(title.isNotEmpty())
        }

        findViewById<TextView>(R.id.tv_tag)?.apply {
            text = title
        }
    }

    /**
     * 更新标签
     */
    fun updateTagList(tagItemBeanList: ArrayList<TagItemBean>) {
        findViewById<TagRecyclerView>(R.id.tagItemLayout).setData(tagItemBeanList)
    }
}
