/*
 * Binds the header row (view type 2) above the waiting list, showing two count texts taken from
 * the item.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.annotation.SuppressLint
import android.widget.TextView

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketPlaySongInfoBean

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MUMusicMarketAddedWaitSungTitleProvider : BaseItemProvider<MusicMarketPlaySongInfoBean>() {

    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_music_market_wait_sung_title
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MusicMarketPlaySongInfoBean) {
        // A null yourPickContent clears the field instead of keeping a recycled value.
        holder.getView<TextView>(R.id.tvMeSongCount).text = item.yourPickContent ?: ""
        // A null hasPickCount falls back to the literal "0". For example, 3 shows the prefix
        // followed by 3, and null shows the prefix followed by 0.
        holder.getView<TextView>(R.id.tvSongCount).text = "待演唱 ${item.hasPickCount ?: "0"}"
    }
}
