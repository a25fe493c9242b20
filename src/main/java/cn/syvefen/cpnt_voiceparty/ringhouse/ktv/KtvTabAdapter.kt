/*
 * Builds one ViewPager2 page per title, and each page is a KtvSongFragmentNew that shares the same
 * DataBus, with its list type chosen by position. onRelease clears the adapter's internal fragment
 * map through reflection.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus

class KtvTabAdapter(
    private val dataBus: DataBus?,
    val fragment: Fragment,
    var pageTitles: Array<String> = arrayOf()
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 5 map to fixed types; any other position, such as 6 when there are seven
        // titles, falls back to REC_MUSIC.
        return when (position) {
            0 -> KtvSongFragmentNew.newInstance(dataBus, "MY_COLLECT")
            1 -> KtvSongFragmentNew.newInstance(dataBus, "MY_PICKED")
            2 -> KtvSongFragmentNew.newInstance(dataBus, "REC_MUSIC")
            3 -> KtvSongFragmentNew.newInstance(dataBus, "TODAY_HOT")
            4 -> KtvSongFragmentNew.newInstance(dataBus, "PICK_SING_LIST")
            5 -> KtvSongFragmentNew.newInstance(dataBus, "SOARING_LIST")
            else -> {
                KtvSongFragmentNew.newInstance(dataBus, "REC_MUSIC")
            }
        }
    }

    /**
     * The page count follows pageTitles, not the six mapped types.
     */
    override fun getItemCount(): Int = pageTitles.size

    /**
     * 通过反射手动清空 FragmentStateAdapter 内部 mFragments 持有的 Fragment 引用
     */
    fun onRelease() {
        try {
            // Any reflection failure is caught and ignored, and the map is left unchanged.
            val field = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            field.isAccessible = true
            (field[this] as? LongSparseArray<*>)?.clear()
        } catch (e: Exception) {
        }
    }
}
