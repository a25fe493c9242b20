/*
 * Binds medal entries into a three-column grid, either as a compact grayscale card or as a taller
 * card that shows the time left and a wear label. The isDark flag is fixed at construction and
 * picks the same mode for every item. For each bound item, convert loads the icon through Glide,
 * then sets the item root's height by mode and its margins by column, and finally fills in the
 * name, expiry and wear texts.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.RoomDialogUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.voiceparty.GroupMedalModel

import jp.wasabeef.glide.transformations.GrayscaleTransformation

class UserMedalAdapter(
    data: MutableList<GroupMedalModel>,
    private val isDark: Boolean
) : BaseQuickAdapter<GroupMedalModel, BaseViewHolder>(
    R.layout.c_vp_item_medal,
    data
) {
    /**
     * Recomputed from dp on every read, so at a density of 3 this gives 141 × 3 = 423 px.
     */
    private val itemHeight: Int
        get() = ScreenUtils.dpToPx(141f).toInt()

    private val itemMinHeight: Int
        get() = ScreenUtils.dpToPx(90f).toInt()

    override fun convert(holder: BaseViewHolder, item: GroupMedalModel) {
        val rlItem = holder.getView<ConstraintLayout>(R.id.rl_item)
        val ivMedal = holder.getView<ImageView>(R.id.ivMedal)
        val tvMedalName = holder.getView<TextView>(R.id.tvMedalName)
        val tvMedalTime = holder.getView<TextView>(R.id.tvMedalTime)
        val tvPick = holder.getView<TextView>(R.id.tvPick)
        if (isDark) {
            letGone(tvMedalTime)
            letGone(tvPick)
            Glide.with(ivMedal)
                .load(item.bigIconUrl)
                .apply(RequestOptions.bitmapTransform(GrayscaleTransformation()))
                .into(ivMedal)

        } else {
            letVisible(tvMedalTime)
            letVisible(tvPick)
            Glide.with(ivMedal)
                .load(item.bigIconUrl)
                .fitCenter()
                .into(ivMedal)
        }

        // The cast requires rl_item to be the item's root, placed directly in the RecyclerView;
        // its height is then fixed by mode.
        val params = rlItem.layoutParams as RecyclerView.LayoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        if (isDark) {
            params.height = itemMinHeight
        } else {
            params.height = itemHeight
        }
        // Three columns: outer items get a wider margin on the screen edge side
        if (holder.layoutPosition % 3 == 0) {
            // Positions 0, 3, 6 and so on form the left column: 20dp on the screen edge side and
            // 8dp toward the neighbouring item.
            params.rightMargin = ScreenUtils.dpToPx(8f).toInt()
            params.leftMargin = ScreenUtils.dpToPx(20f).toInt()
        } else if ((holder.layoutPosition + 1) % 3 == 0) {
            // Positions 2, 5, 8 and so on form the right column, which mirrors the left.
            params.rightMargin = ScreenUtils.dpToPx(20f).toInt()
            params.leftMargin = ScreenUtils.dpToPx(8f).toInt()
        } else {
            params.rightMargin = ScreenUtils.dpToPx(8f).toInt()
            params.leftMargin = ScreenUtils.dpToPx(8f).toInt()
        }
        // Assigning the params back is what makes the view apply the new size and margins.
        rlItem.layoutParams = params
        tvMedalName.text = item.medalName
        // The time left is measured against the clock at bind time and only changes when the item
        // is bound again.
        tvMedalTime.text = RoomDialogUtil.getDatePoor(
            item.expireTime, System.currentTimeMillis())
        // Setting the selected state lets a state-dependent background on tvPick follow the wear
        // status.
        tvPick.isSelected = item.isWear
        if (item.isWear) {
            tvPick.text = CornerStone.getContext().resources.getString(R.string.c_vp_already_wear)
        } else {
            tvPick.text = CornerStone.getContext().resources.getString(R.string.c_vp_wear)
        }
    }
}
