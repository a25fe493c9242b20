/*
 * Shows a bottom-sliding dialog with two pages in a ViewPager: a singer song-sheet page and an
 * added-songs page. The pages are linked to an IndicatorTabLayout that blends tab text colors
 * while swiping and bolds the selected tab. initViews finds the views, then sets up the
 * tap-to-close spacer and role label, then builds the tabs, and only then attaches the pager. The
 * role label is filled first from the ring-house driver's music-market info. It is filled again
 * each time the view model's role list emits, which also sets the label's click target.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ScreenUtils

/**
 * dataBus and userId are read only when the lazy child fragments are first built, so values set
 * after that point never reach them.
 */
class MusicMarketChooseSongDialog(
    // 数据总线
    var dataBus: DataBus? = null,
    // 指定跳转的用户id
    var userId: String? = null
) :
    BottomTouchSlideDialogFragment() {
    // 空隙View（点击关闭）
    private var mSpace: Space? = null

    // tab
    private var mTabLayout: IndicatorTabLayout? = null
    /**
     * Shows the producer or singer center entry, or an empty string when the role list holds
     * neither role.
     */
    private var tvRole: TextView? = null

    // viewpage
    private var mViewpager: ViewPager? = null
    /**
     * Built once on first access and then reused by the pager adapter and by showSingerInfo.
     */
    private val musicMarketSongSheetFragment by lazy {
        MusicMarketSongSheetFragment.newInstance(
            dataBus, userId
        )
    }
    private val musicMarketAddedFragment by lazy {
        MusicMarketAddedFragment.newInstance(
            dataBus
        )
    }
    /**
     * Scoped to this dialog fragment, so it lives only as long as the dialog.
     */
    private val mViewModel by lazy { ViewModelProvider(this)[MusicMarketChooseSongViewModel::class.java] }
    /**
     * The "0" in the second title is only the starting text; updateAddedCount later rewrites the
     * tab's TextView directly and leaves this array unchanged.
     */
    private val pagerTitles by lazy {
        arrayOf("歌手歌单", "已点歌曲 0")
    }

    /**
     * getItem returns the same lazy instances every time. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
     */
    private fun getViewPagerAdapter(): FragmentPagerAdapter {
        return object : FragmentPagerAdapter(
            childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    musicMarketSongSheetFragment
                } else {
                    musicMarketAddedFragment
                }
            }

            override fun getCount(): Int {
                return 2
            }

            override fun getPageTitle(position: Int): CharSequence {
                return pagerTitles[position]
            }
        }
    }

    private fun initIndicatorTabs() {
        val cNormal = resources.getColor(R.color.color_888888)
        val cSelected = resources.getColor(R.color.white)
        val mEvaluator = ArgbEvaluator()
        mTabLayout?.setTabAdapter(object : IndicatorTabLayout.TabAdapter {
            // percent moves the color from one tab to the other. At 0 the left tab is white and
            // the right is gray, at 1 the reverse, and at 0.5 both show the midpoint color.
            override fun onViewTabStateChanged(left: View?, right: View?, percent: Float) {
                if (left is TextView && right is TextView) {
                    left.setTextColor(mEvaluator.evaluate(percent, cSelected, cNormal) as Int)
                    right.setTextColor(mEvaluator.evaluate(percent, cNormal, cSelected) as Int)
                }
            }

            override fun onTabSelected(position: Int) {
                // Tab views are expected as children of the tab layout's first child, each holding
                // a TextView with id tv.
                val child = mTabLayout?.getChildAt(0) as ViewGroup
                // 循环 ViewGroup 的子 View
                for (i in 0 until child.childCount) {
                    val tempViewGroup = mTabLayout?.getChildAt(0) as ViewGroup
                    val childView = tempViewGroup.getChildAt(i)
                    val tv = childView.findViewById<TextView>(R.id.tv)
                    if (i == position) {
                        tv.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        tv.typeface = Typeface.DEFAULT
                    }
                }
            }

            override fun createTabView(
                mInflater: LayoutInflater?,
                tabLayout: ViewGroup?,
                index: Int
            ): View? {
                // Returns null when the fragment has no context, for example after it is detached.
                return context?.let { context ->
                    (mInflater?.inflate(R.layout.c_vp_item_text_tab, tabLayout, false) as TextView)
                        .also {
                            it.text = pagerTitles[index]
                            // Index 0 starts selected, matching the pager's initial currentItem of
                            // 0.
                            it.setTextColor(if (index == 0) cSelected else cNormal)
                            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                            it.typeface = if (index == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        }
                }
            }
        })
    }

    private fun initView() {
        mSpace?.apply {
            visibility = View.VISIBLE
            // 屏幕高度减去状态栏和弹窗内容的高度
            layoutParams.height = ScreenUtils.getScreentRealHeight() - ScreenUtils.getStatusBarHeight() - dpToPx(669f)
            setOnClickListener { dismiss() }
        }
        // 查询角色权限
        val singerInfo =
            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_MARKET_INFO)
        val list = singerInfo?.currentUserRoleList
        // "1" is checked before "2", so a user holding both roles sees the producer center. A null
        // or empty list blanks the label.
        if (list?.contains("1") == true) {
            tvRole?.text = "制作人中心"
        } else if (list?.contains("2") == true) {
            tvRole?.text = "歌手中心"
        } else {
            tvRole?.text = ""
        }
        // The observer is registered before the request is made. When the request result arrives,
        // it overwrites the label set from the driver info.
        initViewModel()
        // 获取角色权限
        mViewModel.getMusicMarketUserRoleList()
    }

    private fun initViewModel() {
        // Each emission sets the click action again, using the list it received. If that list
        // holds neither "1" nor "2", clicking does nothing.
        mViewModel.musicMarketUserRoleListLiveData?.observe(this) { list ->
            if (list?.contains("1") == true) {
                tvRole?.text = "制作人中心"
            } else if (list?.contains("2") == true) {
                tvRole?.text = "歌手中心"
            } else {
                tvRole?.text = ""
            }
            // 跳转制作人中心/歌手管理中心
            tvRole?.singleClick {
                if (list?.contains("1") == true) {
                    ChatRoomRouter.openH5Router(
                        "${Const.BASE_H5_URL}chatroom-v3/#/music-market/personal-center?fullScreen=true&viewport=cover&role=producer"
                    )
                } else if (list?.contains("2") == true) {
                    ChatRoomRouter.openH5Router(
                        "${Const.BASE_H5_URL}chatroom-v3/#/music-market/personal-center?fullScreen=true&viewport=cover&role=singer"
                    )
                }
            }
        }
    }

    private fun initViewPager() {
        mViewpager?.apply {
            currentItem = 0
            adapter = getViewPagerAdapter()
        }
        // The tab layout is attached after the adapter is set, so the page titles and count are
        // available when the tabs are created.
        mTabLayout?.setupWithViewPager(mViewpager)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_music_market_choose_song
    }

    override fun initViews(v: View?) {
        v?.apply {
            mTabLayout = findViewById(R.id.tabLayout)
            mViewpager = findViewById(R.id.viewPager)
            mSpace = findViewById(R.id.space)
            tvRole = findViewById(R.id.tvRole)

            // Views must be assigned before these calls, since every init method works on the
            // nullable view fields.
            initView()
            initIndicatorTabs()
            initViewPager()
        }
    }

    // 销毁回调函数
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Runs whenever the view is destroyed, not only when the user dismisses the dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onDismissCallback?.invoke()
    }

    override fun onDialogStart() {
        val dialog = dialog
        // mAlreadySetLayout keeps the window size from being set more than once. The width is -1
        // (match parent), and the height is the real screen height minus the status bar and
        // navigation bar.
        if (!mAlreadySetLayout && dialog != null && dialog.window != null && context != null && view != null) {
            dialog.window?.setLayout(
                -1,
                ScreenUtils.getScreentRealHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.getNormalNavigationBarHeight(
                    requireContext()
                )
            )
            mAlreadySetLayout = true
        }

    }

    fun show(manager: FragmentManager) {
        show(manager, "music_market_choose_song")
    }

    fun showSingerInfo(userId: String?) {
        // Scrolls to the first page with animation. A null userId only switches the page.
        mViewpager?.setCurrentItem(0, true)
        userId?.let {
            musicMarketSongSheetFragment.showItemByUserId(it)
        }
    }

    fun updateAddedSongSize(size: Int?) {
        // A null size is shown as 0.
        updateAddedCount(size ?: 0)
    }

    private fun updateAddedCount(count: Int) {
        // Reaches the second tab's TextView by position 1. Any missing view or failed cast
        // silently skips the update.
        mTabLayout?.getChildAt(0)
            ?.let {
                val tempViewGroup = it as? ViewGroup
                val childView = tempViewGroup?.getChildAt(1)
                val tv = childView?.findViewById<TextView>(R.id.tv)
                tv?.text = getString(
                    R.string.c_vp_ktv_added,
                    if (count > 0) {
                        count.toString()
                    } else {
                        "0"
                    }
                )
            }
    }
}
