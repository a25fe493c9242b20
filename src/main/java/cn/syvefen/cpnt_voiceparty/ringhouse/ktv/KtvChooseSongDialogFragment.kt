/*
 * Shows a bottom-sheet dialog with two ViewPager pages, a song picker and an added-songs list,
 * under a custom tab strip whose title colours blend while pages scroll. initViews binds the
 * views, then sets up the spacer and help icon, the tabs and the pager, in that order. Both pages
 * get the same DataBus given to newInstance and register this dialog as their KtvActionListener,
 * so count changes come back here and update the second tab's title.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.animation.ArgbEvaluator
import android.content.DialogInterface
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Checkable
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor

/**
 * @ClassName KtvChooseSongDialogFragment
 * @Description 点歌底部窗
 */
class KtvChooseSongDialogFragment : BottomTouchSlideDialogFragment(), KtvActionListener {

    private var mTabLayout: IndicatorTabLayout? = null
    private var mViewpager: ViewPager? = null
    private var mSpace: Space? = null
    private var mImgQuestion: ImageView? = null

    /**
     * Set only through newInstance and not stored in the fragment arguments. It is handed to both
     * pages and used to read seat state and song info.
     */
    private var dataBus: DataBus? = null

    /**
     * Called once the dialog has been dismissed.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Created once, on first use. Registering this dialog as the listener lets the page report
     * back through addedCountChanged.
     */
    private val allSongFragment: KtvChooseSongFragment by lazy {
        KtvChooseSongFragment.newInstance(dataBus).also {
            it.ktvActionListener = this
        }
    }

    private val addedSongFragment: KtvSongAddedFragment by lazy {
        KtvSongAddedFragment.newInstance(dataBus).also {
            it.ktvActionListener = this
        }
    }
    /**
     * Indexed by page position, so its size must match getCount.
     */
    private val pagerTitles by lazy { arrayOf("KTV点歌", "已点") }

    private fun getViewPagerAdapter(): FragmentPagerAdapter {
        // With this behaviour only the visible page is resumed. getItem returns the same lazy
        // instances each time, so the adapter never builds new pages.
        return object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return if (position == 0) allSongFragment else addedSongFragment
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return pagerTitles[position]
            }

            override fun getCount(): Int {
                return 2
            }
        }
    }

    private fun initIndicatorTabs() {
        val cNormal = resources.getColor(R.color.c_vp_color_c1c1c1)
        val cSelected = resources.getColor(R.color.white)
        val mEvaluator = ArgbEvaluator()

        mTabLayout?.setTabAdapter(object : IndicatorTabLayout.TabAdapter {
            override fun createTabView(inflater: LayoutInflater?, parent: ViewGroup?, position: Int): View? {
                // Yields no tab view while the fragment has no context.
                context ?: return null
                val textView = inflater?.inflate(R.layout.c_vp_item_text_tab, parent, false) as TextView
                textView.text = pagerTitles[position]
                // Styles page 0 as selected, which matches the pager starting on item 0.
                textView.setTextColor(if (position == 0) cSelected else cNormal)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                textView.typeface = (if (position == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                return textView
            }

            // The colours cross-fade by enterOffset: at 0 innerView is cSelected and leaveView is
            // cNormal, at 1 they are reversed, and at 0.5 both show the midpoint colour.
            override fun onViewTabStateChanged(innerView: View?, leaveView: View?, enterOffset: Float) {
                if (innerView is TextView && leaveView is TextView) {
                    innerView.setTextColor(mEvaluator.evaluate(enterOffset, cSelected, cNormal) as Int)
                    leaveView.setTextColor(mEvaluator.evaluate(enterOffset, cNormal, cSelected) as Int)
                }
            }

            override fun onTabSelected(indicatorIndex: Int) {
                // Expects the tab layout's first child to hold one view per tab, each with a
                // TextView of id tv. The cast throws if that child is missing.
                for (i in 0 until (mTabLayout?.getChildAt(0) as ViewGroup).childCount) {
                    val tb = (mTabLayout?.getChildAt(0) as ViewGroup)
                        .getChildAt(i)
                        .findViewById<TextView>(R.id.tv)
                    if (i == indicatorIndex) {
                        tb.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        tb.typeface = Typeface.DEFAULT
                    }
                }
            }
        })
    }


    private fun initView() {
        mSpace?.let {
            it.visibility = View.VISIBLE
            // The spacer fills the height above the panel. For example, a 2400 px screen with an
            // 80 px status bar at density 3 gives 2400 - 80 - 1923 = 397 px. Tapping it closes the
            // dialog.
            it.layoutParams.height = ScreenUtils.getScreentRealHeight() - ScreenUtils.getStatusBarHeight() - dpToPx(641f)
            it.setOnClickListener { dismiss() }
        }
        mImgQuestion?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val current = System.currentTimeMillis()
                // Ignores taps that come within 800 ms of the last one on this view, unless the
                // view is Checkable.
                if (current - view.lastClickTime > 800 || view is Checkable) {
                    view.lastClickTime = current
                    val config = RingDialog.AttributeConfig().apply {
                        dialogType = RingDialogType.P1
                        title = "热度值计算规则"
                        isContentLeft = true
                        content = "热度值=X+M*0.1+P*2+T*0.05（X：被点唱次数；M：被应援次数；P：被收藏次数；T：被完整播放次数）"
                        confirmText = "我知道了"
                        showCloseIcon = false
                    }
                    RingDialog.build(config).showDialog(childFragmentManager)
                }
            }
        })
    }

    private fun initViewPager() {
        mViewpager?.let {
            it.currentItem = 0
            val adapter = getViewPagerAdapter()
            it.adapter = adapter
        }
        mTabLayout?.setupWithViewPager(mViewpager)
        // state 1 means the user is on a mic seat
        val isInMic = getRingHouseDriver(dataBus)?.getX<SeatState>(ProviderKey.KEY_SEAT_STATE)?.let {
            it.state == 1
        } ?: false
        // Users who are not on a seat are moved to the first page. The indicator is set after a 50
        // ms delay on the UI thread.
        if (!isInMic) {
            mViewpager?.currentItem = 0
            LightExecutor.ui(50) {
                mTabLayout?.setIndicatorIndex(0)
            }
        }
    }

    /**
     * A count of zero or less passes an empty string to the format, so no number is shown. The
     * safe casts make this do nothing while the tabs are missing.
     */
    private fun updateAddedCount(count: Int) {
        (mTabLayout?.getChildAt(0) as? ViewGroup)?.getChildAt(1)
            ?.findViewById<TextView>(R.id.tv)?.text = getString(R.string.c_vp_ktv_added, if (count > 0) "$count" else "")
    }

    override fun setWindowLayout() {
        // Full width, with the height of the real screen minus the status bar and the navigation
        // bar.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            ScreenUtils.getScreentRealHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.getNormalNavigationBarHeight(
                context
            )
        )
    }

    fun show(manager: FragmentManager) {
        show(manager, "ktv_choose_song")
    }

    override fun getLayoutId() = R.layout.c_vp_choose_song_dialog_fragment

    override fun onDialogStart() {
        // Applies the window size once per fragment, and only when the dialog, its window, the
        // context and the view all exist.
        if (!mAlreadySetLayout && dialog != null && dialog?.window != null && context != null && view != null) {
            setWindowLayout()
            mAlreadySetLayout = true
        }
    }

    override fun initViews(view: View?) {
        view?.let {
            mTabLayout = it.findViewById(R.id.tabLayout)
            mViewpager = it.findViewById(R.id.viewPager)
            mSpace = it.findViewById(R.id.space)
            mImgQuestion = it.findViewById(R.id.imgQuestion)
            initView()
            initIndicatorTabs()
            initViewPager()
        }
    }

    fun updateAddedSongSize() {
        val driver = getRingHouseDriver(dataBus)
        // Uses a default MyKtvSongInfo when the driver has none stored.
        val ktv = driver?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO) ?: MyKtvSongInfo()
        updateAddedCount(ktv.addedSongSize)
    }

    /**
     * A null count leaves the title unchanged.
     */
    override fun addedCountChanged(count: Int?) {
        count?.let { updateAddedCount(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the caller's callback after the base dismissal has finished.
        onDismissListener?.invoke()
    }

    companion object {
        /**
         * The usual way to build the dialog, since this is where dataBus is set.
         */
        fun newInstance(dataBus: DataBus?) = KtvChooseSongDialogFragment().also {
            it.dataBus = dataBus
        }
    }

}
