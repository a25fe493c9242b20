/*
 * Supplies the load-more footer for a BaseRecyclerViewAdapterHelper list: a single centered grey
 * TextView with 12dp text, whose text and visibility follow the adapter's load-more status.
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

class DressUpTheMallLoadMoreView :BaseLoadMoreView(){
    override fun getRootView(parent: ViewGroup): View {
        return TextView(parent.context).apply {
            setTextColor(Color.parseColor("#888888"))
            gravity= Gravity.CENTER
            // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the footer spans the row
            // and is as tall as its text.
            layoutParams=ViewGroup.LayoutParams(-1,-2)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
    }

    /**
     * All four status getters return this same view, so every per-status visibility change made by
     * the base class lands on it. The when block runs after super.convert, so its visibility and
     * text are the ones that stay. Complete hides the footer, and statuses not listed leave it
     * unchanged.
     */
    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        super.convert(holder, position, loadMoreStatus)
        when(loadMoreStatus){

            LoadMoreStatus.Complete->{
                (holder.itemView as TextView).letGone()
            }

            LoadMoreStatus.Loading->{
                (holder.itemView as TextView).letVisible()
              (holder.itemView as TextView).text="正在加载"
            }

            LoadMoreStatus.Fail->{
                (holder.itemView as TextView).letVisible()
                (holder.itemView as TextView).text="加载失败"
            }

            LoadMoreStatus.End->{
                (holder.itemView as TextView).letVisible()
                (holder.itemView as TextView).text="没有更多商品了"
            }

            else->{

            }
        }
    }

    /**
     * Each getter returns the root TextView, so one view serves every status.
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
}
