/*
 * Shows a full-height bottom sheet that loads gift categories through a presenter and pages them
 * in a ViewPager with a tab strip. onCreateView binds the views and, half a second later, asks the
 * presenter for categories. The presenter answers through the success or error callback, and
 * success builds the pager with one local page placed ahead of the fetched categories. onStart
 * stretches the sheet to the screen height, sets its peek height, locks dragging once the sheet is
 * expanded, and adds a page listener so the sheet behavior re-finds its scrolling child. Closing
 * hides the sheet, and dismissal reports how long it was open.
 */
package cn.syvefen.android.component.goodgift

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.goodgift.view.FullBottomSheetDialog
import cn.syvefen.android.component.goodgift.view.FullBottomSheetFragment
import cn.syvefen.android.component.utils.FullBottomSheetBehavior
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.square.bean.GiftMojiCategoriesBean
import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiCateInfo
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList
import java.util.HashMap
import cn.daldedex.android.utils.MateScreenUtil

class GoodGiftDialog : FullBottomSheetFragment(), IGoodGiftView {

    companion object {
        /**
         * Stores the target user id and gender in the arguments under the same keys that
         * initPageData later reads back for the adapter.
         */
        fun newInstance(gender: Int, toUserIdEcpt: String): GoodGiftDialog? {
            val bundle = Bundle()
            val fragment = GoodGiftDialog()
            bundle.putString("key_userId", toUserIdEcpt)
            bundle.putInt("key_gender", gender)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built lazily on first use, which is the delayed first load, with this fragment passed in as
     * its view.
     */
    private val presenter by lazy { GoodGiftPresenter(this) }
    private lateinit var mLoadingView: LoadingView
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var tvOperation: TextView
    private lateinit var errorLayout: Group
    private lateinit var btnError: TextView
    private var statusBarView: View? = null
    /**
     * Set in onStart; while it stays 0 the sheet never started, and dismissAllowingStateLoss skips
     * the close event.
     */
    private var startTime = 0L

    /**
     * These four spans stay null until categories arrive; initPageData then builds them once and
     * the tab listener reuses them for every tab.
     */
    private var nomalSpan //默认大小
            : AbsoluteSizeSpan? = null
    private var selectedSpan: AbsoluteSizeSpan? = null

    private var boldSpan: StyleSpan? = null //加粗
    private var noBoldSpan: StyleSpan? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.c_ct_dialog_good_gift, container, false)
        initView(view)
        initListener()
        // The load waits 500 ms after inflation and is dropped if the hosting activity is already
        // finishing by then.
        viewPager.postDelayed({
            if (GlideUtils.isActivityFinished(context)) {
                return@postDelayed
            }
            getFirstData()
        }, 500)
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_GiftmojiExpo", HashMap<String, Any>())
        return view
    }

    private fun getFirstData() {
        // Also serves as the retry action of the error button: it shows the spinner and hides the
        // error group before each request.
        mLoadingView.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        presenter.getGoodGiftCategory()
    }

    private fun initListener() {
        tvOperation.setOnClickListener {
            RingRouter.instance().route("/H5/H5Activity")
                .withString(
                    "url",
                    H5Helper.buildUrl(Const.H5URL.MY_GIFT_MOJI, null)
                )
                .withBoolean("isShare", false)
                .navigate()
        }
        statusBarView?.setOnClickListener {
            closeDialog()
        }

        btnError.setOnClickListener { getFirstData() }
    }

    override fun getGoodGiftCommoditySuccess(commodity: GoodGiftCommodity?) {

    }

    override fun getGoodGiftCommodityError(error: String?) {

    }

    override fun getGoodGiftCategorySuccess(category: GiftMojiCategoriesBean) {
        // The callback can arrive after the fragment has left its host, so views and
        // childFragmentManager are left alone in that case.
        if (context == null || isDetached || !isAdded) {
            return
        }
        initPageData(category.categories)
    }

    override fun getGoodGiftCategoryError() {
        // Swaps the spinner for the error group, whose button retries through getFirstData.
        mLoadingView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
    }

    private fun initPageData(pageLists: ArrayList<GiftmojiCateInfo>?) {

        // A null list does nothing here, so the spinner set by getFirstData stays visible.
        pageLists?.run {
            mLoadingView.visibility = View.GONE
            errorLayout.visibility = View.GONE

            // Inserts a local entry with id -1 at index 0, so the fetched categories move to index
            // 1 and up; the page listener below reads this list by page index.
            val bean = GiftmojiCateInfo()
            bean.id = -1
            bean.name = "背包"
            add(0, bean)

            // The second argument true makes 15 and 16 dp sizes; unselected tabs get 15 and normal
            // weight, the selected tab gets 16 and bold.
            nomalSpan = AbsoluteSizeSpan(15, true)
            selectedSpan = AbsoluteSizeSpan(16, true)
            boldSpan = StyleSpan(Typeface.BOLD)
            noBoldSpan = StyleSpan(Typeface.NORMAL)

            // The adapter receives the list with the extra entry, plus gender and user id from the
            // arguments, falling back to 0 and an empty string.
            val pagerAdapter = GoodGiftPagerAdapter(
                this, childFragmentManager, arguments?.getInt("key_gender") ?: 0,
                arguments?.getString("key_userId") ?: ""
            )
            viewPager.adapter = pagerAdapter
            // Opens on the first fetched category rather than the inserted page; this happens
            // before the listener is added, so this first selection is not reported.
            viewPager.currentItem = 1
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i2: Int) {

                }

                override fun onPageSelected(i: Int) {
                    // Page 0 reports the bag click; pages 1 to size-1 report the id at that index,
                    // e.g. page 2 sends the id of the second fetched category; any other index
                    // sends nothing.
                    when (i) {
                        0 -> {
                            PlatformUBTRecorder.onClickEvent("ChatDetail_GoodsBagClick")
                        }
                        in 1 until this@run.size -> {
                            PlatformUBTRecorder.onClickEvent(
                                "ChatDetail_CategoryClick",
                                "categoryID", this@run[i].id.toString()
                            )
                        }
                    }
                }

                override fun onPageScrollStateChanged(i: Int) {

                }
            })

            // Registered before setupWithViewPager builds the tabs from the pager.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                private fun removeSpaces(str: String): String {
                    // Trims every character up to and including the space, so control characters
                    // at either end go as well.
                    return str.trim { it <= ' ' }
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab == null || tab.text == null) {
                        return
                    }
                    // Each call builds a fresh SpannableString from plain text, so spans from the
                    // previous state are dropped instead of stacked.
                    val textRemoveSpaces = removeSpaces(tab.text.toString())
                    val span = SpannableString(textRemoveSpaces)
                    // Both spans cover the whole trimmed text, from index 0 to its length.
                    span.setSpan(
                        boldSpan,
                        0,
                        textRemoveSpaces.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    span.setSpan(
                        selectedSpan,
                        0,
                        textRemoveSpaces.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.text = span

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                    // Mirrors onTabSelected, applying the normal weight and the 15 dp size
                    // instead.
                    if (tab == null || tab.text == null) {
                        return
                    }
                    val textRemoveSpaces = removeSpaces(tab.text.toString())
                    val span = SpannableString(textRemoveSpaces)
                    span.setSpan(
                        noBoldSpan,
                        0,
                        textRemoveSpaces.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    span.setSpan(
                        nomalSpan,
                        0,
                        textRemoveSpaces.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.text = span
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            // Creates the tabs from the adapter's page titles and keeps tab and page selection in
            // step.
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    /**
     * behavior is looked up again on every onStart; callbackBehavior remembers which behavior
     * already carries the expand callback.
     */
    private var behavior: FullBottomSheetBehavior<View>? = null
    private var callbackBehavior: FullBottomSheetBehavior<View>? = null
    /**
     * Kept so that a later onStart can remove the previous listener before adding a new one.
     */
    private var sheetPagerListener: ViewPager.OnPageChangeListener? = null
    private fun initView(view: View) {
        viewPager = view.rootView.findViewById(R.id.view_pager)
        tabLayout = view.rootView.findViewById(R.id.tab_layout)
        tvOperation = view.rootView.findViewById(R.id.tv_operation)
        statusBarView = view.rootView.findViewById(R.id.statusBarView)
        errorLayout = view.rootView.findViewById(R.id.errorLayout)
        btnError = view.rootView.findViewById(R.id.btn_error)
        mLoadingView = view.rootView.findViewById(R.id.loadingView)
        (view.rootView.findViewById<View>(R.id.bgView).layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = MateScreenUtil.getStatusBarHeight(requireContext())
        }
        view.rootView.findViewById<ImageView>(R.id.iconClose).setOnClickListener {
            closeDialog()
        }
    }


    override fun onStart() {
        super.onStart()
        try {
            startTime = System.currentTimeMillis()

            // The cast and the !! throw if the dialog has another type or no window; the catch
            // below only logs, and the rest of the sheet setup is skipped.
            val dialogWindow = (dialog as FullBottomSheetDialog).window
            val bottomSheet = dialogWindow!!.findViewById<View>(R.id.bottom_sheet_drawer)

            val layoutParams = bottomSheet.layoutParams
            // The sheet is made as tall as the real screen height that ScreenUtils reports.
            layoutParams.height = ScreenUtils.getScreenRealHeight()

            bottomSheet.layoutParams = layoutParams
            bottomSheet.setBackgroundResource(R.color.transparent)
            //获取底部对话框的behavior
            behavior = FullBottomSheetBehavior.from(bottomSheet)
            // Example: a 2400 px screen, 81 dp as 243 px and a 72 px status bar give 2400 - (243 -
            // 72) = 2229 px peek.
            behavior?.setPeekHeight(
                ScreenUtils.getScreenRealHeight() - (Dp2pxUtils.dip2px(81f) - MateScreenUtil.getStatusBarHeight(
                    requireContext()
                ))
            )

            // Adds the callback only when the behavior differs from the last one, so repeated
            // onStart calls on the same sheet do not stack callbacks.
            if (behavior !== callbackBehavior) {
            callbackBehavior = behavior
            behavior?.addBottomSheetCallback(object : FullBottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // 3: expanded
                    if (newState == 3) {
                        // After full expansion dragging is switched off and the status-bar view
                        // gets a new background; nothing here turns dragging back on.
                        behavior?.setDragAble(false)
                        statusBarView?.setBackgroundResource(R.color.color_s_00)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            }

            // 获取事件传递的时机
            setupViewPager(viewPager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // If no ancestor holds a FullBottomSheetBehavior, no listener is added and any old one
        // stays attached.
        val bottomSheetParent = findBottomSheetParent(viewPager)
        bottomSheetParent?.let {
            sheetPagerListener?.let { old -> viewPager.removeOnPageChangeListener(old) }
            val listener = BottomSheetViewPagerListener(
                viewPager,
                bottomSheetParent
            )
            sheetPagerListener = listener
            viewPager.addOnPageChangeListener(listener)
        }
    }

    /**
     * Hides the sheet through its behavior rather than dismissing directly; before onStart sets
     * behavior, this does nothing.
     */
    fun closeDialog() {
        // 5: hidden
        behavior?.state = 5
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Reports the open time in ms, e.g. started at 10000 and dismissed at 13500 sends 3500.
        if (startTime > 0) {
            PlatformUBTRecorder.onExposureEvent(
                "ChatDetail_GiftmojiCloseExpo",
                "vTime",
                (System.currentTimeMillis() - startTime).toString()
            )
        }
    }

    /**
     * Starts with the given view itself and climbs through its parents; a parent that is not a
     * View ends the walk with null.
     */
    private fun findBottomSheetParent(view: View?): View? {
        var parentView = view
        while (parentView != null) {
            if (parentView.layoutParams is CoordinatorLayout.LayoutParams) {
                val params = parentView.layoutParams as CoordinatorLayout.LayoutParams
                if (params.behavior is FullBottomSheetBehavior<*>) {
                    return parentView
                }
            }
            val parent = parentView.parent
            parentView = if (parent is View) parent else null
        }
        return null
    }

    /**
     * After each page change it asks the sheet behavior to re-find its scrolling child, posted so
     * the call runs on a later pass of the main loop.
     */
    private class BottomSheetViewPagerListener(
        private val viewPager: ViewPager?,
        bottomSheetParent: View?
    ) : ViewPager.SimpleOnPageChangeListener() {
        private val behavior: FullBottomSheetBehavior<View>?
        override fun onPageSelected(position: Int) {
            behavior?.let { sheetBehavior ->
                viewPager?.post(Runnable { sheetBehavior.invalidateScrollingChild() })
            }
        }

        init {
            // The behavior is read once here, from the parent found by findBottomSheetParent; a
            // null parent leaves the listener inert.
            behavior = if (bottomSheetParent == null) null else FullBottomSheetBehavior.from(
                bottomSheetParent
            )
        }
    }
}
