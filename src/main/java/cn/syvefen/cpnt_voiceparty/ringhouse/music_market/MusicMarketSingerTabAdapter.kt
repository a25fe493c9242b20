/*
 * Supplies one song-list page per singer to a ViewPager2, passing each singer's userId and the
 * shared DataBus to its page. onRelease uses reflection to clear the parent adapter's private
 * mFragments collection. Any exception from the lookup is swallowed, so it does nothing if the
 * field cannot be read.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSingerBean

/**
 * singers is mutable, so the page count follows its size each time getItemCount is called.
 */
class MusicMarketSingerTabAdapter(val fragment: Fragment, var singers: ArrayList<MusicMarketSingerBean> = ArrayList(), val dataBus:DataBus?)
    : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return singers.size
    }

    override fun createFragment(position: Int): Fragment {
        // A new page is built on each call. Its state is kept by the parent adapter.
        return MusicMarketSingerSongFragment.newInstance(singers[position].userId,dataBus)
    }

    fun onRelease() {
        try {
            //清空父类中 mFragments 集合中的数据
            val mFragments = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            mFragments.isAccessible = true
            // The safe cast skips clearing if the field holds some other type.
            val mFragmentsObj = mFragments[this] as? LongSparseArray<*>
            if (mFragmentsObj != null) {
                mFragmentsObj.clear()
            }
        } catch (e: Exception) {
        }
    }
}
