/*
 * ViewPager2 adapter that shows one KtvRecommendSongFragment for each page of recommended songs.
 * Pages come in through updateData as a list of song lists. Item ids come from each page's
 * contents, so a page whose songs are unchanged keeps its fragment. onRelease empties the
 * adapter's fragment cache by reflection and clears the pages.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KtvRecommendSongFragment

internal class KtvRecommendPagerAdapter(dataBus: DataBus?, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {
        /**
         * Ids are 1001 plus the hash of a page's songs, so a page with other songs gets a new id
         * and a new fragment, while an unchanged page keeps its fragment.
         */
        private const val BASE_ITEM_ID = 1001
    }

    var dataBus: DataBus? = null

    private var data: MutableList<List<KtvSongModel>> = mutableListOf()

    init {
        this.dataBus = dataBus
    }

    /**
     * Each fragment gets the current dataBus and its own copy of the page's song list.
     */
    override fun createFragment(position: Int): Fragment =
        KtvRecommendSongFragment.newInstance(dataBus, ArrayList(data[position]))

    override fun getItemCount() = data.size

    /**
     * A page whose list hash is 5 gets id 1006; the sum is done in Int, so it wraps before the
     * Long conversion.
     */
    override fun getItemId(position: Int) = (BASE_ITEM_ID + data[position].hashCode()).toLong()

    fun updateData(data: MutableList<List<KtvSongModel>>) {
        // The caller's list is kept without a copy, so the later clear in onRelease also empties
        // it.
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * 通过反射清除 FragmentStateAdapter 缓存的 fragment，并清空数据
     */
    fun onRelease() {
        try {
            // The field is looked up by name; any failure lands in the catch before the data is
            // cleared, and a value that is not a LongSparseArray is left as it is.
            val mFragmentsField = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            mFragmentsField.isAccessible = true
            val mFragments = mFragmentsField.get(this)
            (mFragments as? LongSparseArray<*>)?.clear()
            data.clear()
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
