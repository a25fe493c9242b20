/*
 * A load-more footer for a BaseRecyclerViewAdapterHelper adapter: the library builds the footer
 * root through getRootView and then asks for one view per footer state. The loading and complete
 * states are restyled from the four public fields, which are read on every call rather than
 * cached. The end and fail views are returned exactly as the layout defines them.
 */
package cn.melvono.lib.ring_view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView

open class CommonLoadingMoreView : BaseLoadMoreView() {

    var completeText: String = "点击加载更多"
    /**
     * Color resource ids, resolved through ContextCompat.getColor, unlike the color ints
     * CommonEmptyView takes.
     */
    var completeColorResId: Int = android.R.color.darker_gray
    var loadingText: String = "正在加载中..."
    var loadingTextColorResId: Int = android.R.color.black

    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.brvah_quick_view_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        val container = holder.getView<View>(R.id.load_more_loading_view)
        // When findViewById finds no such TextView, the restyle is skipped and the container is
        // still returned.
        container.findViewById<TextView>(R.id.loading_text)?.apply {
            text = loadingText
            setTextColor(ContextCompat.getColor(container.context, loadingTextColorResId))
        }
        return container
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        val container = holder.getView<View>(R.id.load_more_load_complete_view)
        // Only a first child that is a TextView is restyled; any other structure is returned
        // untouched.
        if (container is ViewGroup) {
            container.getChildAt(0)?.let {
                if (it is TextView) {
                    it.text = completeText
                    it.setTextColor(
                        ContextCompat.getColor(
                            container.context,
                            completeColorResId
                        )
                    )
                }
            }
        }
        return container
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
}
