/*
 * Adapter serving only ABBean rows, which also supplies its search keywords to each ABBinder it
 * creates.
 */
package cn.syvefen.android.component.setting.adapter

import android.content.Context

import cn.syvefen.android.component.setting.bean.ABBean
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseTypeAdapter

class ABTestAdapter<T>(context: Context) : BaseTypeAdapter<T>(context),
    KeywordsWatchListener {

    private val TYPE_AB = 1
    private var searchKeywords = ""

    /**
     * An empty list still reports TYPE_AB. A null item throws NullPointerException, and any
     * non-ABBean item throws IllegalArgumentException.
     */
    override fun getItemType(position: Int): Int {
        if (dataList.size <= 0) {
            return TYPE_AB
        }
        when (val data = dataList[position]) {
            is ABBean -> return TYPE_AB
            null -> {
                throw NullPointerException("Data is Null: position:$position")
            }
            else -> {
                throw IllegalArgumentException("Unknown type: ${data!!::class.java}")
            }
        }
    }

    /**
     * 根据type创建对应的ViewHolder
     */
    override fun onCreateAdapterBinder(data: T, type: Int): AdapterBinder<T, out EasyViewHolder> {
        // Each call builds a new ABBinder with this adapter as its keyword source. The unchecked
        // cast expects T to be ABBean for TYPE_AB rows.
        return when (type) {
            TYPE_AB -> ABBinder(this)
            else -> throw IllegalArgumentException("Unknown type: $type, data:${data.toString()}, class:${data!!::class.java}")
        } as AdapterBinder<T, EasyViewHolder>
    }


    override fun getKeyWords(): String {
        return searchKeywords
    }

    /**
     * Only stores the value, so rows already bound keep their old highlighting until bound again.
     */
    fun setSearchKeywords(searchKeywords: String) {
        this.searchKeywords = searchKeywords
    }

}
