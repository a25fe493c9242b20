/*
 * Supplies ViewPager2 with one product page per dress-up type. Each page is created from its
 * type's classId and shares the adapter's dataBus and ktvDressUpInterface. onRelease empties the
 * adapter's internal fragment cache.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpInterface
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpTheMallTypeBean

class MyDressUpTypePagerAdapter(
    val fragment: Fragment,
    var typeList: MutableList<KtvDressUpTheMallTypeBean> = ArrayList(),
    var ktvDressUpInterface: KtvDressUpInterface?,
    var dataBus: DataBus?,
) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // position must lie within typeList, because getItemCount reports its size.
        val bean = typeList[position]
        return MyDressUpPageFragment.newInstance(dataBus, bean.classId, ktvDressUpInterface)
    }

    override fun getItemCount(): Int {
        return typeList.size
    }

    fun onRelease() {
        // Drop the fragments cached by FragmentStateAdapter through reflection
        try {
            val field = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            field.isAccessible = true
            (field.get(this) as? LongSparseArray<*>)?.clear()
        } catch (e: Exception) {

        }
    }
}
