/*
 * Supplies the footer of a list's load-more row as a single centred grey 13sp TextView, and sets
 * its text and visibility from the load status. Every state getter returns that same view, so
 * convert runs the base class first and then its own when decides the final look. Complete hides
 * the row, while Loading, Fail and End each show it with a fixed label.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class KToolLoadMoreView: BaseLoadMoreView() {
    //提供这个项目的默认的Footer布局
    override fun getRootView(parent: ViewGroup): View {
        val textView = TextView(parent.context)
        textView.setTextColor(Color.parseColor("#888888"))
        textView.gravity = Gravity.CENTER
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13f);
        return textView
    }

    /**
     * Loading, complete, end and fail all map to holder.itemView, the TextView built in
     * getRootView. That is why convert can cast itemView to TextView.
     */
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.itemView
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.itemView
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
       return holder.itemView
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.itemView
    }

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        // The base handling runs before the when, so the visibility set below is the one that
        // sticks on the shared view.
        super.convert(holder, position, loadMoreStatus)
        when(loadMoreStatus){
            LoadMoreStatus.Loading->{
                (holder.itemView as TextView).letVisible()
                (holder.itemView as TextView).text = "正在加载"
            }
            LoadMoreStatus.Complete->(holder.itemView as TextView).letGone()
            LoadMoreStatus.Fail->{
                (holder.itemView as TextView).letVisible()
                (holder.itemView as TextView).text = "加载失败"
            }
            LoadMoreStatus.End->{
                (holder.itemView as TextView).letVisible()
                (holder.itemView as TextView).text = "没有更多比赛了"
            }
        }
    }
}
