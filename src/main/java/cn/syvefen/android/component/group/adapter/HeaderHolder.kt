/*
 * View holder for a category heading row; it finds the classify_title view once at construction so
 * binding code can set the title directly.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.component.chat.R

/**
 * 分类标题的View Holder
 */
class HeaderHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var mTitleView: TextView? = null

    init {
        mTitleView = itemView.findViewById(R.id.classify_title)
    }


}
