/*
 * Renders the placeholder row (view type 3) shown when the waiting list has no songs. Its action
 * button asks the enclosing MusicMarketChooseSongDialog to show singer info.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.view.View

import androidx.fragment.app.Fragment

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketPlaySongInfoBean

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MUMusicMarketAddedWaitSungEmptyProvider(var fragment: Fragment?) : BaseItemProvider<MusicMarketPlaySongInfoBean>() {

    override val itemViewType: Int get() {
        return 3
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_music_market_wait_sung_empty
    }

    override fun convert(holder: BaseViewHolder, item: MusicMarketPlaySongInfoBean) {
        val emptyView = holder.getView<CommonEmptyView>(R.id.emptyView)
        // The listener is replaced on every bind, so only the latest one is attached.
        emptyView.onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
            override fun onActionClick(view: View) {
                // Nothing happens if fragment is null or its parent is not that dialog type.
                val chooseSong = fragment?.parentFragment as? MusicMarketChooseSongDialog
                // showSingerInfo is called with null, not with a particular singer.
                chooseSong?.showSingerInfo(null)
            }
        })
    }
}
