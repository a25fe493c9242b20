/*
 * A bottom-anchored, undimmed dialog that shows a tabbed pager of room function pages and supplies
 * page parameters for analytics. newInstance stores the DataBus, and initView later uses it to
 * look up the room driver. The management page is always added; the games page and its tab are
 * added only when the current user's room info marks them as owner. Selecting the second page
 * sends a click event tagged with this dialog's id and params.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogNoLeakFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getJoinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import com.google.android.material.tabs.TabLayout

/**
 * 派对更多弹窗
 */
class BottomMoreDialog : BaseKotlinDialogNoLeakFragment(), IPageParams {

    companion object {
        /**
         * The DataBus is kept only in the field; the arguments Bundle stays empty.
         */
        fun newInstance(dataBus: DataBus): BottomMoreDialog {
            val args = Bundle()
            val fragment = BottomMoreDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    /**
     * Stays null unless newInstance sets it, and every driver lookup receives it as it is.
     */
    private var dataBus: DataBus? = null

    /**
     * Sends a "clk" event with the given page's id and params.
     */
    private fun trackClickGroupChatDetail_GamesEnter(params: IPageParams){
        RingAnalyticsV2.getInstance().onEvent("clk","GroupChatDetail_GamesEnter",params.id(),params.params(),null)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_bottom_more
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun dimAmount(): Float {
        return 0.0f
    }

    /**
     * Pages are kept in tab order, and getPageTitle indexes tabs with the same position, so both
     * lists must stay the same length.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun initView() {
        fragments.add(ManageFuncFragment.newInstance(dataBus))
        // A missing driver, missing member info or null isOwner counts as not owner, which leaves
        // a single tab.
        val isAdmin = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
        val tabs = if (isAdmin) {
            fragments.add(GameFuncFragment.newInstance(dataBus))
            listOf("管理", "游戏")
        } else {
            listOf("管理")
        }

        mRootView.findViewById<ViewPager>(R.id.viewPager)?.offscreenPageLimit = 1
        // Only the visible page is resumed, and the pages belong to this dialog's child fragment
        // manager.
        mRootView.findViewById<ViewPager>(R.id.viewPager)?.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabs[position]
            }
        }

        // The tab titles come from getPageTitle.
        mRootView.findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(mRootView.findViewById(R.id.viewPager))
        mRootView.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 1 exists only for owners, so this event is sent only when the games
                // page is selected.
                if (position == 1) {
                    trackClickGroupChatDetail_GamesEnter(this@BottomMoreDialog)
                }
            }
        })
    }

    fun onDismiss(){
        dismiss()
    }

    override fun id(): String {
        return "GroupChat_RoomDetail"
    }

    /**
     * Either value is null when the driver or room bean is missing.
     */
    override fun params(): Map<String, Any?> {
        return mapOf(
            "room_id" to getRingHouseDriver(dataBus)?.getRoomId(),
            "room_type" to getRingHouseDriver(dataBus)?.getJoinRoomBean()?.chatRoomModel?.classifyCode,
        )
    }
}
