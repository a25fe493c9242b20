/*
 * A bottom-sliding dialog that holds a two-page pager: page 0 shows the KTV match tool list and
 * page 1 shows the create page. Both pages are built lazily from the DataBus handed to
 * newInstance, so it must be set before the pager first asks for a page. The create-match and
 * history handlers both move to page 1 and tell the create page which mode to show. Dismissing the
 * dialog also fires dismissCallBack.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.view.NoScrollViewPager
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver

class KtvMatchToolDialog : BottomTouchSlideDialogFragment() {

    private var mViewpager: NoScrollViewPager? = null
    private var mSpace: Space? = null
    var dismissCallBack: (() -> Unit)? = null

    private var dataBus: DataBus? = null

    private var mIsHistory = false

    /**
     * Evaluated once, on first read; it is false when there is no driver or no room info for the
     * current user.
     */
    private val isOwner by lazy {
        getRingHouseDriver(dataBus)?.let { getMyInfoInRoom(it) }?.isOwner ?: false
    }
    private val ktvMatchToolListFragment by lazy {
        KtvMatchToolListFragment.newInstance(dataBus)
    }

    private val createKtvMatchToolFragment by lazy {
        CreateKtvMatchToolFragment.newInstance(dataBus)
    }

    private fun getViewPagerAdapter(): FragmentPagerAdapter {
        // Uses childFragmentManager so the pages live inside this dialog, and only the visible
        // page is resumed. Any position other than 0 maps to the create page, and the same lazy
        // instances are always returned.
        return object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return if (position == 0) ktvMatchToolListFragment else createKtvMatchToolFragment
            }

            override fun getCount(): Int {
                return 2
            }
        }
    }

    private fun initView() {
        mSpace?.run {
            visibility = View.VISIBLE
            layoutParams.apply {
                // The space fills the screen above the 580dp content. For example, a 2400px screen
                // with an 80px status bar at density 3 gives 2400 - 80 - 1740 = 580px.
                height = MateScreenUtil.getScreenRealHeight() - MateScreenUtil.getStatusBarHeight(context) - dpToPx(580f)
            }
            // Tapping the empty area above the content closes the dialog.
            setOnClickListener {
                dismiss()
            }
        }
    }

    private fun initViewPager() {
        mViewpager?.run {
            currentItem = 0
            adapter = getViewPagerAdapter()
        }
    }

    override fun dismiss() {
        // The callback runs only after the base dismissal has started.
        super.dismiss()
        dismissCallBack?.invoke()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_fragment_ktv_match_tool
    }

    override fun initViews(view: View?) {
        if (view == null) return
        mViewpager = view.findViewById(R.id.viewPager)
        mSpace = view.findViewById(R.id.space)
        initView()
        initViewPager()
    }

    fun onCreateMatchBtnClick() {
        // The flag is set before it is passed on, so the create page gets the new mode.
        mIsHistory = false
        selectItem(1)
        createKtvMatchToolFragment.setIsHistory(mIsHistory)
    }

    override fun onDialogStart() {
        val dialog = dialog ?: return
        // mAlreadySetLayout makes the window size apply once. It is set even when context is null,
        // so there is no later retry.
        if (!mAlreadySetLayout && dialog.window != null && view != null) {
            val context = context
            if (context != null) {
                // The full height minus the status and navigation bars.
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    MateScreenUtil.getScreenRealHeight() - MateScreenUtil.getStatusBarHeight(context) - MateScreenUtil.getNavigationBarHeight(context)
                )
            }
            mAlreadySetLayout = true
        }
    }

    fun onHistoryBtnClick() {
        mIsHistory = true
        selectItem(1)
        createKtvMatchToolFragment.setIsHistory(mIsHistory)
    }

    fun selectItem(item: Int) {
        // Switches pages with animation, and does nothing before initViews has found the pager.
        mViewpager?.setCurrentItem(item, true)
    }

    fun show(manager: FragmentManager) {
        show(manager, "ktv_match_tool")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(dataBus: DataBus?): KtvMatchToolDialog {
            val dialog = KtvMatchToolDialog()
            // The DataBus is stored only in this field, and the lazy pages read it when they are
            // first built.
            dialog.dataBus = dataBus
            return dialog
        }
    }
}
