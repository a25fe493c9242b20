/*
 * Binds free-count items into list rows that show the item name, its free count and a divider
 * between rows, with load-more support from the adapter base.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.annotation.SuppressLint

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.SongMachineFreeCountBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SongMachineFreeCountAdapter :
    BaseQuickAdapter<SongMachineFreeCountBean, BaseViewHolder>(R.layout.c_vp_item_song_machine_free_count), LoadMoreModule {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SongMachineFreeCountBean) {
        holder.setText(R.id.tvTitle, item.itemName ?: "")
        // freeTimes gets the 次 suffix, e.g. 2 becomes "2次"; a null itemName shows as empty text.
        holder.setText(R.id.tvCount, "${item.freeTimes}次")
        // The divider is hidden only on the last row; e.g. with 4 items, position 3 has no
        // divider.
        holder.setVisible(R.id.split, getItemPosition(item) != itemCount - 1)
    }
}
