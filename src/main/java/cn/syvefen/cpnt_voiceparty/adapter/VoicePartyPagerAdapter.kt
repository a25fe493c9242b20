/*
 * Supplies one fragment per room category to a ViewPager2, taking categories from classifySet in
 * order. Category id 21 gets a same-city fragment labeled with the category's name. Every other id
 * gets an item fragment built from the id, chatRoomSource and the optional pinned room id and
 * source. onRelease empties the fragment map the base class keeps.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.cpnt_voiceparty.fragment.ChatRoomSameCitySecondFragment
import cn.syvefen.cpnt_voiceparty.fragment.VoicePartyItemFragment

class VoicePartyPagerAdapter(
    val fragment: Fragment,
    var classifySet: List<RoomTypeBean> = ArrayList(),
    var chatRoomSource: Int = 3,
    val placeTopRoomId: String? = null,
    val topRoomSource: Int? = null
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // position must lie within classifySet, whose size getItemCount reports.
        val item = classifySet[position]
        val fragmentId = item.id
        // 21 为同城分类
        return if (fragmentId != 21) {
            VoicePartyItemFragment.newInstance(
                fragmentId,
                chatRoomSource,
                placeTopRoomId = placeTopRoomId,
                topRoomSource = topRoomSource
            )
        } else {
            ChatRoomSameCitySecondFragment.newInstance().apply {
                updateTabName(item.classifyName)
            }
        }
    }

    override fun getItemCount(): Int = classifySet.size

    fun onRelease() {
        try {
            // Reads the base class's private mFragments field by reflection and clears it when it
            // is a LongSparseArray; any exception, such as the field not being found, is caught
            // and ignored.
            val declaredField = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            declaredField.isAccessible = true
            val fragmentSparseArray = declaredField.get(this)
            if (fragmentSparseArray is LongSparseArray<*>) {
                fragmentSparseArray.clear()
            }
        } catch (e: Exception) {
        }
    }

}
