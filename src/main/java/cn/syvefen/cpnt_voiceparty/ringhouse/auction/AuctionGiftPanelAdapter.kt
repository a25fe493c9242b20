/*
 * Supplies ViewPager2 pages, one AuctionGiftFragment per inner list of giftList, all sharing the
 * canSelectItem flag. release() clears the adapter's cached fragments through reflection on
 * FragmentStateAdapter's mFragments field, removes gift fragments from the parent's child fragment
 * manager, and empties giftList. Any exception along the way is caught and logged.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.auction

import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.cpnt_voiceparty.bean.AuctionGiftInfo
import java.lang.reflect.Field

class AuctionGiftPanelAdapter(
    private val parentFragment: Fragment,
    var canSelectItem : Boolean = true
) : FragmentStateAdapter(parentFragment) {

    var giftList: MutableList<out List<AuctionGiftInfo>> = mutableListOf()

    override fun createFragment(position: Int): Fragment {
        // Each page gets an ArrayList copy of its list. canSelectItem is read at creation, so
        // changing it affects only pages created afterwards.
        return AuctionGiftFragment.createFragment(ArrayList(giftList[position]), canSelectItem)
    }

    override fun getItemCount() = giftList.size

    private fun removeAllInstance() {
        with (parentFragment.childFragmentManager) {
            fragments.forEach {
                if (it is AuctionGiftFragment) {
                    // Removal commits are skipped once the parent fragment is detached.
                    if (!parentFragment.isDetached) {
                        commit { remove(it) }
                    }
                }
            }
        }
    }

    fun release() {
        try {
            val field: Field = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
            field.isAccessible = true
            val fragments = field.get(this) as? LongSparseArray<*>
            fragments?.clear()
            removeAllInstance()
            giftList.clear()
        } catch (e: Exception) {
            SLogApi.e("auction", "call#release() exceptionMsg = ${e.message}")
        }
    }
}
