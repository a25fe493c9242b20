/*
 * Shows a horizontally scrolling row of tab views supplied by a TabAdapter. setTabsAdapter stores
 * the adapter and registers an inner DataObserver, and tabs are built only when the adapter calls
 * notifyDataSetChanged, which rebuilds the single LinearLayout child. Each rebuild reports the
 * default tab through onTabSelected with a null previous tab, and each accepted click reports the
 * previously selected Tab before recording the clicked one.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import kotlin.jvm.internal.Ref

/**
 * @description 水平滚动的tab Layout
 **/
class HorizontalScrollTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    private var mTabAdapter: TabAdapter? = null

    /**
     * This LinearLayout is the scroll view's only child, and addViews relies on finding it at
     * index 0.
     */
    init {
        val linearLayout = LinearLayout(context)
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        this.addView(linearLayout)
    }

    private fun addViews() {
        val linearLayout = getChildAt(0) as LinearLayout
        // One holder is shared by all click listeners of a rebuild, so it always holds the
        // currently selected Tab to pass as prev.
        val ref = Ref.ObjectRef<Tab>()
        linearLayout.removeAllViews()
        // A null adapter gives zero tabs, so the row is just emptied.
        val tabCount = mTabAdapter?.getTabCount() ?: 0
        for (index in 0 until tabCount) {
            val tab = mTabAdapter?.getTab(index, getContext())
            linearLayout.addView(tab?.tabView)
            val selected =
                mTabAdapter?.getDefaultSelectPosition()?.let { index == it } ?: false
            if (selected) {
                mTabAdapter?.onTabSelected(index, null, tab?.tabView)
                ref.element = tab
            }
            tab?.tabView?.setOnClickListener(object : OnClickListener {
                override fun onClick(tabView: View) {
                    val clickTime = System.currentTimeMillis()
                    // Clicks on the same view within 800 ms are dropped unless it is Checkable:
                    // clicks at 1000 and 1500 ms keep only the first.
                    if (clickTime - tabView.getLastClickTime() > 800
                        || tabView is Checkable
                    ) {
                        tabView.setLastClickTime(clickTime)
                        mTabAdapter?.onTabSelected(index, ref.element, tabView)
                        ref.element = tab
                    }
                }
            })
        }
    }

    fun setTabsAdapter(tabAdapter: TabAdapter) {
        mTabAdapter = tabAdapter
        tabAdapter?.registerObserver(DataObserver())
    }

    abstract class TabAdapter {
        /**
         * Only one observer is kept, and a new registration replaces the old one.
         */
        open fun registerObserver(dataObserver: DataObserver?) {
            mDataSetObserver = dataObserver
        }

        fun notifyDataSetChanged() {
            mDataSetObserver?.onChanged()
        }

        private var mDataSetObserver: DataSetObserver? = null

        abstract fun getTab(position: Int, context: Context): Tab

        abstract fun onTabSelected(position: Int, prev: Tab?, curView: View?)

        /**
         * Not open, so the first tab is selected on every rebuild.
         */
        fun getDefaultSelectPosition(): Int? = 0

        abstract fun getTabCount(): Int
    }

    inner class DataObserver : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            addViews()
        }
    }

    class Tab {
        var tabView: View? = null
        var data: Any? = null
    }
}
