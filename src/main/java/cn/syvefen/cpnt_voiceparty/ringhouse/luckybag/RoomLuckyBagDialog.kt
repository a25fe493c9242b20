/*
 * Shows a bottom-sheet dialog that, once its view exists, builds a one-tab pager whose title and
 * page depend on whether the current user owns the room. It then styles the tab with a custom view
 * and selects the requested page. initViews binds the layout, sizes the tap-to-dismiss spacer and
 * creates the shared callback. onViewCreated must run bindViewPager before initTabIndicator,
 * because the tabs only exist after setupWithViewPager. The callback lets child pages dismiss the
 * dialog or push a count into the first tab's styled title.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.luckybag

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.callback.ILuckyBagCallback
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogLuckyBagBinding
import cn.syvefen.cpnt_voiceparty.fragment.RoomFlowCardFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.google.android.material.tabs.TabLayout

class RoomLuckyBagDialog : BaseBottomDialogFragment() {

    companion object {
        const val TAG = "RoomLuckyBagDialog"
        private const val PARAM_SELECT_PAGE = "selectPage"
        @JvmStatic
        fun newInstance(dataBus: DataBus?, selectPage: Int = 0): RoomLuckyBagDialog {
            val args = Bundle()
            args.putInt(PARAM_SELECT_PAGE, selectPage)
            val fragment = RoomLuckyBagDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }
    /**
     * No shown code reads or invokes this.
     */
    var callback:((RoomUser) -> Unit)? = null

    private var selectPage = 0
    /**
     * Holds the last text sent through setGiftLuckyBagTitle, so onTabSelect can rebuild the first
     * tab's title with the same suffix.
     */
    var luckyBagCount = ""

    /**
     * Chooses between the two colour sets in setLuckyBagTitle; read from preferences in initViews.
     */
    var isNight = false
 private  fun bindListener() {
        // The listener is attached after initTabIndicator, so the initial styling does not pass
        // through onTabSelect, but the delayed select in bindViewPager does.
        viewBinding?.onlineTab?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                onTabSelect(tab, true)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                 onTabSelect(tab, false)
            }
            // Reselecting does nothing. If selectPage is 0 the delayed select lands on the already
            // selected tab and nothing is restyled.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

    }

    /**
     * Empty; the argument is ignored.
     */
    fun setCountTime(countTime: Long) {

    }
    private  fun bindViewPager(){
        // Keeps up to three pages on each side of the current one alive instead of destroying them
        // when swiping.
        viewBinding?.viewPager?.offscreenPageLimit = 3
        val driver = dataBus.getRingHouseDriver()
        // Treated as not-owner when the driver or the user's room info is missing.
        val isOwner = driver?.getMyInfoInRoom()?.isOwner == true
        //主持显示礼物福袋
        titles = if (isOwner) arrayListOf("礼物福袋") else arrayListOf("流量卡")
        viewBinding?.viewPager?.adapter =
            object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                override fun getPageTitle(position: Int): CharSequence {
                    return titles[position]
                }

                override fun getCount(): Int {
                    return titles.size
                }

                override fun getItem(position: Int): Fragment {
                   // The non-owner branch ignores position and always returns a flow-card page,
                   // also making the usage-record link visible on the dialog.
                   return  if (!isOwner) {
                        RoomFlowCardFragment.newInstance(dataBus).apply {
                            // Passes the callback held at the time the page is built, so a later
                            // setActionCallback does not reach pages that already exist.
                            setActionCallback(this@RoomLuckyBagDialog.actionCallback)
                            this@RoomLuckyBagDialog.showUsedInfoTips()
                        }
                    } else {
                        // The usage-record link stays hidden for owners, even though it is hidden
                        // as a side effect of building a page.
                        viewBinding?.tvUserRecord.letGone()
                        if (position == 0) {
                            RoomGiftLuckyBagFragment.newInstance(dataBus).apply {
                                setActionCallback(this@RoomLuckyBagDialog.actionCallback)
                            }
                        }else{
                            RoomFlowCardFragment.newInstance(dataBus).apply {
                                setActionCallback(this@RoomLuckyBagDialog.actionCallback)
                            }
                        }
                    }
                }
            }
        // Creates one tab per adapter title; initTabIndicator depends on these tabs being present.
        viewBinding?.onlineTab?.setupWithViewPager(viewBinding?.viewPager)
        // The 200 ms delay gives the tabs and pager time to settle before jumping to the requested
        // page, without animation. A selectPage with no matching tab leaves the tab unchanged.
        viewBinding?.onlineTab?.postDelayed({
            viewBinding?.onlineTab?.getTabAt(selectPage)?.select()
            viewBinding?.viewPager?.setCurrentItem(selectPage, false)
        }, 200)
    }

    private fun initHeight() {
        val space = viewBinding?.space
        if (space != null) {
            space.visibility = View.VISIBLE
            // Example: a 2400 px real height with a 100 px status bar gives (2400 − 100) × 0.3 =
            // 690 px of transparent space above the sheet.
            space.layoutParams.height = ((ScreenUtils.getScreentRealHeight() - ScreenUtils.getStatusBarHeight()) * 0.3).toInt()
            // Tapping the space above the sheet closes the dialog.
            space.setOnClickListener { dismiss() }
        }
    }

    private fun initTabIndicator() {
        // With a single title, that tab uses the customer layout, shows the help icon and hides
        // the underline. Otherwise tab 0 uses the other layout and only tab 1 shows help.
        val isSingle = titles.size == 1
        titles.forEachIndexed { index: Int, title: String ->
            val tabAt = viewBinding?.onlineTab?.getTabAt(index)
            //更换自定义tabView
            if (isSingle) {
                tabAt?.setCustomView(R.layout.c_vp_customer_tab_layout)
            } else {
                if (index == 0) {
                    tabAt?.setCustomView(R.layout.view_tab_textview_2)
                } else {
                    tabAt?.setCustomView(R.layout.c_vp_customer_tab_layout)
                }
            }
            //根据自定义的custom view 获取tab_textview，用于设置title内容
            val mHotText = tabAt?.customView?.findViewById<View>(R.id.tv_tab) as TextView?
            //显示帮助信息
            val ivHelp = tabAt?.customView?.findViewById<View>(R.id.iv_tab_right_icon) as ImageView?
            ivHelp?.visibleOrGone(isSingle || index == 1)
            ivHelp?.setOnClickListener(View.OnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Debounce: the click time is saved on every tap, even an ignored one. After a
                // navigating tap at t = 0, taps at 300 ms and 700 ms are both ignored, because
                // each is measured against the tap just before it (300 and 400 ms).
                if (currentTimeMillis - ivHelp.getLastClickTime() >= 500) {
                    RingRouter.instance()
                        .build("https://app.example/feeling/#/?disableShare=true&activityIdEcpt=SXlNWUxmZmMxa2c9&pageIdEcpt=VmVQb1RyclErOXM9&pageType=1")
                        .navigate()
                }
                ivHelp.setLastClickTime(currentTimeMillis)
            })
            // Starts with tab 0 styled as selected, in bold and the primary colour, to match the
            // pager's first page.
            mHotText?.isSelected = index == 0
            //设置字体大小、颜色、标题
            mHotText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            if (index == 0) {
                mHotText?.paint?.isFakeBoldText = true
                mHotText?.setTextColor(resources.getColor(R.color.color_s_02))
            } else {
                mHotText?.paint?.isFakeBoldText = false
                mHotText?.setTextColor(resources.getColor(R.color.color_s_06))
            }
            mHotText?.text = title
            // The underline only shows on the first tab when there is more than one tab.
            setViewLineStatus(tabAt, index == 0 && !isSingle)
        }
    }

    private fun onTabSelect(tab: TabLayout.Tab?, selected: Boolean) {
        // Styling is skipped while the fragment is detached, has no context or activity, or its
        // dialog exists but is not showing.
        if (context == null || isDetached) return
        if (dialog != null && !requireDialog().isShowing) return
        if (activity == null) return
        val mHotText = tab?.customView?.findViewById<View>(R.id.tv_tab) as TextView?
        mHotText?.isSelected = selected
        mHotText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mHotText?.paint?.isFakeBoldText = selected
        // Tab 0's text is rebuilt with the count suffix; setLuckyBagTitle only writes it for
        // owners, so a non-owner's first tab keeps its earlier text here.
        if (tab?.position == 0) {
            setLuckyBagTitle(luckyBagCount, selected)
        } else {
            // Falls back to the first title when the tab is null.
            mHotText?.text = titles[tab?.position ?: 0]
            mHotText?.setTextColor(resources.getColor(if (selected) R.color.color_s_02 else R.color.color_s_06))
        }
        setViewLineStatus(tab, selected)
    }

    private fun setLuckyBagTitle(count: String, isSelect: Boolean){
        val tabAt = viewBinding?.onlineTab?.getTabAt(0)
        //根据自定义的custom view 获取tab_textview，用于设置title内容
        val mHotText = tabAt?.customView?.findViewById<View>(R.id.tv_tab) as TextView?
        val driver = dataBus.getRingHouseDriver()
        val isOwner = driver?.getMyInfoInRoom()?.isOwner == true
        // Recomputes ownership the same way bindViewPager does, so the title matches the tab
        // created there.
        val title: String = if (isOwner) {
            "礼物福袋"
        } else {
            "流量卡"
        }
        if (isOwner) {
            // Builds two spans: the title at 16 with a colour that depends on selection, then the
            // count at 12 in a fixed grey. In night mode all three colours are the same.
            SpanUtils.with(mHotText).
            append(title)
                .setForegroundColor(
                    select(
                        isSelect,
                        Color.parseColor(select(isNight, "#686881", "#282828")),
                        Color.parseColor(select(isNight, "#686881", "#BABABA"))
                    )
                )
                .setFontSize(16, true)
                .append(count)
                .setForegroundColor(Color.parseColor(select(isNight, "#686881", "#888888")))
                .setFontSize(12, true)
                .create()
        }

    }

    private fun setViewLineStatus(tab: TabLayout.Tab?, isVisible: Boolean) {
        val view = tab?.customView?.findViewById<View>(R.id.viewLine)
        // INVISIBLE rather than GONE keeps the underline's space, so the tab's height does not
        // change between states.
        view?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
     fun showUsedInfoTips() {
        viewBinding?.tvUserRecord.letVisible()
        val tvUserRecord = viewBinding?.tvUserRecord
        tvUserRecord?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Uses the same 500 ms debounce as the help icon, with the time saved on every
                // tap.
                if (currentTimeMillis - tvUserRecord.getLastClickTime() >= 500) {
                    RingRouter.instance().build("/web/halfWeb")
                        .withString(
                            "url",
                            Const.H5URL.FLOW_CARD_USR_RECORD
                        ).withString("hideClose", "true")
                        .withFloat("height_ratio", 0.7f)
                        .navigate()
                }
                tvUserRecord.setLastClickTime(currentTimeMillis)
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_lucky_bag
    }

    override fun initViews(inflateView: View?) {
        // Falls back to page 0 when no arguments were supplied.
        selectPage = arguments?.getInt(PARAM_SELECT_PAGE) ?: 0
        inflateView?.let {
            viewBinding = CVpDialogLuckyBagBinding.bind(it)
            //设置可滚动高度的anchorView
            viewBinding?.tslLayout?.setDialogFragment(this)
            initHeight()
            // This callback is what bindViewPager hands to each page; calling setActionCallback
            // before pages are built replaces it.
            actionCallback = object : ILuckyBagCallback {
                override fun onDismiss() {
                    dismiss()
                }
                override fun setGiftLuckyBagTitle(text: String) {
                    luckyBagCount = text
                    // Compares with the page requested at creation, not the tab currently
                    // selected, to decide whether the title is drawn as selected.
                    setLuckyBagTitle(luckyBagCount, selectPage == 0)
                }
            }
            isNight = SPUtils.getBoolean(R.string.sp_night_mode)
        }
    }

    override fun onDialogStart() {
        val window: Window? = dialog?.window
        // The window is stretched to full screen only once per dialog, tracked by the inherited
        // mAlreadySetLayout flag.
        if (window != null && !mAlreadySetLayout) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mAlreadySetLayout = true
        }
    }

    private var dataBus: DataBus? = null
    private var titles = arrayListOf<String>()
    /**
     * Set in initViews; while it is null, every method that uses it through safe calls does
     * nothing.
     */
    private var viewBinding: CVpDialogLuckyBagBinding? = null
    private var actionCallback:ILuckyBagCallback? = null

    fun setActionCallback(iActionCallback: ILuckyBagCallback) {
        actionCallback = iActionCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       // This order is required: titles and tabs must exist before initTabIndicator styles them,
       // and the listener is added last.
       bindViewPager()
       initTabIndicator()
       bindListener()
    }



    override fun onDestroyView() {
        super.onDestroyView()
     }

}
