/*
 * Builds the rows of the user home list, where videos and posts share one post view holder. View
 * type 2 makes a recommended-user card, and every other type makes a post holder wrapped in
 * UserHomeViewHolder. Each inner holder receives dataAction before it is wrapped. Attach and
 * detach events are passed on to the inner holder only for UserHomeViewHolder rows.
 */
package cn.syvefen.android.component.home.user.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.component.square.main.squarepost.viewholder.NewRecommendUserCardViewHolder
import cn.syvefen.android.component.square.main.squarepost.viewholder.WrapperRecommendUserCardViewHolder
import cn.syvefen.android.component.square.post.PostViewHolderFactory
import cn.syvefen.android.square.component.SquareAdapterDataAction
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 用户主页Adapter： 视频与帖子使用同一个ViewHolder的版本
 *
 */
class UserHomeListAdapterB(
    activity: Activity?,
    loadMoreListener: RecyclerArrayAdapter.OnLoadMoreListener?,
    userId: String?,
    source: String?,
    var dataAction: SquareAdapterDataAction,
) : UserHomeListAdapter(activity, loadMoreListener, userId, source) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            // Type 2 gets a NewRecommendUserCardViewHolder wrapped in
            // WrapperRecommendUserCardViewHolder, so that it can be returned as the
            // easyrecyclerview BaseViewHolder type.
            2 -> {
                val binding = CSqItemRecommendUserCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NewRecommendUserCardViewHolder(binding).apply {
                    onCreateViewHolder(dataAction)
                }.let {
                    WrapperRecommendUserCardViewHolder(it)
                }
            }
            else -> {
                PostViewHolderFactory().createViewHolder(parent).apply {
                    onCreateViewHolder(dataAction)
                }.let {
                    UserHomeViewHolder(it)
                }
            }
        }
    }

    /**
     * Recommended-user cards receive no forwarded attach or detach call. Only post rows pass these
     * events to their BaseSquareViewHolder.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        if (holder is UserHomeViewHolder) {
            holder.viewHolder.onViewAttachedToWindow()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        if (holder is UserHomeViewHolder) {
            holder.viewHolder.onViewDetachedFromWindow()
        }
    }

}
