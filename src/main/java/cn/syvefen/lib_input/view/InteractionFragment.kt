/*
 * Builds a paged board of light-interaction emoji items from three parallel string-array resources
 * and shows it in a ViewPager, one BoardLightInteractionFragment per page. A row of indicator dots
 * mirrors the pages: the selected dot is 8dp with the checked background and the others are 6dp
 * unchecked. initData relies on viewPager and llIndicator having been found in initViewsAndEvents;
 * if either is null, the safe calls skip their part without error. The root view's height is taken
 * from marginTop, which setMarginTop can change at any time.
 */
package cn.syvefen.lib_input.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment
import cn.syvefen.android.client.component.middle.platform.base.adapter.ViewPagerAdapter
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib_input.R
import cn.syvefen.lib_input.bean.LightInteractionEmojicon

import com.google.common.collect.Lists

import java.util.ArrayList

class InteractionFragment: BaseFragment<IPresenter>() {

    /**
     * Holds one dot per page in page order, so child index equals page index, which onPageSelected
     * depends on.
     */
    private var llIndicator: LinearLayout? = null
    private var viewPager: ViewPager? = null

    private var mPagerAdapter: PagerAdapter? = null

    /**
     * Dot sizes in dp: 8 for the selected dot, 6 for the rest, and 5 for the gap after each dot.
     */
    private val EIGHT: Int = 8
    private val SIX: Int = 6
    private val FIVE: Int = 5

    /**
     * Converts a dp value to pixels through MateScreenUtil, using the float form of the value.
     */
    private fun dpToPx(dp: Int): Int = MateScreenUtil.dp2px(dp.toFloat())


    /**
     * Rebuilds the dots from scratch; for example, 3 pages give 3 dots with only the first one
     * large and checked.
     */
    private fun setIndicatorView(pages: List<List<LightInteractionEmojicon>>) {
        // Creating a View needs a context, so nothing is built while the fragment has no activity.
        activity ?: return
        llIndicator?.removeAllViews()
        // Clearing happens before this check, so a single page ends with no dots at all.
        if (pages.size == 1) return

        for (i in pages.indices) {
            val indicatorView = View(activity);

            var params: LinearLayout.LayoutParams
            if (i == 0) {
                params = LinearLayout.LayoutParams(dpToPx(EIGHT),
                    dpToPx(EIGHT))
                indicatorView.setBackgroundResource(R.drawable.bg_gift_indicator_checked);
            } else {
                params = LinearLayout.LayoutParams(dpToPx(SIX),
                    dpToPx(SIX))
                indicatorView.setBackgroundResource(R.drawable.bg_gift_indicator_unchecked);
            }

            // Dots have no left margin and a 5dp right margin that spaces them apart.
            params.leftMargin = dpToPx(0);
            params.rightMargin = dpToPx(FIVE);
            indicatorView.setLayoutParams(params);

            llIndicator?.addView(indicatorView);
        }

    }

    /**
     * Supplies one BoardLightInteractionFragment per sublist, so the page count equals the number
     * of sublists.
     */
    private class PagerAdapter(val emojiList: List<List<LightInteractionEmojicon>>, fm: FragmentManager) :
            ViewPagerAdapter(fm) {

        override fun getCount(): Int {
            return emojiList.size
        }

        override fun getItem(position: Int): Fragment {
            return BoardLightInteractionFragment(emojiList[position])
        }
    }

    /**
     * Skipped for a single page, which has no dots to update.
     */
    private fun setViewPageListener(pages: List<List<LightInteractionEmojicon>>) {
        if (pages.size == 1) return
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Resets every dot to small and unchecked, then enlarges and checks the dot at the
            // selected page index.
            override fun onPageSelected(position: Int) {
                if (llIndicator != null) {
                    val cursorCount: Int = llIndicator!!.childCount;
                    for (i in 0 until cursorCount) {
                        val v: View = llIndicator!!.getChildAt(i);
                        v.setBackgroundResource(R.drawable.bg_gift_indicator_unchecked);
                        // The cast holds because each dot was given LinearLayout.LayoutParams,
                        // which extend MarginLayoutParams, so the margins are kept.
                        val params: ViewGroup.MarginLayoutParams =
                            v.getLayoutParams() as ViewGroup.MarginLayoutParams;
                        params.width = dpToPx(SIX);
                        params.height = dpToPx(SIX);
                        v.setLayoutParams(params);
                    }
                    val v: View = llIndicator!!.getChildAt(position);
                    v.setBackgroundResource(R.drawable.bg_gift_indicator_checked);
                    val params: ViewGroup.MarginLayoutParams =
                        v.getLayoutParams() as ViewGroup.MarginLayoutParams;
                    params.width = dpToPx(EIGHT);
                    params.height = dpToPx(EIGHT);
                    v.setLayoutParams(params);
                }
            }
        })

    }


    override fun getRootLayoutRes(): Int {
        return R.layout.fra_board_interaction_parent
    }


    /**
     * This fragment has no presenter.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * Looks up the pager and dot row, then applies the current marginTop height to the root view.
     */
    override fun initViewsAndEvents(rootView: View?) {
        if (rootView != null) {
            viewPager = rootView.findViewById<ViewPager>(R.id.view_pager)
            llIndicator = rootView.findViewById<LinearLayout>(R.id.llIndicator)
            setParam()
        }
    }


    /**
     * Builds one item per entry of the type array, reading the names and images arrays at the same
     * index, so those two must be at least as long.
     */
    override fun initData() {
        val listType: MutableList<LightInteractionEmojicon> =
            ArrayList()
        val chatLightInteractionType =
            resources.getStringArray(R.array.chat_light_interaction_type)
        val chatLightInteractionNames =
            resources.getStringArray(R.array.chat_light_interaction_names)
        val chatLightInteractionImages =
            resources.getStringArray(R.array.chat_light_interaction_images)


        for (i in chatLightInteractionType.indices) {
            val lightInteractionEmojicon = LightInteractionEmojicon()
            // Every item from the fifth onward has isShowInteraction set.
            if (i > 3) {
                lightInteractionEmojicon.isShowInteraction = true
            }
            lightInteractionEmojicon.name = chatLightInteractionNames[i]
            lightInteractionEmojicon.iconPath = chatLightInteractionImages[i]
            lightInteractionEmojicon.identityCode = chatLightInteractionType[i]
            listType.add(lightInteractionEmojicon)
        }
        // Splits into consecutive pages, the last possibly shorter: 14 items give pages of 12 and
        // 2 above 340 PPI, or 8 and 6 otherwise.
        val pages = Lists.partition(listType, if (MateScreenUtil.getDevicePPI() > 340) 12 else 8)
        mPagerAdapter = PagerAdapter(pages, childFragmentManager)
        // Keeps every page's fragment alive instead of recreating it while swiping.
        viewPager?.offscreenPageLimit = pages.size
        viewPager?.adapter = mPagerAdapter
        setIndicatorView(pages)
        setViewPageListener(pages)
    }

    /**
     * Used as the root view's height, not as a margin; 0 until setMarginTop is called.
     */
    private var marginTop = 0

    /**
     * Replaces the root layout params with full width and marginTop as height; does nothing while
     * rootView is null.
     */
    fun setParam() {
        rootView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginTop)
    }

    /**
     * The value is stored first, so if no view exists yet, initViewsAndEvents applies it later.
     */
    fun setMarginTop(top: Int){
        marginTop = top
        setParam()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
