/*
 * Renders rows of item type 1 in a match list. A sentinel row with matchId -200 shows a
 * create-match header, and any other row shows a KToolMatchListItemView filled from its bean. The
 * header's look depends on the room driver fetched through dataBus. The room owner gets an enabled
 * entry with a plus icon and visible cover views, and everyone else gets a dimmed, disabled
 * placeholder. The owner check runs on every bind, so a change of owner shows only after the row
 * rebinds.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MatchListJsonBean.MatchListBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.widget.KToolMatchListItemView
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CurMatchCreateListProvider(
    var dataBus: DataBus?
) : BaseItemProvider<MatchListBean>() {
    /**
     * Rows reach this provider only when their item type is 1.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_create_item_provider_layout
    }

    override fun convert(helper: BaseViewHolder, item: MatchListBean) {
        // -200 marks the header row rather than a real match. Both views are toggled each time
        // because a recycled holder may have shown the other kind.
        if (item.matchId == -200) {
            helper.getView<View>(R.id.cur_party_create_match_container).letVisible()
            helper.getView<View>(R.id.cur_party_match_item_view).letGone()
            showTitle(helper)
        } else {
            helper.getView<View>(R.id.cur_party_create_match_container).letGone()
            val matchListItemView =
                helper.getView<KToolMatchListItemView>(R.id.cur_party_match_item_view)
            matchListItemView.letVisible()
            matchListItemView.refreshData(item)
        }
    }

    private fun showTitle(holder: BaseViewHolder) {
        val context = holder.itemView.context
        val ringHouseDriver = dataBus.getRingHouseDriver()
        // If the driver or the user's room info is missing, comparing with true gives false and
        // the placeholder branch runs.
        val isForecast = ringHouseDriver?.getMyInfoInRoom()?.isOwner == true
        if (isForecast) {
            val drawable: Drawable? = context.resources.getDrawable(R.drawable.c_vp_icon_plus)
            // The icon is a 16dp square converted with the system display metrics, for example
            // 48px at density 3; without bounds setCompoundDrawables would draw nothing.
            drawable?.setBounds(
                0, 0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f, Resources.getSystem().displayMetrics
                ).toInt()
            )
            holder.getView<TextView>(R.id.create_title).run {
                setCompoundDrawables(drawable, null, null, null)
                alpha = 1f
                setText("创建比赛")
                isEnabled = true
                holder.getView<View>(R.id.cover_grid).letVisible()
                holder.getView<View>(R.id.cover_mic).letVisible()
            }
            // Returning here leaves the code below to handle non-owners only.
            return
        }
        // Removes the icon and makes the cover views invisible while keeping their layout space,
        // undoing any owner styling a recycled holder may carry.
        holder.getView<TextView>(R.id.create_title).run {
            setCompoundDrawables(null, null, null, null)
            alpha = 0.5f
            setText("暂无")
            isEnabled = false
            holder.getView<View>(R.id.cover_grid).letInvisible()
            holder.getView<View>(R.id.cover_mic).letInvisible()
        }
    }
}
