/*
 * Shows a bottom-anchored dialog with two clue pages in a ViewPager and a tab strip above it.
 * newInstance puts soupId and clueList into the arguments bundle and sets dataBus straight on the
 * field. onViewCreated reads the bundle back and passes all three, with titles, to PagerAdapter.
 * It then gives IndicatorTabLayout custom text tabs whose colours blend during swipes, links the
 * tabs to the pager and selects page 0 after layout. PagerAdapter keeps weak references to its two
 * page fragments, so repeated getItem calls return the same instance while it is still alive.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.soup

import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ClueItem
import cn.syvefen.cpnt_voiceparty.fragment.CommonClueFragment
import cn.syvefen.cpnt_voiceparty.fragment.MyClueFragment
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import java.lang.ref.WeakReference

// 房客面板
class TurtleClueTenantFragment : BaseKotlinDialogFragment() {
    /**
     * Starts at 0 and is overwritten from the arguments in onViewCreated, falling back to 0 when
     * the key is absent.
     */
    var soupId: Long? = 0
    /**
     * Stays null until onViewCreated reads it from the arguments; if the bundle has no list, view
     * setup stops there.
     */
    var clueList: ArrayList<ClueItem>? = null
    /**
     * Set only by newInstance and never written to the arguments bundle, so it reaches
     * PagerAdapter only through this field.
     */
    private var dataBus: DataBus? = null
    /**
     * Array order fixes page order: position 0 is the common clue page and position 1 is the
     * user's own clues, matching PagerAdapter.getItem.
     */
    val titles = arrayOf("公共线索", "我的线索")

    companion object {

        // A null soupId is stored as 0, so the fragment never reads a missing id back.
        fun newInstance(
            dataBus: DataBus?,
            soupId: Long?,
            clueList: ArrayList<ClueItem>?,
        ): TurtleClueTenantFragment {
            val bundle = Bundle()
            bundle.putLong("soupId", soupId ?: 0)
            bundle.putSerializable("clueList", clueList)
            val fragment = TurtleClueTenantFragment()
            fragment.arguments = bundle
            fragment.dataBus = dataBus
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_turtle_clue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than a later callback.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.c_vo_dialog_common_style)
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true
        dialog?.window?.let {
            val params = it.attributes
            // Leaves a 127dp gap above the panel: the window height is the real screen height
            // minus that margin converted to pixels.
            params.height = ScreenUtils.getScreenRealHeight() - Dp2pxUtils.dip2px(127f)

            it.attributes = params
            // Stops the soft keyboard from resizing or panning the panel.
            it.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments == null) {
            return
        }
        this.soupId = requireArguments()["soupId"] as Long? ?: 0L
        // Without a clue list the close button, pager and tabs are never wired up.
        this.clueList = requireArguments()["clueList"] as ArrayList<ClueItem>? ?: return
        //上下文判空拦截
        val context = context ?: return

        val ivClose = requireView().findViewById<ImageView>(R.id.touch_close)
        ivClose.setOnClickListener {
            // 800ms 内防重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // The last accepted time is stored on the view, so a click accepted at t=1000 blocks
            // one at t=1500, while one at t=1900 passes because 900 > 800.
            if (currentTimeMillis - ivClose.lastClickTime > 800L || ivClose is Checkable) {
                ivClose.lastClickTime = currentTimeMillis
                dismiss()
            }
        }

        // viewPager加载
        val adapter = PagerAdapter(dataBus, titles, soupId, clueList, childFragmentManager)
        val viewPager = requireView().findViewById<ViewPager>(R.id.view_pager)
        // The adapter uses childFragmentManager, so the page fragments belong to this dialog and
        // go away with it.
        viewPager?.adapter = adapter

        // tabTextColor is the resting tab colour and tabSelectedColor the highlighted one; the
        // swipe blend below moves between these two.
        val tabTextColor: Int = ContextCompat.getColor(context, R.color.color_s_06)
        val tabSelectedColor: Int = ContextCompat.getColor(context, R.color.color_s_02)

        // tab自定义布局
        val tabIndicator = requireView().findViewById<IndicatorTabLayout>(R.id.tab_layout)
        if (tabIndicator != null) {
            tabIndicator.setTabAdapter(object : IndicatorTabLayout.TabAdapterWrapper() {
                private val mEvaluator = ArgbEvaluator()
                override fun createTabView(
                    inflater: LayoutInflater,
                    parent: ViewGroup,
                    position: Int,
                ): View? {
                    context ?: return null
                    val tv = inflater.inflate(R.layout.c_vp_item_text_tab, parent, false) as TextView
                    tv.setTextColor(tabTextColor)
                    tv.textSize = 14f
                    // position indexes titles directly, so the tab count must not exceed the
                    // titles array.
                    tv.text = titles[position]
                    tv.typeface = Typeface.DEFAULT
                    tv.setPadding(0, 0, 0, 0)
                    return tv
                }

                // ArgbEvaluator returns the start colour at fraction 0, so at pagerOffset 0 v has
                // the selected colour and next the resting one; at 0.5 both show the midpoint
                // blend; at 1 they have swapped.
                override fun onViewTabStateChanged(v: View, next: View, pagerOffset: Float) {
                    super.onViewTabStateChanged(v, next, pagerOffset)
                    if (v is TextView && next is TextView) {
                        // 该过渡是颜色渐变，也可以设置字体大小渐变
                        v.setTextColor(
                            mEvaluator
                                .evaluate(pagerOffset, tabSelectedColor, tabTextColor) as Int,
                        )
                        v.typeface = Typeface.DEFAULT_BOLD
                        next.setTextColor(
                            mEvaluator
                                .evaluate(pagerOffset, tabTextColor, tabSelectedColor) as Int,
                        )
                        next.typeface = Typeface.DEFAULT
                    }
                }
            })
        }

        // 设置数据源
        requireView().findViewById<IndicatorTabLayout>(R.id.tab_layout)
            ?.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.view_pager))

        // With only two pages, a limit of 2 keeps every created page attached rather than
        // destroying it on swipe.
        requireView().findViewById<ViewPager>(R.id.view_pager)?.offscreenPageLimit = 2
        // Posting defers the selection until the pager has been laid out and the tab layout
        // attached.
        requireView().findViewById<ViewPager>(R.id.view_pager)?.post {
            // 重新选中第一页
            requireView()
                .findViewById<ViewPager>(R.id.view_pager)?.setCurrentItem(0)
        }
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    /**
     * Builds each page from the dialog's dataBus, soupId and clueList; only the common page
     * receives soupId and clueList.
     */
    private class PagerAdapter(
        private val dataBus: DataBus?,
        private val mTitles: Array<String>,
        val soupId: Long?,
        val clueList: ArrayList<ClueItem>?,
        fm: FragmentManager,
    ) : FragmentStatePagerAdapter(fm) {
        /**
         * Weak references let a page be reused while something else holds it, without the adapter
         * itself keeping it alive.
         */
        private var commonClueFragmentRef: WeakReference<CommonClueFragment>? = null
        private var  myClueFragmentRef: WeakReference<MyClueFragment>? = null

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    // Makes a new page only when no reference exists or its target has been
                    // collected.
                    if (commonClueFragmentRef == null||commonClueFragmentRef?.get() == null) commonClueFragmentRef = WeakReference(CommonClueFragment.newInstance(dataBus = dataBus, soupId = soupId, clueList = clueList))
                    // The elvis fallback covers the referent being collected between the check
                    // above and this read; that fresh instance is not cached.
                    commonClueFragmentRef?.get() ?: CommonClueFragment.newInstance(dataBus = dataBus, soupId = soupId, clueList = clueList)
                }
                1 -> {
                     // Same reuse-or-create rule as position 0, but MyClueFragment receives only
                     // dataBus.
                     if (myClueFragmentRef == null||myClueFragmentRef?.get() == null)  myClueFragmentRef = WeakReference(MyClueFragment.newInstance(dataBus = dataBus))
                     myClueFragmentRef?.get() ?: MyClueFragment.newInstance(dataBus = dataBus)
                 }
                else -> CommonClueFragment.newInstance(dataBus = dataBus, soupId = soupId, clueList = clueList)
            }
        }

        override fun getCount(): Int {
            // The page count follows the titles array, which has two entries, so positions 0 and 1
            // are the only ones requested.
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }

}
