/*
 * Multi-type adapter with load-more support for the added-song list, built from four item
 * providers. Each bean's type field selects the provider that lays out that row.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import androidx.fragment.app.Fragment

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketPlaySongInfoBean

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 功能描述：点歌item适配器
 */
class MUMusicMarketAddedSongAdapter(private val dataBus: DataBus?, var fragment: Fragment?) :
    BaseProviderMultiAdapter<MusicMarketPlaySongInfoBean>(), LoadMoreModule {


    /**
     * The song provider receives dataBus and the empty-state provider receives fragment; the other
     * two take no arguments.
     */
    init {
        addItemProvider(MUMusicMarketAddedInSingingTitleProvider())
        addItemProvider(MUMusicMarketAddedSongProvider(dataBus))
        addItemProvider(MUMusicMarketAddedWaitSungTitleProvider())
        addItemProvider(MUMusicMarketAddedWaitSungEmptyProvider(fragment))
    }

    /**
     * Reads type straight from the bean, so position must fall inside data and the type must equal
     * some provider's itemViewType, for example 0 for the in-singing title.
     */
    override fun getItemType(data: List<MusicMarketPlaySongInfoBean>, position: Int): Int {
        return data[position].type
    }
}
