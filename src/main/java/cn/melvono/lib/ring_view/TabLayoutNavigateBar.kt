/*
 * Puts a TabLayout in the center slot of the parent navigate bar and binds it to a ViewPager,
 * giving each page a custom tab view with a title, an underline image and a red dot.
 * setPagerAdapter must run after the ViewPager has an adapter. It builds the custom views, styles
 * the default position as selected, then registers a listener that swaps text size, bold, color
 * and underline visibility as the selection changes. setTabViewRedotViewOrGone reads those same
 * custom views, so it expects setPagerAdapter to have run first.
 */
package cn.melvono.lib.ring_view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_view.reddot.RingRedDotView
import cn.syvefen.lib.utils.ext.showOrGone
import com.google.android.material.tabs.TabLayout
import com.quarolor.ringglide.extension.GlideApp
import com.quarolor.ringglide.transform.GlideRoundTransform

open class TabLayoutNavigateBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, efStyleAttr: Int = 0
) : CommonNavigateBar(context, attrs, efStyleAttr) {

    /**
     * Inflated with a null root, so no parent layout params are applied here; init forces creation
     * during construction.
     */
    private val tabLayout by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_title_tab_bar_view,null) as TabLayout
    }

    init {
        setCenterView(tabLayout)
    }

    /**
     * 是否选中时修改字体颜色
     */
    var setTextColorWhenSelectedChange = true

    fun getTabView(pos: Int) = tabLayout.getTabAt(pos)

    /**
     * Same as the three-argument overload, with a reselect callback that does nothing.
     */
    fun setPagerAdapter(viewPager: ViewPager, defaultSelectPos: Int = 0) {
        setPagerAdapter(viewPager, defaultSelectPos) {}
    }

    /**
     * Shows the red dot of each tab whose title TextView passes filter and hides the rest; each
     * tab must already carry the custom view from setPagerAdapter or the !! throws.
     */
    fun setTabViewRedotViewOrGone(filter: (TextView) -> Boolean) {
        repeat(tabLayout.tabCount) { index ->
            val tabAt = tabLayout.getTabAt(index)
            val textView = tabAt!!.customView!!.findViewById<TextView>(R.id.tv_tab)
            val tabRedDotView = tabAt.customView!!.findViewById<RingRedDotView>(R.id.redPointView)
            tabRedDotView.showOrGone(filter.invoke(textView))
        }
    }

    /**
     * 绑定ViewPager对象
     * tabReselected tab已经选中被点击了
     */
    fun setPagerAdapter(
        viewPager: ViewPager,
        defaultSelectPos: Int = 0,
        onTabReSelect: (TabLayout.Tab) -> Unit = {},
    ) {
        if (viewPager.adapter == null) {
            throw IllegalArgumentException("not set pagerAdapter for viewPager argument")
        }
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views are set after it.
        // Example: adapter count 3 and defaultSelectPos 1 give tab 1 at 18sp, bold, with a visible
        // line, and tabs 0 and 2 at 16sp with an invisible line.
        tabLayout.setupWithViewPager(viewPager)
        repeat(viewPager.adapter!!.count) { index ->
            val tabAt = tabLayout.getTabAt(index)
            tabAt?.setCustomView(R.layout.c_ct_view_tab_textview)
            tabLayout.getTabAt(index)?.let {
                val textView = it.customView?.findViewById<TextView>(R.id.tv_tab)
                textView?.isSelected = index == defaultSelectPos
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    if (index == defaultSelectPos) 18f else 16f)
                textView?.paint?.isFakeBoldText = index == defaultSelectPos
                textView?.text = viewPager.adapter!!.getPageTitle(it.position)

                val lineView = it.customView!!.findViewById<ImageView>(R.id.viewLine)
                // Every tab gets the same underline drawable with a rounded transform of radius 2;
                // only its visibility marks selection.
                GlideApp.with(this).load(R.drawable.bg_tab_tabline)
                    .transform(GlideRoundTransform(2)).into(lineView)
                // INVISIBLE rather than GONE keeps the line's space, so the tab height stays the
                // same when the selection changes.
                lineView.visibility = if (index == defaultSelectPos) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }
        // Added after the initial styling, so it only handles changes from here on;
        // defaultSelectPos styles the views but does not select a tab.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                onTabReSelect.invoke(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabCustomView = tab.customView ?: return
                val tabText = tabCustomView.findViewById<TextView>(R.id.tv_tab)
                tabText.isSelected = true
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                tabText.paint.isFakeBoldText = true
                // With the flag off, the text keeps whatever color it already has.
                if (setTextColorWhenSelectedChange) {
                    tabText.setTextColor(resources.getColor(R.color.square_tab_text))
                }

                tab.customView!!.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
            }

            // Reverses onTabSelected: 16sp, not bold, the unselected color and a hidden line.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabCustomView = tab.customView ?: return
                val tabText = tabCustomView.findViewById<TextView>(R.id.tv_tab)
                tabText.isSelected = false
                tabText.paint.isFakeBoldText = false
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                if (setTextColorWhenSelectedChange) {
                    tabText.setTextColor(resources.getColor(R.color.color_s_02))
                }
                tab.customView!!.findViewById<View>(R.id.viewLine).visibility = View.INVISIBLE
            }
        })
    }
}
