/*
 * Supplies the multi-type list with recommended-user card holders. onCreateViewHolder inflates the
 * card binding and passes the current dataAction to the new holder. onBindViewHolder forwards a
 * non-null item and its index to the holder's onBind.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.square.bean.RecommendUserInfo
import cn.syvefen.android.square.component.SquareAdapterDataAction
import cn.syvefen.android.square.databinding.CSqItemRecommendUserCardBinding
import com.belnonor.lightadapter.multiType.ItemProvider

class RecommendUserCardViewHolderProvider :
    ItemProvider<RecommendUserInfo,RecommendUserCardViewHolder>() {

    /**
     * Handed to each holder when it is created, so replacing it affects only holders created
     * afterwards.
     */
    var dataAction  = SquareAdapterDataAction()

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecommendUserCardViewHolder {
        val vDataBinding = CSqItemRecommendUserCardBinding.inflate(inflater, parent, false)
        return RecommendUserCardViewHolder(vDataBinding).apply {
            onCreateViewHolder(dataAction)
        }
    }

    override fun onBindViewHolder(
        context: Context?,
        t: RecommendUserInfo?,
        holder: RecommendUserCardViewHolder?,
        i: Int
    ) {
        // A null item or holder skips the bind entirely.
        if (t == null || holder == null) return
        holder.onBind(t,i)
    }
}
