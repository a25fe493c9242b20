/*
 * A multi-type, load-more list adapter that registers the normal and paid-topping row providers,
 * both sharing the DataBus, and chooses each row's type from its data and position.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class MUKtvAddedSongAdapter constructor(private val dataBus: DataBus?) : BaseProviderMultiAdapter<KtvSongModel>(),
    LoadMoreModule {

    /**
     * These view type ids must match what each provider returns from itemViewType.
     */
    companion object {
        const val NORMAL = 0
        const val PAY_TOPPING = 1
    }

    init {
        addItemProvider(MUKtvAddedSongProvider(dataBus))
        addItemProvider(MUKtvAddedPayToppingSongProvider(dataBus))

    }

    override fun getItemType(data: List<KtvSongModel>, position: Int): Int {
        // Position 0 is always NORMAL, even when it carries a paid record. For example, position 2
        // with a ktvPayTopModel is PAY_TOPPING, and without one it is NORMAL.
        return if (position > 0 && data[position].ktvPayTopModel != null) PAY_TOPPING else NORMAL
    }
}
