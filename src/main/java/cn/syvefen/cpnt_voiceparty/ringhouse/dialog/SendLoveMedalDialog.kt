/*
 * Shows a fixed-height bottom sheet with two tabs over a ViewPager2, one for medals of the current
 * party and one for medals already sent. initView adds the two tabs and tags each with its page
 * index. It builds both page fragments into a SparseArray that the pager adapter reads, and it
 * keeps tab selection and pager position in sync both ways. The dialog acts as the listener for
 * both pages: a pick reloads the current page, and a send reloads the sent page. The room id and
 * the receiver bean come in through the constructor, not through arguments.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.util.SparseArray
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.syvefen.android.chatroom.bean.ReceiveMedalUserBean
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.LoveMedalPagerAdapter
import cn.syvefen.cpnt_voiceparty.fragment.MedalCurrentFragment
import cn.syvefen.cpnt_voiceparty.fragment.MedalSentFragment
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.JvmStatic

// 派对页 赠送勋章 弹框
class SendLoveMedalDialog(
    var roomId: String? = null,
    var petMedalUserIdBean: ReceiveMedalUserBean? = null
)  : BaseBottomSheetDialogFragment(), MedalActionListener {

    /**
     * These constants serve as tab tags, as pager positions and as keys in fragmentList.
     */
    companion object{

        const val PAGE_CURRENT = 0
        const val PAGE_SENT = 1

        @JvmStatic
        fun newInstance(roomId: String?,
                        petMedalUserIdBean: ReceiveMedalUserBean?): SendLoveMedalDialog {
            return SendLoveMedalDialog(roomId,petMedalUserIdBean)
        }
    }


    /**
     * Both entries are filled in initView before the adapter is built from this array.
     */
    private val fragmentList = SparseArray<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_send_love_medal
    }

    override fun getDialogHeight(): Int {
        return dp(556)
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }



    override fun initView() {
        // The tag holds the page index, so onTabSelected can map a tab to its pager position.
        requireView().findViewById<TabLayout>(R.id.tbClassify).newTab().let {
            it.text = "当前派对"
            it.tag = PAGE_CURRENT
            requireView().findViewById<TabLayout>(R.id.tbClassify).addTab(it)
        }
        requireView().findViewById<TabLayout>(R.id.tbClassify).newTab().let {
            it.text = "已赠送"
            it.tag = PAGE_SENT
            requireView().findViewById<TabLayout>(R.id.tbClassify).addTab(it)
        }
        requireView().findViewById<TabLayout>(R.id.tbClassify).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabBold(tab, true)
                // A tab whose tag is not an Int is still bolded, but the pager does not move.
                val position = tab?.tag as? Int ?: return
                requireView().findViewById<ViewPager2?>(R.id.vpLoveMedal)?.currentItem = position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabBold(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Registering as listener lets a pick on this page reach onActionPick.
        MedalCurrentFragment.newInstance(roomId,petMedalUserIdBean).let {
            it.setActionListener(this)
            fragmentList.put(PAGE_CURRENT,it)
        }

        // 已赠送
        val sentMedalListBean = petMedalUserIdBean?.medalModelReceivedList
        // A null bean gives the sent page a null list.
        MedalSentFragment.newInstance(roomId, sentMedalListBean).let {
            it.actionListener = this
            fragmentList.put(PAGE_SENT,it)
        }

        val couponListAdapter = LoveMedalPagerAdapter(childFragmentManager, lifecycle, fragmentList)
        requireView().findViewById<ViewPager2>(R.id.vpLoveMedal).adapter = couponListAdapter
        // With two pages, a limit of 1 keeps the page next to the shown one alive as well.
        requireView().findViewById<ViewPager2>(R.id.vpLoveMedal).offscreenPageLimit = 1
        requireView().findViewById<ViewPager2>(R.id.vpLoveMedal).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The tab indicator follows the swipe fraction, so position 0 with offset 0.5 puts
                // it halfway between the two tabs.
                requireView().findViewById<TabLayout?>(R.id.tbClassify)?.setScrollPosition(position, positionOffset, true, true)
            }

            // Selecting the tab runs onTabSelected, which bolds the tab and sets the pager to the
            // same position.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<TabLayout?>(R.id.tbClassify)?.let { tbClassify ->
                    tbClassify.selectTab(requireView().findViewById<TabLayout?>(R.id.tbClassify)?.getTabAt(position))
                }
            }
        })
    }

    // Reads the tab's private text view by reflection to toggle fake bold text
    private fun setTabBold(tab: TabLayout.Tab?, isBold: Boolean) {
        try {
            tab ?: return
            val tabView = tab.view ?: return
            // The field name must match the private field in the Material TabView. If it is absent
            // or inaccessible, the exception is swallowed and the tab stays unbolded.
            val textViewField = TabLayout.TabView::class.java.getDeclaredField("textView")
            textViewField.isAccessible = true
            val textView = textViewField.get(tabView) as? TextView
            textView?.paint?.isFakeBoldText = isBold
        } catch (e: Throwable) {

        }

    }

    /**
     * Reloads the current-party page after a pick on that page.
     */
    override fun onActionPick() {
        (fragmentList[PAGE_CURRENT] as? MedalCurrentFragment)?.reloadData()
    }

    /**
     * Reloads the sent page after a send.
     */
    override fun onActionSend() {
        (fragmentList[PAGE_SENT] as? MedalSentFragment)?.reloadData()
    }

}
