/*
 * Builds a base dialog with a search box above a tab bar and a pager of fragments, whose pages
 * come from the adapter a subclass returns from getViewPagerAdapter. initViews inflates the layout
 * into the inherited container and looks up the views before handleViews attaches the search
 * listener and sets up the pager. Selecting a page stores the adapter's item in mCurrentFragment
 * and calls onViewPagerPageSelected. Search box events go to open hooks: gaining focus hides the
 * tabs and pager, and clearing or cancelling shows them again.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_view.tablayout.RingTabLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.widget.EditSearchView
import cn.syvefen.lib.basic.utils.ToastUtils

abstract class ViewPagerSearchDialog : BaseTitleDialog() {

    private var mViewpager: ViewPager? = null
    private var mTabLayout: RingTabLayout? = null
    private var tabLayoutContainer: FrameLayout? = null
    var mEditSearch: EditSearchView? = null
    /**
     * Holds what the adapter's getItem returned for the last selected page, and stays null until a
     * page is selected.
     */
    var mCurrentFragment: Fragment? = null
    /**
     * Subclasses supply the pages here; with the default null the pager has no adapter and so no
     * pages to select.
     */
    open fun getViewPagerAdapter(): FragmentPagerAdapter? {
        return null
    }

    open fun getPageTitles(): Array<String> {
        return arrayOf()
    }

    private fun handleViews() {
        mEditSearch?.setEditSearchListener(EditSearchListener())
        initViewPager()
    }

    /**
     * 页面选中
     *
     * @param position 位置
     */
    open fun onViewPagerPageSelected(position: Int) {}

    private fun initViewPager() {
        mViewpager?.apply {
            currentItem = 0
            // Keeps up to three pages on each side of the current one attached, so nearby
            // fragments are not torn down while swiping.
            offscreenPageLimit = 3
            adapter = this@ViewPagerSearchDialog.getViewPagerAdapter()
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    // The adapter read back here is the one set above from getViewPagerAdapter, so
                    // the cast expects that method to return a FragmentPagerAdapter.
                    mCurrentFragment =
                        (mViewpager?.adapter as FragmentPagerAdapter).getItem(position)
                    onViewPagerPageSelected(position)
                }
            })
        }
        // Runs after the adapter is assigned, so the tab layout is given a pager that already has
        // its pages.
        mTabLayout?.setupWithViewPager(mViewpager)
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        view?.run {
            mContainer?.addView(View.inflate(context, R.layout.c_vp_music_search_layout, null))
            // These lookups start from the root view passed in, after the search layout has been
            // added to mContainer.
            mTabLayout = view.findViewById<RingTabLayout>(R.id.tabLayout)!!
            mViewpager = view.findViewById(R.id.viewPager)
            mEditSearch = view.findViewById(R.id.editSearch)
            tabLayoutContainer = view.findViewById(R.id.tabLayoutContainer)

        }
        // Must follow the lookups above, since it uses mEditSearch and mViewpager.
        handleViews()
    }


    /**=======================   编辑监听 ============================*/
    open fun onSearchKeyWordEdit(keyWord: String) {}
    open fun onAssociateResultSelect(model: Any?) {}
    open fun onEditFocusChange(hasFocus: Boolean) {}
    open fun onKeyBordShow() {}
    open fun onKeyBordHide() {}
    open fun onEditClearKeyWord() {}
    open fun onEditSearchCancel() {}
    open fun onKeyBoardClick(keyWord: String) {}

    private inner class EditSearchListener : EditSearchView.EditSearchListener {
        override fun onKeyWordEdit(keyWord: String) {
            this@ViewPagerSearchDialog.onSearchKeyWordEdit(keyWord)
        }

        override fun onAssociateResultSelect(model: Any?) {
            this@ViewPagerSearchDialog.onAssociateResultSelect(model)
        }

        override fun onEditTextEmpty() {}
        override fun onOnFocusChange(hasFocus: Boolean) {
            // Only gaining focus hides the tabs and pager; losing focus leaves them hidden until
            // clearKeyWord or cancel runs.
            if (hasFocus) {
                mTabLayout?.visibility = View.INVISIBLE
                mViewpager?.visibility = View.INVISIBLE
                tabLayoutContainer?.visibility = View.INVISIBLE
            }
            this@ViewPagerSearchDialog.onEditFocusChange(hasFocus)
        }

        override fun onKeyBordShow() {
            this@ViewPagerSearchDialog.onKeyBordShow()
        }

        override fun onKeyBordHide() {
            this@ViewPagerSearchDialog.onKeyBordHide()
        }

        override fun clearKeyWord() {
            this@ViewPagerSearchDialog.onEditClearKeyWord()
            mTabLayout?.visibility = View.VISIBLE
            mViewpager?.visibility = View.VISIBLE
            tabLayoutContainer?.visibility = View.VISIBLE
        }

        override fun cancel() {
            this@ViewPagerSearchDialog.onEditSearchCancel()
            mTabLayout?.visibility = View.VISIBLE
            mViewpager?.visibility = View.VISIBLE
            tabLayoutContainer?.visibility = View.VISIBLE
        }

        override fun onKeyBordSearchViewClick(keyWord: String) {
            this@ViewPagerSearchDialog.onKeyBoardClick(keyWord)
        }
    }
}
