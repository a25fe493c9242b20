/*
 * Lets the user pick group members to @-mention and sends each choice back as a ChatGroupAtInfo
 * event through MartianEvent. init wires the views and fills the shared query map, then
 * showAtOthers asks the server whether only the owner and managers may mention everyone. Only its
 * success callback requests the first page of members through GroupAtUserViewModel. The
 * usersLiveData observer drops the current user, puts an "at all" row first on page 1 when
 * allowed, and drives load-more paging. Focus on the search field shows GroupAtSearchFragment over
 * the member list, and losing focus hides it again. A tap in single mode, or confirm in
 * multi-select mode, posts the chosen members and closes the screen.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.groupChat.ext.getMyInfoInGroup
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupSelectUserAdapter
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.fragment.GroupAtSearchFragment
import cn.syvefen.android.component.group.vm.GroupAtUserViewModel
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.addFragment
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.removeFirstIf
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 圈内成员选择艾特好友
 */
@Router(path = "/chat/groupAtUser")
class GroupChatAtUserActivity : BaseActivity<IPresenter>(), IPageParams {

    companion object {
        /**
         * 艾特全部标识
         */
        const val DEFAULT_AT = "defaultAt"

        /**
         * Placeholder userId for the synthetic "at all" row, so it never matches a real member id.
         */
        const val AT_ALL_USER_ID = -1L

        /**
         * 艾特全部类型
         */
        const val AT_ALL_TYPE = 1

    }

    /**
     * Read from the "groupID" extra in init, first as a long and then as a string.
     */
    private var groupId = 0L

    /**
     * Shared by every page request; only "pageNum" changes after init, so each load-more reuses
     * the same groupId, pageSize and sortType.
     */
    private val mQueryMap = HashMap<String, Any>()

    /**
     * Starts at 1 and is pre-incremented before each load-more, so the first load-more asks for
     * page 2.
     */
    private var mPageIndex = 1

    /**
     * Mirrors hasNext of the last page received; the load-more listener does nothing while it is
     * false.
     */
    private var mCanLoadMore = false

    private var userId = 0L

    /**
     * Set from the showAtOthers response before the first page is requested, so getShowUserList
     * sees it when page 1 arrives.
     */
    private var mOnlyOwnerAndMangerCanAtAll = false

    private var groupAtSearchFragment: GroupAtSearchFragment? = null

    private val mGroupAtUserViewModel by lazy { ViewModelProvider(this).get(GroupAtUserViewModel::class.java) }

    /**
     * 选择艾特成员适配器
     */
    private val selectAtMemberAdapter by lazy {
        // Gives the adapter the same view model instance that this activity observes for selection
        // and mode changes.
        GroupSelectUserAdapter().apply {
            setViewModel(mGroupAtUserViewModel)
        }
    }

    /**
     * 获取艾特全部实体
     */
    private fun getAtAllBean(): GroupUserModel {
        val bean = GroupUserModel()
        bean.isAtAllBean = true
        bean.userId = AT_ALL_USER_ID
        bean.avatarName = DEFAULT_AT
        bean.signature = CornerStone.getContext().resources.getString(R.string.c_ct_group_all_people2)
        bean.showName = bean.signature
        // Count shown for "everyone" is the group's userCnt minus 1, leaving out the current user;
        // a 20-member group shows 19.
        val atAllStr = String.format(
            CornerStone.getContext().resources.getString(R.string.c_ct_group_all_people),
            (GroupChatDriver.getInstance()?.getGroupInfo()?.userCnt.cast2Int() - 1)
        )
        bean.groupRemark = atAllStr
        return bean
    }

    /**
     * 获取展示的用户列表
     */
    private fun getShowUserList(records: MutableList<GroupUserModel>) {
        val model = GroupChatDriver.getInstance()?.getMyInfoInGroup()
        // When the restriction is on, the "at all" row is added only for a manager or the owner;
        // otherwise every member gets it.
        if (mOnlyOwnerAndMangerCanAtAll) {
            if (model?.isManager() == true || model?.isOwner() == true) {
                records.add(0, getAtAllBean())
            }
        } else {
            //全体成员都可以艾特全体
            records.add(0, getAtAllBean())
        }
    }

    /**
     * 隐藏搜索fragment
     */
    private fun hideSearchFrag() {
        // Does nothing until initFragment has created the fragment.
        groupAtSearchFragment?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
            findViewById<FrameLayout>(R.id.flSearch).visibility = View.INVISIBLE
            it.clearResultData()
            KeyboardHelper.showKeyboard(this, findViewById<EditText>(R.id.edt_search), false)
            findViewById<EditText>(R.id.edt_search).clearFocus()
            // Clearing the text fires the TextWatcher, which pushes an empty string into
            // editTextChangeStrLiveData.
            findViewById<EditText>(R.id.edt_search).setText("")
            findViewById<RecyclerView>(R.id.rv_member).letVisible()
        }
    }

    private fun initEditText() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The button's label doubles as the mode flag: while it reads the multi-select text
            // the screen is in single mode, and any other label means confirm.
            if (getString(R.string.c_ct_multity_select) == findViewById<TextView>(R.id.tv_confirm).text) {
                //点击多选
                findViewById<TextView>(R.id.tv_confirm).text = this.getString(R.string.complete_only)
                // Stays disabled until setCompleteCount sees at least one selected member.
                findViewById<TextView>(R.id.tv_confirm).isEnabled = false
                findViewById<TextView>(R.id.tv_confirm).setTextColor(
                    cn.syvefen.android.client.component.middle.platform.CornerStone.getContext().resources.getColorStateList(
                        R.color.c_ct_chatroom_invite_text_color
                    )
                )
                // The multiSelectLiveData observer reacts by switching the adapter to multi-select
                // and removing the "at all" row.
                mGroupAtUserViewModel.multiSelectLiveData.value = 1
            } else {
                // Sends every member held in selectedMembersMap, then the screen finishes.
                selectChatGroupAtInfo(mGroupAtUserViewModel.selectedMembersMap.values.toList())
            }
        }
        findViewById<FrameLayout>(R.id.flSearch).setOnClickListener {
            findViewById<EditText>(R.id.edt_search).clearFocus()
            KeyboardHelper.showKeyboard(this, findViewById<EditText>(R.id.edt_search), false)
        }
        // Focus alone decides whether the search overlay or the member list is shown, and sets the
        // title to match.
        findViewById<EditText>(R.id.edt_search).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showSearchFragment()
                findViewById<TextView>(R.id.text_msg_title).text =
                    getString(R.string.c_ct_search_remind_str)
            } else {
                hideSearchFrag()
                findViewById<TextView>(R.id.text_msg_title).text =
                    getString(R.string.c_ct_select_remind_str)
                KeyboardHelper.showKeyboard(this, false)
            }
        }
        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(edit: Editable?) {
                mGroupAtUserViewModel.editTextChangeStrLiveData.value = edit.toString()
            }
        })
        findViewById<EditText>(R.id.edt_search).let { view: EditText ->
            view.imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Returns true for the search action so the keyboard's own handling is skipped;
            // results follow the text watcher instead.
            view.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
                actionId == EditorInfo.IME_ACTION_SEARCH
            }
        }
    }

    private fun initFragment() {
        groupAtSearchFragment = GroupAtSearchFragment.newInstance(groupId.toString())
        groupAtSearchFragment?.let {
            addFragment(this, it, R.id.flSearch)
        }
        // The fragment is hidden right after being added, so the member list is what shows first.
        hideSearchFrag()
    }

    private fun initViewModels() {
        /* 获取群成员列表 */
        mGroupAtUserViewModel.usersLiveData.observe(this) {
            // The current user is removed by comparing userId as a string with
            // DataCenter.getUserId().
            val userList = it.gmUserModelList.filter { data -> data.userId.toString() != DataCenter.getUserId() }.toMutableList()
            // Page 1 replaces the adapter data, with the optional "at all" row in front; later
            // pages are appended.
            if (it.curPageNum == 1) {
                getShowUserList(userList)
                selectAtMemberAdapter.setNewInstance(userList.toMutableList())
            } else {
                selectAtMemberAdapter.addData(userList)
            }
            // Ends the current load-more; when hasNext is false, loadMoreEnd(true) stops paging
            // and hides the end view.
            selectAtMemberAdapter.loadMoreModule.loadMoreComplete()
            mCanLoadMore = it.hasNext
            if (!mCanLoadMore) {
                selectAtMemberAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }
        /* 全选时，点击勾选 */
        mGroupAtUserViewModel.observeSelectedList(this) { clickModel ->
            val position = this.selectAtMemberAdapter.data.indexOfFirst { it.userIdEcpt == clickModel.userIdEcpt }
            if (position != -1) {
                this@GroupChatAtUserActivity.selectAtMemberAdapter.notifyItemChanged(position, listOf(1))
            }
            setCompleteCount()
        }
        /* 点击确定多选 */
        mGroupAtUserViewModel.multiSelectLiveData.observe(this) {
            this.selectAtMemberAdapter.selectedType = 1
            // Removes the "at all" row, so it cannot be added to a multi-selection.
            this.selectAtMemberAdapter.data.removeFirstIf { model -> model.isAtAllBean }
            this.selectAtMemberAdapter.notifyDataSetChanged()
        }

    }

    private fun loadUsersFromServer() {
        mGroupAtUserViewModel.getGroupUsers(mQueryMap)
    }

    /**
     * 设置多选完成的人数
     */
    private fun setCompleteCount() {
        // Button is enabled only while the selection is non-empty; its label shows the count, e.g.
        // 3 selected fills the format with 3.
        findViewById<TextView>(R.id.tv_confirm).isEnabled = !mGroupAtUserViewModel.getSelectedMap().isEmpty()
        findViewById<TextView>(R.id.tv_confirm).text = String.format(
            getString(R.string.c_ct_complete_count),
            mGroupAtUserViewModel.getSelectedMap().size
        )
        findViewById<TextView>(R.id.tv_confirm).setTextColor(
            cn.syvefen.android.client.component.middle.platform.CornerStone.getContext().resources.getColorStateList(
                R.color.c_ct_chatroom_invite_text_color
            )
        )
    }


    override fun bindEvent() {
        findViewById<ImageView>(R.id.fans_back).setOnClickListener {
            // Back closes the search overlay first, and only closes the screen when the overlay is
            // not visible.
            if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
                hideSearchFrag()
            } else this.finish()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_select_friend_common)
        // If the long extra is missing or 0, a string extra is parsed; a missing string becomes
        // -1, and a non-numeric string throws NumberFormatException.
        groupId = intent.getLongExtra("groupID", 0)
        if (groupId == 0L) {
            groupId = (intent.getStringExtra("groupID") ?: "-1").toLong()
        }
        userId = NumberUtils.string2Long(DataCenter.getUserId())

        findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(0)
        findViewById<TextView>(R.id.tv_confirm).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        findViewById<TextView>(R.id.tv_confirm).setTextColor(CornerStone.getContext().resources.getColor(R.color.color_s_01))
        findViewById<TextView>(R.id.tv_confirm).isEnabled = true
        findViewById<TextView>(R.id.tv_confirm).text = getString(R.string.c_ct_multity_select)
        findViewById<TextView>(R.id.text_msg_title).text = this.getString(R.string.c_ct_select_remind_str)
        findViewById<RecyclerView>(R.id.rv_member).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        selectAtMemberAdapter.setOnItemClickListener { adapter, _, position ->
            val at = adapter as? GroupSelectUserAdapter ?: return@setOnItemClickListener
            val item = at.getItem(position)
            // selectedType 1 means multi-select mode: a tap toggles the member, except the "at
            // all" row, which is sent at once.
            if (at.selectedType == 1) {
                if (item.isAtAllBean == true) {
                    // Earlier picks are dropped so "at all" is sent alone; the signature is
                    // replaced so atName becomes "@所有人 ".
                    mGroupAtUserViewModel.selectedMembersMap.clear()
                    item.signature = "所有人"
                    selectChatGroupAtInfo(listOf(item))
                } else {
                    // The toggled item is pushed into selectUsersLiveData, and its observer
                    // refreshes the row and the count.
                    item.isSelected = !item.isSelected
                    mGroupAtUserViewModel.selectUsersLiveData.value = item
                }
            } else {
                // Single mode sends the tapped member at once, then clears any stored selection.
                selectChatGroupAtInfo(listOf(item))
                mGroupAtUserViewModel.getSelectedMap().clear()
            }
        }
        selectAtMemberAdapter.loadMoreModule.run {
            // Load-more does not fire by itself when the first page does not fill the screen.
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener {
                if (mCanLoadMore) {
                    mQueryMap["pageNum"] = ++mPageIndex
                    loadUsersFromServer()
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_member).adapter = selectAtMemberAdapter
        mQueryMap.apply {
            put("groupId", groupId.toString())
            put("pageNum", mPageIndex)
            // 100 members are requested per page.
            put("pageSize", 100)
            put("sortType", 0)
        }
        // showAtOthers starts the member request, so the list fills once that call succeeds.
        initEditText()
        showAtOthers()
        initViewModels()
        initFragment()
    }

    private fun showSearchFragment() {
        this.groupAtSearchFragment?.let { frag ->
            this.supportFragmentManager.beginTransaction()
                .show(frag).commit()
            findViewById<FrameLayout>(R.id.flSearch).visibility = View.VISIBLE
            KeyboardHelper.showKeyboard(this@GroupChatAtUserActivity, findViewById<EditText>(R.id.edt_search), true)
            findViewById<RecyclerView>(R.id.rv_member).letInvisible()
        }

    }


    /**
     * 从界面B进入界面A
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides the screen in from the bottom.
        overridePendingTransition(R.anim.push_bottom_in, 0)
    }

    /**
     * 界面A关闭回到界面B
     */
    override fun finish() {
        super.finish()
        // Set after super.finish so the slide-out animation applies to this close.
        overridePendingTransition(0, R.anim.push_top_out)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    fun selectChatGroupAtInfo(chatGroupAtInfoList: List<GroupUserModel>?) {
        chatGroupAtInfoList?.forEach { userModel ->
            val chatGroupAtInfoNew = ChatGroupAtInfo()
            chatGroupAtInfoNew.atName = "@" + userModel.signature + " "
            chatGroupAtInfoNew.userId = userModel.userId
            if (TextUtils.isEmpty(userModel.userIdEcpt)) {
                chatGroupAtInfoNew.userIdEcpt = DataCenter.genUserIdEcpt(userModel.userId.toString())
            } else {
                chatGroupAtInfoNew.userIdEcpt = userModel.userIdEcpt
            }
            chatGroupAtInfoNew.signature = userModel.showName
            MartianEvent.post(chatGroupAtInfoNew)
        }
        this@GroupChatAtUserActivity.finish()
    }

    override fun id(): String = ""

    override fun params(): MutableMap<String, Any>? = null

    /**
     * 获取是否仅群主和管理员可艾特全体
     */
    private fun showAtOthers() {
        // onError is empty, so on failure the flag keeps its default and no members are requested.
        GroupChatApiService.showAtOthers(groupId, object : SimpleHttpCallback<Boolean>() {
            override fun onError(code: Int, error: String?) {
            }

            override fun onNext(t: Boolean) {
                mOnlyOwnerAndMangerCanAtAll = t
                loadUsersFromServer()
            }
        })
    }
}
