/*
 * Shows the user's follow list and group list as pager pages under a tab bar whose tabs are
 * restyled on selection. initView copies the launch extras into the shared companion bundle,
 * builds the PagerAdapter, links tabs and pager, then hooks the title buttons; the adapter hands
 * that bundle to each page it creates. currentItem mirrors the visible page so search and
 * currentShowType reach the right fragment. A face-to-face EventBus event with source 1 opens a
 * dialog with the user's avatar, signature and a QR code.
 */
package cn.syvefen.android.component.home.user

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener

import cn.quarolor.android.component.annotation.ClassExposed
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.event.FacaToFaceEvent
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.fragment.UserFollowListFragment
import cn.syvefen.android.component.home.user.fragment.UserGroupParentFragment
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.lib.common.view.OnDialogViewClick
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.basic.utils.ViewTools

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

import java.net.URLDecoder


import org.greenrobot.eventbus.Subscribe

import qrcode.QrCodeHelper

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val FollowActivity.fans_back: android.widget.ImageView
    get() = findViewById(R.id.fans_back)
private val FollowActivity.ic_user_follow: android.widget.ImageView
    get() = findViewById(R.id.ic_user_follow)
private val FollowActivity.iv_search: android.widget.ImageView
    get() = findViewById(R.id.iv_search)
private val FollowActivity.rl_title: android.widget.RelativeLayout
    get() = findViewById(R.id.rl_title)
private val FollowActivity.tab_layout: com.google.android.material.tabs.TabLayout
    get() = findViewById(R.id.tab_layout)
private val FollowActivity.viewPager: androidx.viewpager.widget.ViewPager
    get() = findViewById(R.id.viewPager)

/**
 * 我关注的圈友列表
 */
@RegisterEventBus
@Router(path = "/user/FollowActivity")
@ClassExposed
class FollowActivity : BaseKotlinActivity() {
    // Tab titles from a string array resource; their count sets how many pages the adapter
    // reports.
    private var titles: Array<String>? = null
    var adapter: PagerAdapter? = null
    // Index of the selected page, set by the pager listener and by the initial pick in
    // setViewPageView; the search button reads it.
    var currentItem = 0
    // Set only by a face-to-face event just before the dialog opens; the dialog reads its card
    // text and QR url.
    private var userHomeShareInfo: UserHomeShareInfo? = null

    // Returns the fragment the adapter already holds at page 0, or has it created, so the cast
    // relies on getItem giving a UserFollowListFragment there; adapter must be set, so use only
    // after initView.
    private val followListFragment: UserFollowListFragment
        get() = adapter!!.instantiateItem(viewPager, 0) as UserFollowListFragment

    private val followGroupListFragment: UserGroupParentFragment
        get() = adapter!!.instantiateItem(viewPager, 1) as UserGroupParentFragment

    override fun getLayoutId(): Int {
        return R.layout.c_usr_activity_follow
    }

    // mBundle must be set before the adapter makes any page, since getItem passes it to
    // newInstance; setViewPageView needs tab_layout already linked to the pager, or getTabAt finds
    // no tabs.
    override fun initView() {
        mBundle = intent.extras
        titles = ViewTools.getStringArray(R.array.c_usr_follow_tab)
        adapter = PagerAdapter(titles, supportFragmentManager)
        viewPager.adapter = adapter
        // Pages up to two away stay created, so switching tabs does not rebuild the other list.
        viewPager.offscreenPageLimit = 2
        tab_layout.setupWithViewPager(viewPager)
        setViewPageView()
        initOtherView()
    }

    private fun initOtherView() {
        fans_back.setOnClickListener { finish() }
        // Search goes to whichever fragment currentItem names; the follow list gets argument 1.
        iv_search.setOnClickListener {
            if (currentItem == 0) {
                followListFragment.showSearch(1)
            } else if (currentItem == 1) {
                followGroupListFragment.showSearch()
            }
        }
        ic_user_follow.setOnClickListener { v -> followListFragment.addFriend() }
    }

    private fun openFaceToFaceDialog() {
        // The dialog is built on the top activity, which need not be this one; with none there is
        // nothing to show it on.
        if (AppListenerHelper.getTopActivity() == null) return
        val dialog = CommonGuideDialog(AppListenerHelper.getTopActivity(), R.layout.c_usr_c_usr_c_usr_c_usr_c_usr_dialog_face_to_face)
        dialog.setBgTransparent()
        dialog.setConfig(onDialogViewClick, true)
        dialog.show()
    }

    // Fills the dialog once configured: close button, the current user's avatar and signature from
    // DataCenter, and the shared card text.
    private var onDialogViewClick = OnDialogViewClick { dialog: Dialog ->
        dialog.findViewById<View>(R.id.img_close).setOnClickListener { v: View? -> dialog.dismiss() }
        HeadHelper.setUserAvatar(DataCenter.getUser().avatarName, DataCenter.getUser().avatarBgColor, dialog.findViewById(R.id.user_avatar))
        (dialog.findViewById<View>(R.id.tv_sign_name) as TextView).text = DataCenter.getUser().signature
        (dialog.findViewById<View>(R.id.me_time) as TextView).text = userHomeShareInfo?.cardContent
        // Any failure decoding the url or drawing the 220 by 220 QR bitmap, a null url included,
        // leaves the QR image empty while the rest of the dialog still shows.
        try {
            val qrCodeView = dialog.findViewById<View>(R.id.iv_qrCode) as ImageView
            qrCodeView.setImageBitmap(QrCodeHelper.createQrCodeBitmap(URLDecoder.decode(userHomeShareInfo?.url, "UTF-8"), 220f, 220f))
        } catch (e: Exception) {

        }
    }

    // Each tab gets a custom view styled as selected (20sp, bold, line shown) for index 0 and
    // unselected (16sp, plain, line hidden) otherwise; the listener below keeps that styling in
    // step with selection.
    private fun setViewPageView() {
        val count = adapter!!.count
        for (i in 0 until count) {
            tab_layout.getTabAt(i)?.setCustomView(R.layout.c_usr_view_tab_textview_home)
            val tabAt = tab_layout.getTabAt(i)!!
            val tabTextView = tabAt.customView!!.findViewById<TextView>(R.id.tv_tab)
            tabTextView.isSelected = i == 0
            tabTextView.text = adapter!!.getPageTitle(tabAt.position)
            tabAt.customView!!.findViewById<View>(R.id.viewLine).visibility = if (i != 0) View.INVISIBLE else View.VISIBLE
            if (i == 0) {
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                tabTextView.paint.isFakeBoldText = true
            } else {
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tabTextView.paint.isFakeBoldText = false
            }
        }
        tab_layout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                if (tab.customView == null) {
                    return
                }
                val tabTextView = tab.customView!!.findViewById<TextView>(R.id.tv_tab)
                tabTextView.isSelected = true
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                tabTextView.paint.isFakeBoldText = true
                // Only selection changes set the text color; the first styling pass leaves it to
                // the layout.
                tabTextView.setTextColor(resources.getColor(R.color.square_tab_text))
                tab.customView!!.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: Tab) {
                if (tab.customView == null) {
                    return
                }
                val tabTextView = tab.customView!!.findViewById<TextView>(R.id.tv_tab)
                tabTextView.isSelected = false
                tabTextView.paint.isFakeBoldText = false
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tabTextView.setTextColor(resources.getColor(R.color.color_s_02))
                tab.customView!!.findViewById<View>(R.id.viewLine).visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: Tab) {}
        })
        viewPager.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentItem = position
            }
        })
        // The opening page comes from the Int extra initIdx; a null bundle, a missing key or a
        // non-Int value throws and falls back to page 0. For example initIdx = 1 opens the group
        // page with currentItem 1.
        try {
            val initIdx = mBundle!!["initIdx"] as Int
            viewPager.currentItem = initIdx
            currentItem = initIdx
        } catch (e: Exception) {
            viewPager.currentItem = 0
            currentItem = 0
        }
    }

    @Subscribe
    fun handleFaceToFaceEvent(event: FacaToFaceEvent?) {
        showFaceToFace(event)
    }

    private fun showFaceToFace(event: FacaToFaceEvent?) {
        // Only events with source 1 and share info open the dialog; any other event changes
        // nothing.
        if (event != null && event.source == 1) {
            val info = event.userHomeShareInfo
            if (info != null) {
                userHomeShareInfo = info
                openFaceToFaceDialog()
            }
        }
    }

    // On the follow page, back first leaves search mode when the fragment says it can; otherwise,
    // and on other pages, the activity closes normally.
    override fun onBackPressed() {
        //判断如果是搜索状态
        if (viewPager.currentItem == 0) {
            if (followListFragment.canBack()) {
                followListFragment.exitSearch()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    fun setIvSearchViewState(state: Int) {
        iv_search.visibility = state
    }

    // Page index plus one, plus one more when the follow list is not showing its own follows.
    // Example: page 0 with showMyAttention true gives 1, page 0 with false gives 2, page 1 with
    // false gives 3.
    val currentShowType: Int
        get() {
            var type = 1
            if (viewPager != null) {
                type = viewPager.currentItem + 1
                if (!followListFragment.showMyAttention) {
                    type += 1
                }
            }
            return type
        }

    fun setTitleViewState(state: Int) {
        rl_title.visibility = state
    }

    // Nested rather than inner, so it reads the companion mBundle, not an activity field; each
    // page gets the bundle current when the page is created.
    class PagerAdapter(private val mTitles: Array<String>?, fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            // Creating a page also stores it in the companion field; the activity reaches the
            // fragments through this adapter.
            return if (position == 0) {
                userFollowListFragment = UserFollowListFragment.newInstance(mBundle)
                userFollowListFragment
            } else {
                userFollowGroupListFragment = UserGroupParentFragment.newInstance(mBundle)
                userFollowGroupListFragment
            }
        }

        override fun getCount(): Int {
            return mTitles!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles!![position]
        }

    }

    companion object {
        fun launch() {
            ActivityUtils.jump(FollowActivity::class.java)
        }

        /**
         * Adds isFromH5 to the intent; initView then copies these extras into mBundle.
         */
        fun launch(fromH5: Boolean) {
            ActivityUtils.jump(FollowActivity::class.java
            ) { intent: Intent -> intent.putExtra("isFromH5", fromH5) }
        }

        /**
         * One value for all instances: each initView overwrites it with that activity's extras,
         * and pages created afterwards read the latest one.
         */
        var mBundle: Bundle? = null

        private lateinit var userFollowListFragment: UserFollowListFragment

        private lateinit var userFollowGroupListFragment: UserGroupParentFragment
    }
}
