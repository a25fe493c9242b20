/*
 * Lets the user pick people to add to a group chat and submits them as join requests.
 * getDataFromIntent reads the group id and tab config from the intent, plus the limit model from
 * GroupChatGlobalDriver. From these, initFragment builds a search overlay fragment and two
 * selection pages, which initViewPage puts into a ViewPager with styled tabs. Selection changes
 * flow from GroupAddUserViewModel into the selected-member strip and the confirm button. On
 * confirm, the chosen users are split by close-friend flag into two join requests, and a
 * successful result posts an update event before the screen closes. initView's call order matters,
 * because each step reads fields filled by the step before it.
 */
package cn.syvefen.android.component.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.view.GroupWeChatWidget
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.bean.UnFriendlyTabConfig
import cn.syvefen.android.component.group.fragment.GroupChatCloseSearchFragment
import cn.syvefen.android.component.group.fragment.GroupSelectCloseFragment
import cn.syvefen.android.component.group.fragment.GroupUnFriendlySelectFriendFragment
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupAddUserViewModel
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.addFragment
import cn.syvefen.lib.basic.utils.ViewTools
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.widget.toast.MateToast
import com.google.android.material.tabs.TabLayout

@Router(path = "/chat/GroupAddUser")
class GroupChatAddUserActivity: BaseKotlinActivity(), IPageParams {

    /**
     * Fixed page id for RingAnalyticsV2, reported when onResume calls onPageStart; params() adds
     * no extra fields.
     */
    override fun id(): String {
        return "ChatGroupDetail_Choose"
    }
    override fun params(): Map<String, Any?> {
        return HashMap<String, Any?>()
    }

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so it is created on first
     * access and kept across configuration changes.
     */
    private val mGroupAddUserViewModel: GroupAddUserViewModel by lazy { ViewModelProvider(this)[GroupAddUserViewModel::class.java] }
    var unFriendlyTabConfig: UnFriendlyTabConfig? = null
    var adapter: PagerAdapter? = null
    /**
     * Pager pages in index order: the close-friend page first, then the unfriendly page. Position
     * i here pairs with title i in the adapter, and the list stays empty when no group id was
     * passed.
     */
    private var mFragments: MutableList<Fragment> = ArrayList()
    private var mGroupId: String? = null
    private var groupSearchFragment: GroupChatCloseSearchFragment? = null
    private var groupSelectFriendHeart: GroupSelectCloseFragment? = null
    private var groupSelectFriendFriendNormal: GroupUnFriendlySelectFriendFragment? = null
    private var titles: Array<String>? = null
    /**
     * Tracks the visible pager page; it is set from the default tab and then updated by the
     * page-change listener.
     */
    private var currentItem = 0
    private var mWeChatWidget: GroupWeChatWidget? = null
    /**
     * Read from GROUP_MEMBER_SIZE, falling back to 0 when the extra is absent.
     */
    private var memberSize = 0
    private var groupConfigLimitModel: GroupConfigLimitModel? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_select_friend_pro2
    }

    /**
     * The order is required: the group id and tab config must be read before initFragment and
     * initViewPage use them, and mFragments must be filled before the adapter's getItem indexes
     * it.
     */
    override fun initView() {
        mWeChatWidget = findViewById<GroupWeChatWidget>(R.id.rv_selected_member)
        getDataFromIntent();
        initViewModel()
        initListener()
        initFragment()
        initViewPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slide-in-from-bottom entry, paired with the push_top_out exit applied in finish.
        overridePendingTransition(R.anim.push_bottom_in, 0)
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    private fun getDataFromIntent() {
        // Null when the extra is absent, but initViewPage dereferences showInteractiveTab and
        // defaultTab with !!, so callers must always supply this config.
        unFriendlyTabConfig = intent.getSerializableExtra("UNFRIENDLY_TAB_CONFIG") as UnFriendlyTabConfig?
        groupConfigLimitModel = GroupChatGlobalDriver.getInstance()?.get(GroupConfigLimitModel::class.java)
        memberSize = intent.getIntExtra("GROUP_MEMBER_SIZE", 0)
        findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_group_add_member)

        mGroupId = intent?.getStringExtra("groupId")
    }

    private fun initViewModel() {
        // Runs for each user toggled in the view model. The widget gets 0 when the user is now
        // selected and 1 otherwise, then reports the new total: 3 selected enables confirm with
        // complete_only_pro formatted with 3, while 0 disables it and restores the plain label.
        mGroupAddUserViewModel.observeSelectedList(this) { userInfo ->
            mWeChatWidget?.updateSelectedAdapter(userInfo, if (userInfo.isSelected) 0 else 1) { selectedCount ->
                if (selectedCount > 0) {
                    findViewById<TextView>(R.id.tv_confirm).isEnabled = true
                    findViewById<TextView>(R.id.tv_confirm).text =
                        String.format(getString(R.string.complete_only_pro), selectedCount)
                } else {
                    findViewById<TextView>(R.id.tv_confirm).isEnabled = false
                    findViewById<TextView>(R.id.tv_confirm).text = getString(R.string.complete_only)
                }
            }
        }


        mGroupAddUserViewModel.inviteLiveData.observe(this) {

            // Only a true result acts; false or null leaves the screen open with the selection
            // intact.
            if (it == true) {
                MateToast.showToast(
                    CornerStone.getContext().resources.getString(R.string.c_ct_group_add_msg_sended)
                )
                // Event type 17 is provided through GroupChatDriver so other listeners of that
                // driver receive the group update.
                val event = UpdateGroupInfoEvent().apply {
                    type = 17
                }
                GroupChatDriver.getInstance()?.provide(event)

                // The close is scheduled on the UI thread 800 ms after the toast rather than done
                // immediately.
                LightExecutor.ui(800) {
                    finish()
                }
            }
        }
    }

    private fun initListener() {
        // clicks within the interval after the last accepted click are ignored
        val confirmView = findViewById<TextView>(R.id.tv_confirm)
        // With a 5000 ms window, a tap at t=0 is handled, one at t=3000 is dropped, and one at
        // t=5001 is handled again, so repeated taps cannot send the invite twice within that
        // window.
        confirmView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - confirmView.lastClickTime > 5000L) {
                confirmView.lastClickTime = currentTimeMillis
                handleAddMember()
            }
        }

        val backView = findViewById<ImageView>(R.id.fans_back)
        // Uses a 500 ms window. While the search overlay is visible, back only closes the search;
        // otherwise it closes the screen.
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - backView.lastClickTime > 500L) {
                backView.lastClickTime = currentTimeMillis
                if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
                    hideSearchResult()
                } else {
                    finish()
                }
            }
        }

        // Tapping a user in the selected strip pushes that user back into the view model, which
        // then drives the observer above.
        mWeChatWidget?.setOnItemClick { userInfo ->
            mGroupAddUserViewModel.selectUsersLiveData.setValue(userInfo)
        }

        // Acts only when something is selected and the cursor is at the start of the field. A DEL
        // key-down then lets the widget pick a user to update and forwards it to the view model,
        // closing search if the selection becomes empty. Returning false lets the EditText still
        // process the key.
        findViewById<EditText>(R.id.edt_search)?.setOnKeyListener { view: View?, keyCode: Int, keyEvent: KeyEvent ->
            if (mGroupAddUserViewModel.getSelectedMap().isEmpty()) {
                return@setOnKeyListener false
            }
            if ((findViewById<EditText>(R.id.edt_search)?.selectionStart ?: 0) <= 0) {
                if (keyEvent.keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    mWeChatWidget?.updateItemWhenDelKeyDown { userInfo ->
                        mGroupAddUserViewModel.selectUsersLiveData.setValue(userInfo)
                    }
                    if (mGroupAddUserViewModel.getSelectedMap().isEmpty()) {
                        hideSearchResult()
                    }
                }
            }
            false
        }
        val searchLayout = findViewById<FrameLayout>(R.id.flSearch)
        // Tapping the search area clears the field's focus, which closes search through the focus
        // listener, then calls KeyboardHelper on the field.
        searchLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - searchLayout.lastClickTime > 500L) {
                searchLayout.lastClickTime = currentTimeMillis
                findViewById<EditText>(R.id.edt_search).clearFocus()
                KeyboardHelper.showKeyboard(
                    this@GroupChatAddUserActivity,
                    findViewById<EditText>(R.id.edt_search),
                    false
                )
            }
        }

        // Focus alone decides whether the search overlay is shown or hidden.
        findViewById<EditText>(R.id.edt_search).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showSearchResult()
            } else {
                hideSearchResult()
            }
        }

        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            @SuppressLint("CheckResult")
            override fun afterTextChanged(editable: Editable?) {
                // Every edit, including the reset to empty in hideSearchResult, is pushed to the
                // view model as the current query.
                mGroupAddUserViewModel.editTextChangeStrLiveData.setValue(editable.toString())
            }
        })

        findViewById<EditText>(R.id.edt_search)?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The IME search action is consumed without doing anything, because queries are already
        // driven by the text watcher.
        findViewById<EditText>(R.id.edt_search)?.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true
                }
                return false
            }
        })
    }

    /**
     * Returns early when the overlay is not visible. This guard also stops re-entry: clearFocus
     * below fires the focus listener, which calls back here after the overlay is already
     * INVISIBLE.
     */
    internal fun hideSearchResult() {
        if (findViewById<FrameLayout>(R.id.flSearch).visibility != View.VISIBLE) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        groupSearchFragment?.let {
            ft.hide(groupSearchFragment!!)
        }
        findViewById<FrameLayout>(R.id.flSearch).visibility = View.INVISIBLE
        findViewById<ViewPager>(R.id.viewPager).visibility = View.VISIBLE
        // commitAllowingStateLoss lets this run even after the activity state has been saved, such
        // as during finish, without throwing.
        ft.commitAllowingStateLoss()
        KeyboardHelper.showKeyboard(this, findViewById<EditText>(R.id.edt_search), false)
        findViewById<EditText>(R.id.edt_search).clearFocus()
        // Clearing the text also sends an empty query to the view model through the text watcher.
        findViewById<EditText>(R.id.edt_search).setText("")
    }


    /**
     * Mirror of hideSearchResult. It returns early when the overlay is already visible and shows
     * the search fragment, but it leaves the pager's visibility unchanged.
     */
    private fun showSearchResult() {
        if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        groupSearchFragment?.let {
            ft.show(groupSearchFragment!!)
        }
        findViewById<FrameLayout>(R.id.flSearch).visibility = View.VISIBLE
        ft.commitAllowingStateLoss()
    }

    /**
     * Does nothing when there is no group id. The search fragment goes into the flSearch
     * container, and the two selection fragments are queued for the pager. The final
     * hideSearchResult hides the overlay only if the layout starts it as VISIBLE.
     */
    private fun initFragment() {
        mGroupId?.also {
            groupSearchFragment = GroupChatCloseSearchFragment.newInstance(it)
            groupSearchFragment?.let { fragment -> this.addFragment(fragment, R.id.flSearch) }
            groupSelectFriendHeart = GroupSelectCloseFragment.newInstance(it)
            // The unfriendly page starts from an empty pre-selected list and gets the group id
            // converted with cast2Long.
            groupSelectFriendFriendNormal = GroupUnFriendlySelectFriendFragment.newInstance(unFriendlyTabConfig, ArrayList(), it.cast2Long())
           groupSelectFriendHeart?.let { mFragments.add(it) }
           groupSelectFriendFriendNormal?.let { mFragments.add(it) }
        }
        hideSearchResult()
    }

    /**
     * Returns silently when the driver has no group info. Otherwise imUserList becomes a
     * one-element list holding the converted owner, or a blank GroupUserModel when no owner is
     * known. The selected users are then split: for example, 5 selected with 2 close friends sends
     * 2 to the friend join and 3 to the unfriendly join, and both go to getTogetherJoinResult.
     */
    private fun handleAddMember() {
        val groupInfo = GroupChatDriver.getInstance()?.getGroupInfo() ?: return
        groupInfo.imUserList = arrayListOf(GroupDataConvertUtils.groupUserModelToImGroupRelationBean(
            GroupChatDriver.getInstance()?.get(
                GroupManagerInfos::class.java
            )?.owner ?: GroupUserModel()
        ))
        mGroupAddUserViewModel.getTogetherJoinResult(
            mGroupAddUserViewModel.getFriendJoinObserver(
                mGroupId.toString(),
                mGroupAddUserViewModel.selectedMembersMap.values.filter { it.isCloseFriend }
                    .toList()),
            mGroupAddUserViewModel.getUnfriendlyJoinObserver(
                mGroupId.toString(),
                mGroupAddUserViewModel.selectedMembersMap.values.filter { !it.isCloseFriend }
                    .toList())
        )
    }


    private fun initViewPage() {

        // When showInteractiveTab is true, the tab row is shown and the first title array is used.
        // Otherwise the row is gone and the second array is used.
        titles = if (unFriendlyTabConfig?.showInteractiveTab!!) {
            findViewById<RelativeLayout>(R.id.rl_parent_tab).visibility = View.VISIBLE
            ViewTools.getStringArray(R.array.c_ct_friend_tab_title)
        } else {
            findViewById<RelativeLayout>(R.id.rl_parent_tab).visibility = View.GONE
            ViewTools.getStringArray(R.array.c_ct_friend_tab_title2)
        }


        adapter = PagerAdapter(titles, supportFragmentManager)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // Keeps up to two pages on each side of the current one alive, so switching between the
        // two pages does not recreate either fragment.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        // Tabs are created from the adapter's titles here, which must happen before
        // setViewPageView reads them with getTabAt.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        setViewPageView()
    }

    /**
     * The page count comes from the titles array, not from mFragments, so the chosen title array
     * must not be longer than the fragment list.
     */
    inner class PagerAdapter(private val mTitles: Array<String>?, fm: FragmentManager?) :
        FragmentStatePagerAdapter(fm!!) {

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mTitles?.size ?: 0
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles?.get(position);
        }
    }

    /**
     * Gives each tab a custom view and styles index 0 as selected. The listener added below then
     * moves the selected text, bold and underline styling to whichever tab is selected.
     */
    private fun setViewPageView() {
        // 设置view
        for (i in 0 until adapter!!.count) {
            findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)?.setCustomView(R.layout.c_ct_view_tab_textview_friend)

            val tab = findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)
            val tabView = tab!!.customView!!.findViewById<TextView>(R.id.tv_tab)
            // Index 0 always starts styled as selected; a non-zero default tab is restyled later,
            // when the pager item change fires the tab listener.
            tabView.isSelected = i == 0
            tabView.text = adapter!!.getPageTitle(tab.position)

            var tabLine: View? = tab.customView!!.findViewById(R.id.viewLine)
            tabLine?.visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
            //textview 加粗
            val tabTextPaint = tabView.getPaint()
            //设置是否是粗体（即加粗）
            tabTextPaint.isFakeBoldText = i == 0
        }
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are skipped, so styling only applies to tabs built in
                // the loop above.
                if (tab.customView == null) {
                    return
                }
                val tabView = tab.customView!!.findViewById<TextView>(R.id.tv_tab)
                tabView.isSelected = true
                //textview 加粗
                val tabTextPaint = tabView.getPaint()
                //设置是否是粗体（即加粗）
                tabTextPaint.isFakeBoldText = true
                var tabLine: View? = tab.customView!!.findViewById(R.id.viewLine)
                tabLine?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                val tabView = tab.customView!!.findViewById<TextView>(R.id.tv_tab)
                tabView.isSelected = false
                //textview 加粗
                val tabTextPaint = tabView.getPaint()
                //设置是否是粗体（即加粗）
                tabTextPaint.isFakeBoldText = false
                var tabLine: View? = tab.customView!!.findViewById(R.id.viewLine)
                tabLine?.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentItem = position
            }
        })
        // defaultTab must be non-null. Setting the pager item fires the listeners only when it
        // differs from the current page, so currentItem is also assigned directly to cover a
        // default of 0.
        findViewById<ViewPager>(R.id.viewPager).currentItem = unFriendlyTabConfig?.defaultTab!!
        currentItem = unFriendlyTabConfig?.defaultTab!!
    }

    /**
     * Besides the exit animation, this clears the widget's selection state and resets the shared
     * GroupUtil.selectMemberTotal to 0. It also drops the adapter and config, so they are not
     * reused after closing.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.push_top_out)
        mWeChatWidget?.clearAllState()
        GroupUtil.selectMemberTotal = 0
        adapter = null
        unFriendlyTabConfig = null
    }

}
