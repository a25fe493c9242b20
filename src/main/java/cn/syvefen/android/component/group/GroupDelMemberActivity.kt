/*
 * Lets the user pick members to remove from a group, swapping a full member list and a
 * search-results list in one container. Selection state lives in GroupDeleteMemberViewModel: its
 * selection observer updates the header strip of chosen members and the confirm button. The
 * strip's item clicks and backspace in the search box write back into selectUsersLiveData. Search
 * text and the sort choice are pushed into the view model as they change. Confirm hands the
 * selected members to the view model's dialog, and a true closePage signal posts an update event
 * and closes the screen.
 */
package cn.syvefen.android.component.group

import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.view.GroupWeChatWidget
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.group.fragment.GroupDelMemberFragment
import cn.syvefen.android.component.group.fragment.GroupDelMemberSearchFragment
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.android.component.group.vm.GroupDeleteMemberViewModel
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.addFragment
import cn.syvefen.android.square.ui.PopupMenu
import cn.syvefen.android.square.ui.PopupMenu.MenuItem
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib_input.util.DensityUtil

@Router(path = "/chat/groupDelMember")
open class GroupDelMemberActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so it survives
     * configuration changes.
     */
    protected val groupDeleteMemberViewModel: GroupDeleteMemberViewModel by lazy {
        ViewModelProvider(this).get(GroupDeleteMemberViewModel::class.java)
    }
    /**
     * Read from the "groupId" extra and null when that extra is missing.
     */
    protected var mGroupId: String? = null
    /**
     * Holds one of the companion sort constants. It is also set straight from a menu position, so
     * the menu order must match those constants.
     */
    private var sortType = JOIN_GROUP_TIME_SORT

    private var mTitle: TextView? = null
    private var fans_back: View? = null
    private var mConfirmTv: TextView? = null
    internal var mSearchView: CommonSearchView? = null
    private var mWeChatWidget: GroupWeChatWidget? = null

    private var mDelUserFragment: GroupDelMemberFragment? = null
    private var mSearchFragment: GroupDelMemberSearchFragment? = null
    /**
     * Starts as null because mDelUserFragment is still null when this initializer runs, so the
     * first hideSearchResult call is not skipped.
     */
    internal var mCurrentFragment: Fragment? = mDelUserFragment

    /**
     * Confirm is enabled when at least one member is selected or a subclass forces it. With 3
     * selected, the label is complete_only_pro formatted with 3; with none, it is plain
     * complete_only.
     */
    open fun initConfirmTv() {
        val selected = groupDeleteMemberViewModel.getSelectedMap().isNotEmpty()
        mConfirmTv?.apply {
            isEnabled = selected || forceEnableConfirm()
            text =  if (selected) String.format(getString(R.string.complete_only_pro), groupDeleteMemberViewModel.getSelectedMap().size) else getString(R.string.complete_only)
        }
    }
    /**
     * Subclass hook that keeps confirm enabled even with an empty selection; false by default.
     */
    open fun forceEnableConfirm() = false;

    private fun getIntentData() {
        mGroupId = intent?.extras?.getString("groupId")
    }

    /**
     * Passes the selected map's values as a list, in the map's iteration order.
     */
    open fun onConfirmClick() {
        groupDeleteMemberViewModel.showDeleteMemberDialog(this, mGroupId, groupDeleteMemberViewModel.getSelectedMap().values.toList())
    }

    private fun initViewModel() {
        // closePage is nullable, so no observer is registered when it is null. On true, the type
        // 17 event is posted only if a GroupChatDriver instance exists, but the activity finishes
        // either way.
        groupDeleteMemberViewModel.closePage?.observe(this) {
            if (it == true) {
                GroupChatDriver.instance?.apply {
                    UpdateGroupInfoEvent().apply {
                        type = 17
                        provide(this)
                    }
                }
                finish()
            }
        }
        // Each selection change goes to the header widget with mode 0 for a newly selected member
        // and 1 for a deselected one. The confirm button is then refreshed so its count stays in
        // step.
        groupDeleteMemberViewModel.observeSelectedList(this) {
            if (it.isSelected) {
                mWeChatWidget?.apply {
                    updateSelectedAdapter(it, 0)
                }
            } else {
                mWeChatWidget?.apply {
                    updateSelectedAdapter(it, 1)
                }
            }
            initConfirmTv()
        }
    }

    private fun initHeadSelectView() {
        mWeChatWidget?.apply {
            // A tap on a header item is written back into selectUsersLiveData as is, so the view
            // model decides how that toggles the selection.
            setOnItemClick {
                groupDeleteMemberViewModel.selectUsersLiveData.value = it
            }
        }
    }

    private fun initSearchListener() {
        mSearchView?.etSearch?.apply {
            // Backspace at the start of the field removes the last selected member
            setOnKeyListener { v, keyCode, event ->
                if (!groupDeleteMemberViewModel.getSelectedMap().isEmpty() && (mSearchView?.etSearch?.selectionStart ?: 0) <= 0 && event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    mWeChatWidget?.updateItemWhenDelKeyDown {
                        groupDeleteMemberViewModel.selectUsersLiveData.value = it
                    }
                    // Once backspace has removed the last selected member, the full list is shown
                    // again.
                    if (groupDeleteMemberViewModel.getSelectedMap().isEmpty()) {
                        hideSearchResult()
                    }
                }
                // Returning false leaves the key event unconsumed, so the edit text still handles
                // it normally.
                false
            }
        }
        mSearchView?.etSearch?.apply {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // The IME search action is consumed but triggers nothing itself, because
                    // searching already follows every text change.
                    return actionId == EditorInfo.IME_ACTION_SEARCH
                }
            })
        }
        mSearchView?.mIvSearchClean?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val curTime = System.currentTimeMillis()
                    // 500 ms debounce using the view's own lastClickTime. For example, clicks at
                    // 1000 ms and 1300 ms run only the first.
                    if (curTime - this@apply.lastClickTime > 500L) {
                        this@apply.lastClickTime = curTime
                        // Clearing the text also fires the text watcher, so the view model
                        // receives an empty keyword before the list is restored.
                        mSearchView?.etSearch?.setText("")
                        hideSearchResult()
                    }
                }
            })
        }
        mSearchView?.apply {
            etSearch?.apply {
                // While the search fragment is showing, a focus change only calls showKeyboard.
                // Otherwise, gaining focus switches to search results and losing it switches back.
                setOnFocusChangeListener { v, hasFocus ->
                    if (mCurrentFragment is GroupDelMemberSearchFragment) {
                        KeyboardHelper.showKeyboard(this@GroupDelMemberActivity, mSearchView?.etSearch, false);
                    } else if (hasFocus) {
                        showSearchResult()
                    } else {
                        hideSearchResult()
                    }
                }
                addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(editable: Editable?) {
                        groupDeleteMemberViewModel.searchKeyWordChange.value = editable.toString()
                    }
                })
            }
        }
    }

    override fun initView() {
        fans_back = findViewById(R.id.fans_back)
        fans_back?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val curTime = System.currentTimeMillis()
                    if (curTime - this@GroupDelMemberActivity.fans_back!!.lastClickTime > 500L) {
                        this@GroupDelMemberActivity.fans_back!!.lastClickTime = curTime
                        // In search mode, the back button returns to the member list instead of
                        // closing the screen.
                        if (mCurrentFragment is GroupDelMemberSearchFragment) {
                            hideSearchResult()
                        } else {
                            finish()
                        }
                    }
                }
            })
        }
        mTitle = findViewById(R.id.text_msg_title)
        mConfirmTv = findViewById(R.id.tv_confirm)
        mSearchView = findViewById(R.id.searchLayout)
        mWeChatWidget = findViewById(R.id.rv_selected_member)
        // Caps the header strip at three quarters of the screen minus 60 dp. On a 1080 px screen
        // at density 3 that is 810 − 180 = 630 px.
        mWeChatWidget?.setMaxWidth(ScreenUtils.getScreenWidth() * 3 / 4 - TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics).toInt())
        mTitle?.text = getActivityTitle()
        mConfirmTv?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val curTime = System.currentTimeMillis()
                    if (curTime - this@apply.lastClickTime > 500L) {
                        this@apply.lastClickTime = curTime
                        onConfirmClick()
                    }
                }
            })
        }
        initConfirmTv()
        // The search bar's right icon opens the sort menu and records the tap for tracking.
        mSearchView?.setIvRightClickCallBack(object : CommonSearchView.IivRightClick {
            override fun ivRightClick() {
                showSortWindow(mSearchView?.ivRight)
                GroupChatEventUtils.trackClickDeleteMemberList_Sort()
            }
        })
        initHeadSelectView()
        initSearchListener()
        // Both fragments get the same group id and are added to fl_container, so their visibility
        // is switched with show/hide rather than replaced.
        mDelUserFragment = GroupDelMemberFragment.newInstance(intent.getStringExtra("groupId"))
        mSearchFragment = GroupDelMemberSearchFragment.newInstance(intent.getStringExtra("groupId"))
        mDelUserFragment?.apply { addFragment(this@GroupDelMemberActivity, this, R.id.fl_container) }
        mSearchFragment?.apply { addFragment(this@GroupDelMemberActivity, this, R.id.fl_container) }
        // Because mCurrentFragment is still null here, the early return is skipped and this
        // transaction hides search and shows the list.
        hideSearchResult()
    }

    open fun getActivityTitle(): CharSequence {
        return getString(R.string.c_ct_group_delete_member)
    }

    private fun showSortWindow(anchor: View?) {
        // Builds the three sort options in a fixed order. The active one gets its "select"
        // drawable, the extra flags and the highlight colour.
        val items: ArrayList<MenuItem> = ArrayList(3)
        if (sortType == JOIN_GROUP_TIME_SORT) {
            items.add(MenuItem(getString(R.string.c_ct_time_join_group), R.drawable.c_ct_join_group_time_select, true, true, R.color.color_s_01))
        } else {
            items.add(MenuItem(getString(R.string.c_ct_time_join_group), R.drawable.c_ct_join_group_time_normal))
        }
        if (REVIEW_GROUP_TIME_SORT == sortType) {
            items.add(MenuItem(getString(R.string.c_ct_time_last_review_group), R.drawable.c_ct_last_review_group_time_select, true, true, R.color.color_s_01))
        } else {
            items.add(MenuItem(getString(R.string.c_ct_time_last_review_group), R.drawable.c_ct_last_review_group_time_normal))
        }
        if (LAST_SAY_TIME_SORT == sortType) {
            items.add(MenuItem(getString(R.string.c_ct_time_last_say), R.drawable.c_ct_last_say_time_select, true, true, R.color.color_s_01))
        } else {
            items.add(MenuItem(getString(R.string.c_ct_time_last_say), R.drawable.c_ct_last_say_time_normal))
        }
        val menu = PopupMenu(this, items, false, object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(view: View, item: MenuItem, position: Int) {
                GroupChatEventUtils.trackClickDeleteMemberList_SortType((position + 1).toString())
                // The tapped position becomes the sort type directly: 0, 1 and 2 line up with the
                // three constants.
                sortType = position
                groupDeleteMemberViewModel.selectSorType.value = sortType
                // The filter icon shows its selected look for any sort other than join time.
                if (sortType == JOIN_GROUP_TIME_SORT) {
                    mSearchView?.ivRight?.setImageResource(R.drawable.c_ct_icon_chatlist_filter)
                } else {
                    mSearchView?.ivRight?.setImageResource(R.drawable.c_ct_icon_chatlist_filter_selected)
                }
            }

            override fun onMenuItemClick(view: View, checkdIds: MutableList<String>) {
            }
        })
        menu.animationStyle = R.style.popupWindowBottomAnim
        menu.setIsRightTop(true)
        // Anchored to the sort icon and placed with a horizontal offset of −60 dp.
        menu.show(anchor, Gravity.TOP, -DensityUtil.dp2px(60F), 0)
        menu.setOnDismissListener{}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides in from the bottom; finish() pairs this with the push_top_out exit.
        overridePendingTransition(R.anim.push_bottom_in, 0)
        // The group id is read before the observers are registered.
        getIntentData()
        initViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_group_del_member
    }


    fun showSearchResult() {
        // Already showing search results, so no transaction is needed.
        if (mCurrentFragment == mSearchFragment) {
            return
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        mSearchFragment?.apply { transaction.show(this) }
        mDelUserFragment?.apply { transaction.hide(this) }
        // Search is shown and the list hidden in one committed transaction, and mCurrentFragment
        // then tracks which one is visible.
        transaction.commit()
        mCurrentFragment = mSearchFragment
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.push_top_out)
    }

    fun hideSearchResult() {
        // Mirrors showSearchResult in reverse; the check against mCurrentFragment skips a
        // redundant transaction.
        if (mCurrentFragment == mDelUserFragment) {
            return
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        mSearchFragment?.apply { transaction.hide(this) }
        mDelUserFragment?.apply { transaction.show(this) }
        transaction.commit()
        mCurrentFragment = mDelUserFragment
    }

    /**
     * Page id reported to the analytics layer through IPageParams.
     */
    override fun id(): String = "ChatGroup_DeleteMemberList"

    override fun params(): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        // A missing group id is reported as the string "null", because toString() on a null
        // String? gives that.
        map["group_id"] = mGroupId.toString()
        return map
    }

    override fun onResume() {
        super.onResume()
        // Page start is reported on every resume, not only on first creation.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * Subclass hook; the default is false.
     */
    open fun hideIvEnter() = false

    companion object {
        /**
         * Sort codes that also equal the positions of the three sort menu items.
         */
        const val JOIN_GROUP_TIME_SORT = 0
        const val REVIEW_GROUP_TIME_SORT = 1
        const val LAST_SAY_TIME_SORT = 2
    }
}
