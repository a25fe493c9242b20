/*
 * Binds component categories (MakeBundleMo) to a row of equal-width tabs in a single-select list.
 * Each tab shows a background picked by componentType through NawaAvatarMakeUtil. bindView sizes
 * the tab and clears the image's selected state, and onItemSelected sets that state again for the
 * chosen row.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.util.NawaAvatarMakeUtil
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.lib.sensetime.R

class AvatarTypeAdapter(context: Context, data: List<MakeBundleMo>) :
    BaseSingleSelectAdapter<MakeBundleMo, EasyViewHolder>(
        context, R.layout.c_pt_recycler_body_type, data
    ) {
    override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
        return EasyViewHolder.newInstance(rootView)
    }

    override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
        val viewImg =
            viewHolder.obtainView<View>(R.id.iv_avatar_type) as ImageView
        viewImg.isSelected = true
    }

    override fun bindView(
        viewHolder: EasyViewHolder,
        data: MakeBundleMo,
        position: Int,
        payloads: List<Any>
    ) {
        val viewTypeRl =
            viewHolder.obtainView<View>(R.id.ll_avatar_type) as RelativeLayout
        // Each tab is one eighth of the real screen width and 48dp tall. For example, a screen
        // 1080 px wide gives 135 px per tab, so eight tabs span the screen.
        viewTypeRl.layoutParams =
            RelativeLayout.LayoutParams(
                MateScreenUtil.getScreenRealWidth() / 8, MateScreenUtil.dp2px(48f)
            )
        val viewImg =
            viewHolder.obtainView<View>(R.id.iv_avatar_type) as ImageView
        // Clearing isSelected on every bind stops a recycled holder from keeping a previous row's
        // selection. Only onItemSelected sets it back to true.
        viewImg.isSelected = false
        viewImg.setBackgroundResource(NawaAvatarMakeUtil.getIconID(data.componentType))
    }
}
