/*
 * Feeds a ViewPager2 with one page fragment per category in typeList. Each page is built from the
 * category's classId and a numeric type derived from its code, and receives the shared DataBus and
 * dress-up callback unchanged.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpTheMallTypeBean

class DressUpTheMallTypePagerAdapter(
    val fragment: Fragment,
    var typeList: List<KtvDressUpTheMallTypeBean> = ArrayList(),
    var ktvDressUpInterface: KtvDressUpInterface?,
    var dataBus: DataBus?
) :FragmentStateAdapter(fragment ) {

    override fun createFragment(position: Int): Fragment {
        val item = typeList[position]
        return DressUpTheMallPageFragment.newInstance(dataBus,item.classId, getType(item.code), ktvDressUpInterface)
    }

    /**
     * Maps a category code to the type passed to each page: "song_stage" gives 19,
     * "ambient_lighting" gives 20, and any other code, null included, gives 21.
     */
    private fun getType(code: String?): Int {
        return if(code =="song_stage") {
            19
        } else if(code == "ambient_lighting") {
            20
        } else {
            21
        }
    }

    override fun getItemCount(): Int {
        return typeList.size
    }

    fun onRelease() {
        // 通过反射清空 FragmentStateAdapter 缓存的 Fragment
        try {
            // Reads the base class's private mFragments field and clears it only if it is a
            // LongSparseArray; any exception is caught, and the cache is then left as it was.
            FragmentStateAdapter::class.java.getDeclaredField("mFragments").run {
                isAccessible = true
                get(this@DressUpTheMallTypePagerAdapter)
            }.run {
                if (this  is androidx.collection.LongSparseArray<*>) {
                    this.clear()
                }
            }
        } catch (e: Exception) {
        }
    }

}
