/*
 * Binds a horizontal-style list of singers for a BaseQuickAdapter. For each row, convert loads the
 * avatar and its pendant and sets the name. The row at selectItem is drawn larger, with a marker
 * view and bigger text. Taps on a row go through a DoubleClickListener to viewClick with the row's
 * position at tap time. Changing selectItem does not redraw anything by itself; rows show the new
 * selection only when convert runs for them again.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.annotation.SuppressLint
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.view.DoubleClickListener
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSingerBean
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MusicMarketSingerAdapter : BaseQuickAdapter<MusicMarketSingerBean, BaseViewHolder>(
    R.layout.c_vp_item_music_market_singer
) {
    /**
     * While this is null, both single and double taps are ignored.
     */
    var viewClick: OnViewClick? = null
    /**
     * Compared with holder.layoutPosition. The default 0 marks the first row, and a value matching
     * no row, such as -1, leaves every row unselected.
     */
    var selectItem = 0

    interface OnViewClick {
        fun doubleClick(position: Int, view: View?)
        fun singleClick(position: Int, view: View?)
    }

    /**
     * The pendant box is 1.2 times the normal 54 dp avatar. For example, at 2 px per dp, 108 px ×
     * 1.2 = 129.6, which truncates to 129 px.
     */
    private val avatarPendantSize = (ScreenUtils.dpToPx(54f) * 1.2f).toInt()

    /**
     * Selected rows use a 60 dp avatar, unselected rows 54 dp.
     */
    private val selectedSize = Dp2pxUtils.dip2px(60f)
    private val normalSize = Dp2pxUtils.dip2px(54f)

    private fun bindRoomUserAvatar(holder: BaseViewHolder, bean: MusicMarketSingerBean) {
        holder.itemView.findViewById<RingAvatarView>(R.id.imgSinger).let { avatarView ->
            HeadHelper.setNewAvatar(avatarView, bean.avatarName, bean.avatarColor)
            // The pendant is loaded from commodityUrl at the size computed above. Whatever result
            // the callback gets is set on the same avatar view.
            HeadHelper.loadAvatarPendant(
                bean.commodityUrl,
                avatarView,
                Size(avatarPendantSize, avatarPendantSize)
            ) { result ->
                avatarView.setGuardianPendant(result)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MusicMarketSingerBean) {
        bindRoomUserAvatar(holder, item)
        val imgSinger = holder.getView<RingAvatarView>(R.id.imgSinger)
        val tvSingerName = holder.getView<TextView>(R.id.tvSingerName)
        tvSingerName.text = item.signature
        // Each bind sets both branches' values explicitly, so a recycled view never keeps the
        // previous row's size, marker or text size.
        if (selectItem == holder.layoutPosition) {    // 选中状态
            holder.setVisible(R.id.viewSelected, true)
            imgSinger.layoutParams.width = selectedSize
            imgSinger.layoutParams.height = selectedSize
            tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        } else {  // 未选中状态
            holder.setVisible(R.id.viewSelected, false)
            imgSinger.layoutParams.width = normalSize
            imgSinger.layoutParams.height = normalSize
            tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
        }
        // A new listener replaces the previous one on every bind. layoutPosition is read when the
        // tap happens, so it stays correct after rows move.
        holder.itemView.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(view: View?) {
                if (viewClick != null) {
                    viewClick!!.doubleClick(holder.layoutPosition, view)
                }
            }

            override fun onSingleClick(view: View?) {
                if (viewClick != null) {
                    viewClick!!.singleClick(holder.layoutPosition, view)
                }
            }
        })
    }
}
