/*
 * Shows a bottom dialog with two swipeable pages and a tab strip above them. Page 0 is an
 * ApplyMicListFragment built from the DataBus, and page 1 is a SeatApplySettingFragment built from
 * the room id. newInstance puts the room id in the arguments and the DataBus in a field, and
 * initViews reads both when it wires the pager and tabs. During a swipe, the tab views blend their
 * text colours and switch bold between them. onDialogStart sets the window height once, from the
 * screen height.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.fragment.ApplyMicListFragment
import cn.syvefen.cpnt_voiceparty.fragment.SeatApplySettingFragment
import cn.syvefen.lib.basic.utils.ScreenUtils
import java.lang.ref.WeakReference

class SeatApplyFragment : BaseBottomDialogFragment() {

    companion object{
        private const val KEY_ROOM_ID = "roomId"

        /**
         * The room id goes into the arguments Bundle, but the DataBus is only assigned to the
         * field, because it is not put into a Bundle.
         */
        fun newInstance(dataBus: DataBus?,roomId: String) = SeatApplyFragment().also {
            it.arguments = Bundle().also { b ->
                b.putString(KEY_ROOM_ID,roomId)
            }
            it.dataBus = dataBus
        }

        const val TAG = "SeatApplyFragment"
    }

    private var mViewPager: ViewPager? = null
    private var mTabLayout: IndicatorTabLayout? = null

    /**
     * The length of this array sets the page count, and each tab reads its text from this array by
     * index.
     */
    val titles = arrayOf("申请上麦", "连麦设置")

    override fun getLayoutId(): Int  = R.layout.c_vp_dialog_seat_apply

    private var dataBus: DataBus? = null

    private var roomId = ""

    override fun initViews(view: View?) {
        // A missing argument leaves the room id as the empty string.
        roomId = arguments?.getString(KEY_ROOM_ID) ?: ""
        // Without a context, no views, adapter or tabs are set up.
        context?.let {
            mViewPager = view?.findViewById(R.id.view_pager)
            // The layout must nest the pager directly in a TouchSlideLinearLayout, or this cast
            // throws.
            val parent = mViewPager?.parent as TouchSlideLinearLayout
            parent.setDialogFragment(this)
            mTabLayout = view?.findViewById(R.id.tab_layout)
            // The adapter must be set before setupWithViewPager below reads the pages.
            mViewPager?.adapter = PagerAdapter(dataBus,titles,roomId,childFragmentManager)
            val defaultTextColor = ContextCompat.getColor(it, R.color.color_s_06)
            val selectColor = ContextCompat.getColor(it, R.color.color_s_02)
            mTabLayout?.setTabAdapter(object : IndicatorTabLayout.TabAdapterWrapper() {
                private val mEvaluator = ArgbEvaluator()
                override fun createTabView(
                    inflater: LayoutInflater,
                    parent: ViewGroup,
                    index: Int
                ): View? {
                    // Here context is the fragment's own context, so no tab views are made once
                    // the fragment has lost its context.
                    if (context == null) return null
                    val textView = inflater.inflate(R.layout.c_vp_item_text_tab, parent, false) as TextView
                    textView.setTextColor(defaultTextColor)
                    textView.textSize = 14f
                    textView.text = titles[index]
                    textView.typeface = Typeface.DEFAULT
                    textView.setPadding(0,0,0,0)
                    return textView
                }

                override fun onViewTabStateChanged(
                    view: View,
                    nextView: View,
                    currentStateProgress: Float
                ) {
                    super.onViewTabStateChanged(view, nextView, currentStateProgress)
                    // The colours blend with progress: at 0 the current view has the select colour
                    // and nextView the default, and at 1 they are swapped. Bold moves at the
                    // midpoint, so at 0.3 the current tab stays bold and at 0.6 nextView is bold.
                    if (view is TextView && nextView is TextView) {
                        view.setTextColor(
                            mEvaluator.evaluate(
                                currentStateProgress,
                                selectColor,
                                defaultTextColor
                            ) as Int
                        )
                        view.typeface = if (currentStateProgress < 0.5f) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        nextView.setTextColor(
                            mEvaluator.evaluate(
                                currentStateProgress,
                                defaultTextColor,
                                selectColor
                            ) as Int
                        )
                        nextView.typeface = if (currentStateProgress < 0.5f) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                    }
                }
            })
            mTabLayout?.setupWithViewPager(mViewPager)
            // With only two pages, a limit of 2 keeps both fragments alive while the user swipes.
            mViewPager?.offscreenPageLimit = 2
            // Posting defers the selection until the pager has been laid out.
            mViewPager?.post { mViewPager?.currentItem = 0 }
        }
    }

    override fun onDialogStart() {
        // mAlreadySetLayout makes the resize happen only once, and only after the dialog window,
        // context and view all exist.
        if (!mAlreadySetLayout && dialog != null && dialog!!.window != null && context != null && view != null) {
            // 3/4 of the screen height, 4/5 on screens up to 1920px high
            var dialogHeight = ScreenUtils.getScreenHeight() / 4 * 3 + getMiSupplementHeight(context!!)
            // Integer division runs before multiplying. A 2400px screen gives 2400/4*3 = 1800, and
            // a 1920px screen gives 1920/5*4 = 1536, each plus the supplement height.
            if (ScreenUtils.getScreenHeight() <= 1920) {
                dialogHeight = ScreenUtils.getScreenHeight() / 5 * 4 + getMiSupplementHeight(context!!)
            }
            // A width of -1 is MATCH_PARENT.
            dialog!!.window?.setLayout(-1, dialogHeight)
            mAlreadySetLayout = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hands out the two pages and caches each one behind a weak reference, so repeated getItem
     * calls reuse an instance while it is still reachable.
     */
    private class PagerAdapter(
        private val dataBus: DataBus?,
        private val mTitles: Array<String>,
        private val roomId: String,
        val fm: FragmentManager
    ) : FragmentStatePagerAdapter(fm) {

        private var applyMicListFragmentRef: WeakReference<ApplyMicListFragment>? = null
        private var cmSettingRef: WeakReference<SeatApplySettingFragment>? = null

        override fun getCount(): Int {
            return mTitles.size
        }

        /**
         * Position 0 gives the mic application list and 1 gives the settings page. Any other
         * position returns a new list fragment that is not cached.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    // A missing or cleared reference leads to a new instance, which is cached
                    // before it is returned.
                    var fragment = if (applyMicListFragmentRef == null || applyMicListFragmentRef!!.get() == null) {
                        ApplyMicListFragment.newInstance(dataBus).also {
                            applyMicListFragmentRef = WeakReference(it)
                        }
                    }else {
                        // The reference can be cleared after the check above, so a null here falls
                        // back to a new instance that is not cached.
                        applyMicListFragmentRef!!.get()
                    }
                    (fragment ?: ApplyMicListFragment.newInstance(dataBus))
                }

                1 -> {
                    var fragment = if (cmSettingRef == null || cmSettingRef!!.get() == null) {
                        SeatApplySettingFragment.newInstance(roomId).also {
                            cmSettingRef = WeakReference(it)
                        }
                    }else {
                        cmSettingRef!!.get()
                    }
                    (fragment ?: SeatApplySettingFragment.newInstance(roomId))
                }

                else -> ApplyMicListFragment.newInstance(dataBus)
            }
        }

        /**
         * The position must lie within the titles array, or this throws.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }
}
