/*
 * Shows a bottom-sheet dialog that hosts two share pages in a ViewPager under a tab strip.
 * initParams reads the invite info and group model from the arguments, and initViews then builds
 * the two child pages from them, wires the tab colors, opens the second page and registers for bus
 * events, which onDestroyView unregisters. Any ShareDialogCloseEvent delivered on the main thread
 * dismisses the dialog, and the in-site page uses this to close it after publishing. onDialogStart
 * sizes the window once, to full width and a fixed 525dp height.
 */
package cn.syvefen.android.chatroom.fragment

import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.GroupInviteAdapter
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.chatroom.event.ShareDialogCloseEvent
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupShareDialogFragment : BaseBottomDialogFragment() {

    private var viewPager: ViewPager? = null
    /**
     * Indexed by tab position in createTabView, so it must keep the same length and order as
     * pageList in initViews.
     */
    val titles = arrayOf("站外", "我的瞬间")
    private var flContent: FrameLayout? = null
    private var inviteUserInfo: InviteUserInfo? = null
    private var tabLayout: IndicatorTabLayout? = null
    /**
     * Lazy, so childFragmentManager is first read in initViews, after the fragment is attached,
     * and not at construction.
     */
    private val pagerAdapter: GroupInviteAdapter by lazy {
        GroupInviteAdapter(childFragmentManager)
    }
    private var groupShareModel: GroupShareModel? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleShareClose(event: ShareDialogCloseEvent?) {
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_group_share_dialog_fragment
    }

    override fun initParams(savedInstanceState: Bundle?) {
        super.initParams(savedInstanceState)
        // The safe casts give null when a key is absent or holds another type, and that null is
        // passed on to the child pages.
        inviteUserInfo = arguments?.getSerializable(KEY_INVITE_USER_INFO) as? InviteUserInfo
        groupShareModel = arguments?.getSerializable(KEY_SHARE_GROUP_INFO) as? GroupShareModel
    }

    override fun initViews(rootView: View?) {
        val tvTitle = rootView?.findViewById<TextView>(R.id.tv_title)
        viewPager = rootView?.findViewById(R.id.view_pager)


        // Page order is fixed: index 0 is the off-site page and index 1 the in-site page, matching
        // titles and the currentItem of 1 below.
        val pageList = mutableListOf<Fragment>(
                InviteOffSiteFragment.newInstance(inviteUserInfo,groupShareModel),
                InviteInSiteFragment.newInstance(groupShareModel),
        );
        pagerAdapter.setData(pageList)
        viewPager?.adapter = pagerAdapter

        tabLayout = rootView?.findViewById(R.id.tab_layout)
        tabLayout?.let { tab ->
            tab.setTabAdapter(object : IndicatorTabLayout.TabAdapterWrapper() {
                var color: Int = tab.resources.getColor(R.color.color_s_06)
                var selectColor: Int = tab.resources.getColor(R.color.color_s_02)
                val mEvaluator: ArgbEvaluator = ArgbEvaluator()
                override fun createTabView(inflater: LayoutInflater, parent: ViewGroup?, position: Int): View {
                    val tabView: View = inflater.inflate(R.layout.c_vp_item_text_tab_share, parent, false)
                    val text = tabView as TextView
                    text.setTextColor(color)
                    text.setTextSize(14f)
                    text.text = titles[position]
                    text.setTypeface(Typeface.DEFAULT_BOLD)
                    text.setPadding(0, 0, 0, 0)
                    return tabView
                }

                // Cross-fades the two neighbouring tabs as the pager scrolls. At offset 0 the
                // first tab gets selectColor and the second gets color, at offset 1 they are
                // swapped, and at 0.5 both get the midpoint of the two ARGB values.
                override fun onViewTabStateChanged(
                        v1: View?, v2: View?, offset: Float
                ) {
                    val first = v1 as? TextView
                    val second = v2 as? TextView
                    if (first != null && second != null) {
                        first.setTextColor(
                                mEvaluator.evaluate(offset, selectColor, color) as Int
                        )
                        second.setTextColor(
                                mEvaluator.evaluate(offset, color, selectColor) as Int
                        )
                    }
                }
            })
            tab.setupWithViewPager(viewPager)
            // Opens on the second page.
            viewPager?.currentItem = 1
            // Sets the indicator to index 1 again 50 ms later through a Handler on the current
            // thread's looper; tabLayout is read when the lambda runs, so a null field by then
            // skips the call.
            Handler().postDelayed({ tabLayout?.setIndicatorIndex(1) }, 50)
        }

        // A null or empty caption falls back to the default title.
        tvTitle?.text =
            if (TextUtils.isEmpty(inviteUserInfo?.caption)) "邀请加入群组" else inviteUserInfo?.caption
        // Requires the ViewPager's direct parent to be a TouchSlideLinearLayout; any other parent
        // makes the cast throw.
        val viewParent: ViewParent? = viewPager?.parent
        (viewParent as TouchSlideLinearLayout).setDialogFragment(this)
        // The slide bar drawable follows the stored night-mode preference.
        rootView?.findViewById<View>(R.id.slide_bar)?.setBackgroundResource(if (SPUtils.getBoolean(cn.syvefen.android.square.R.string.sp_night_mode)) {
            cn.syvefen.android.square.R.drawable.shape_share_slide_bar_night
        } else {
            cn.syvefen.android.square.R.drawable.shape_share_slide_bar
        })
        // Registered last in initViews and paired with the unregister in onDestroyView, so close
        // events are only received while the view exists.
        MartianEvent.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MartianEvent.unregister(this)
    }

    /**
     * Does nothing until the dialog, context and view all exist.
     */
    override fun onDialogStart() {
        dialog?.also {
            context ?: return
            view ?: return
            // mAlreadySetLayout makes the window sizing run only once, even when the dialog starts
            // again.
            if (mAlreadySetLayout) {
                return
            }
            val window = it.window ?: return
            val height = Dp2pxUtils.dip2px(525f)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            mAlreadySetLayout = true
        }
    }

    companion object {

        const val KEY_INVITE_USER_INFO = "invite_user_info"
        const val KEY_SHARE_GROUP_INFO = "share_group_info"
        /**
         * groupShareModel defaults to null and is stored as null in the bundle, so both the dialog
         * and its pages must handle a missing model.
         */
        fun newInstance(inviteUserInfo: InviteUserInfo, groupShareModel: GroupShareModel? = null): GroupShareDialogFragment {
            val groupShareFragment = GroupShareDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_INVITE_USER_INFO, inviteUserInfo)
            bundle.putSerializable(KEY_SHARE_GROUP_INFO, groupShareModel)
            groupShareFragment.arguments = bundle
            return groupShareFragment
        }

    }
}
