/*
 * Lets the user pick group members either to add as group managers or to remove as managers, with
 * the mode set by the OPERATE_TYPE extra. In add mode, candidates are fetched page by page through
 * the view model and filtered by role. In remove mode, they come from the manager map held by
 * GroupChatDriver. Row taps and the search fragment both record picks in one shared view model,
 * whose observers keep the rows and the confirm count in step. Confirming sends the picked keys
 * joined by commas; on success the activity updates the in-memory manager map, the local database
 * and the group chat, then finishes.
 */
package cn.syvefen.android.component.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.groupInfo
import cn.syvefen.android.component.cg.groupChat.ext.maxManagerCnt
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.adapter.GroupOperateManagerAdapter
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.group.callback.ICommonBtnDialogCallBack
import cn.syvefen.android.component.group.fragment.GroupOperateManagerSearchFragment
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupOperateManagerViewModel
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import com.google.common.base.Joiner
import java.util.Locale

class GroupOperateManagerActivity : BaseKotlinActivity(), IPageParams {
    /**
     * Created lazily and scoped to this activity. The same instance is handed to the adapter and
     * to each search fragment, so picks made in either place land in one selectedMembers map.
     */
    private val groupOperateManagerViewModel by lazy {
        ViewModelProvider(this).get(
            GroupOperateManagerViewModel::class.java
        )
    }
    private val groupOperateManagerAdapter by lazy {
        GroupOperateManagerAdapter().apply { setViewModel(groupOperateManagerViewModel) }
    }
    /**
     * Replaced by a new instance each time the search field gains focus; removeSearchFrag keeps
     * the reference after removing the fragment.
     */
    private var groupOperateManagerSearchFragment: GroupOperateManagerSearchFragment? = null
    /**
     * Last non-empty search text. The searchUsers observer reads it because server results arrive
     * after the text was typed.
     */
    private var keyword: String? = null
    private var groupId: Long = 0
    // -2: add managers, -1: remove managers
    private var operateType: Long = 0
    /**
     * One-based page number for the server list: raised before each load-more request and lowered
     * again when a load fails.
     */
    private var mPageIndex = 1
    /**
     * Query sent to getGroupUserList: groupId and sortType are set once in initView, and pageNum
     * is set before every request.
     */
    private val mQueryMap: HashMap<String, Any> = HashMap()
    /**
     * How many more managers may be picked, e.g. with maxManagerCnt 5 and 3 entries in managerMap
     * it is 2.
     */
    private var maxSelectManagerCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen enters from the bottom; finish pairs this with a top exit animation.
        overridePendingTransition(R.anim.push_bottom_in, 0)
    }

    override fun initView() {
        // Missing extras read as 0. An operateType of 0 gets the remove title and action 0, but
        // loads members from the server like add mode, since only -1 takes the local path in
        // loadAddData.
        groupId = intent.getLongExtra(GROUP_ID, 0)
        operateType = intent.getLongExtra(OPERATE_TYPE, 0)
        mQueryMap["groupId"] = groupId
        mQueryMap["sortType"] = 0
        // With no GroupChatDriver instance this becomes 0, which makes every add-mode pick fail
        // the limit check in the item click listener.
        maxSelectManagerCount = GroupChatDriver.getInstance()?.let {
            it.maxManagerCnt - (GroupChatDriver.getInstance()
                ?.get(GroupManagerInfos::class.java)?.managerMap?.size ?: 0)
        } ?: 0
        // Extras and the limit are read first because the title, the listeners and the first load
        // depend on them; loadAddData runs last, after the adapter and observers are in place.
        initViews()
        initRecycleView()
        initViewModel()
        initListener()
        loadAddData()
    }

    private fun initViews() {
        setTitle()
    }

    private fun initViewModel() {
        groupOperateManagerViewModel.groupUsers.observe(this) { groupRelationList: GroupUserListModel.Data? ->
            val arrayList: MutableList<GroupUserModel> = ArrayList()
            groupRelationList?.gmUserModelList?.let {
                it.forEach { gr ->
                    if (gr.role == 3) {
                        arrayList.add(gr)
                    }
                }


                // Page 1 replaces the list so rows are not stacked on an older list; later pages
                // append.
                if (groupRelationList.curPageNum == 1) {
                    groupOperateManagerAdapter.setList(arrayList)
                } else {
                    groupOperateManagerAdapter.addData(arrayList)
                }

            }
            // A null result marks the load as failed so the adapter offers a retry; the page index
            // is stepped back so the retry requests the same page again.
            if (groupRelationList == null) {
                mPageIndex--
                groupOperateManagerAdapter.loadMoreModule.loadMoreFail()
            } else {
                // A page shorter than 100 entries, or one flagged as having no next page, ends
                // paging; otherwise the adapter may ask for more.
                if (groupRelationList.gmUserModelList.size < 100 || !groupRelationList.hasNext) {
                    groupOperateManagerAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    groupOperateManagerAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }

        // Result of setupManager. On success, the cached manager map is made to match: added
        // members are stored under genUserIdFromEcpt of their key (the map is created if null),
        // and removed members are deleted by the same derived id.
        groupOperateManagerViewModel.setCommonResult.observe(this) {
            if (it.result) {
                groupOperateManagerViewModel.selectedMembers.forEach { data ->
                    val model = GroupDataConvertUtils.groupUserModelToImGroupRelationBean(data.value)
                    if (operateType == -2L) {
                        model.role = 2
                    } else {
                        model.role = 3
                    }
                }

                if (operateType == -2L) {
                    if (GroupChatDriver.getInstance()
                            ?.get(GroupManagerInfos::class.java)?.managerMap == null
                    ) {
                        GroupChatDriver.getInstance()
                            ?.get(GroupManagerInfos::class.java)?.managerMap = hashMapOf()
                    }
                    groupOperateManagerViewModel.selectedMembers.forEach { data ->
                        GroupChatDriver.getInstance()
                            ?.get(GroupManagerInfos::class.java)?.managerMap?.set(
                                DataCenter.genUserIdFromEcpt(data.key),
                                data.value
                            )
                    }
                } else {
                    groupOperateManagerViewModel.selectedMembers.keys?.forEach { data ->
                        GroupChatDriver.getInstance()
                            ?.get(GroupManagerInfos::class.java)?.managerMap?.remove(
                                DataCenter.genUserIdFromEcpt(data)
                            )
                    }
                }
                setupManagerSuccess(
                    groupOperateManagerViewModel.selectedMembers.values.toMutableList(),
                    if (operateType == -2L) 1 else 0
                )
            } else {
                setupManagerFailed(it.failedDesc)
            }

        }
        groupOperateManagerViewModel.observeSelectedList(this) {
            // Rows are matched by userId compared as strings. A pick made in the search fragment
            // may not be on this list; then index is -1 and only the count is refreshed.
            val index =
                groupOperateManagerAdapter.data.indexOfFirst { model -> model?.userId.toString() == it.userId.toString() }
            if (index != -1) {
                groupOperateManagerAdapter.data[index]?.isSelected = it.isSelected
                // Passing a payload lets the adapter rebind only part of the row instead of all of
                // it.
                groupOperateManagerAdapter.notifyItemChanged(index, mutableListOf(1))
            }
            setCompleteCount()
        }


        // Server search results for add mode. A null result is ignored, only role 3 members are
        // shown, and an empty filtered list calls showSearchList with false for the current
        // keyword.
        groupOperateManagerViewModel.searchUsers.observe(this) { searchUser ->
            if (searchUser != null) {
                val arrayList: MutableList<GroupUserModel> = ArrayList()
                searchUser.forEach { gr ->
                    if (gr.role == 3) {
                        arrayList.add(gr)
                    }
                }

                if (arrayList.isNotEmpty()) {
                    groupOperateManagerSearchFragment?.searchUserList(arrayList, keyword)
                } else {
                    groupOperateManagerSearchFragment?.showSearchList(keyword, false)
                }
            }
        }

    }

    private fun initRecycleView() {
        findViewById<RecyclerView>(R.id.rv_member).layoutManager =
            LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        // A tap toggles the row: the new state is true when the member's userIdEcpt is not yet a
        // key in selectedMembers. Outside remove mode, a new pick is refused with a toast when the
        // limit is 0 or already reached (e.g. limit 2 with 2 picked). A refused pick is reset to
        // unselected and never reaches the view model.
        groupOperateManagerAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as GroupUserModel?
            data?.isSelected =
                groupOperateManagerViewModel.selectedMembers[data?.userIdEcpt] == null
            if (data != null && data.isSelected && operateType != -1L) {
                if (maxSelectManagerCount == 0 || groupOperateManagerViewModel.selectedMembers.size >= maxSelectManagerCount) {
                    val formatStr = getString(R.string.c_ct_max_select_group_manager)
                    val warnStr = String.format(formatStr, GroupChatDriver.getInstance()?.maxManagerCnt)
                    ToastUtils.show(warnStr)
                    data.isSelected = false
                    return@setOnItemClickListener
                }
            }
            // Allowed picks and deselections are handed to the view model here; the row is not
            // redrawn in this listener.
            groupOperateManagerViewModel.selectedUser.value = data
        }
        // Load-more is not triggered while the first page does not fill the screen.
        groupOperateManagerAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        groupOperateManagerAdapter.loadMoreModule.isLoadEndMoreGone
        // Each load-more asks for the next page. In remove mode, paging has already been ended by
        // loadAddData.
        groupOperateManagerAdapter.loadMoreModule.setOnLoadMoreListener {
            mPageIndex++
            loadAddData()
        }
        findViewById<RecyclerView>(R.id.rv_member).adapter = groupOperateManagerAdapter
    }

    private fun initListener() {
        // While the search title is shown, the confirm button closes the search instead; this
        // state is detected by comparing the title text.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (findViewById<TextView>(R.id.text_msg_title).text == getString(R.string.c_ct_search_group_manager)) {
                removeSearchFrag()
            } else {
                if (groupOperateManagerViewModel.selectedMembers.isNotEmpty()) {
                    // Removing asks for confirmation first, while adding is sent at once. An empty
                    // selection does nothing.
                    if (operateType == -1L) {
                        val name: String
                        // The dialog names only the first picked member: its group alias from the
                        // database, else its signature, else an empty string. "..." is appended
                        // when more are picked, e.g. alias Ann with two picks gives "Ann...".
                        var idx = GroupChatDbManager.getGroupUserAlias(groupId.toString(), DataCenter.genUserIdFromEcpt(groupOperateManagerViewModel.selectedMembers.values.toList()[0].userIdEcpt))
                        name = if (TextUtils.isEmpty(idx)) {
                            groupOperateManagerViewModel.selectedMembers.values?.toList()?.get(0)?.signature?:""
                        } else {
                            idx
                        }
                        val conformStr: String = name + if(groupOperateManagerViewModel.selectedMembers?.values?.toList()!!.size > 1) "..." else ""
                        var str = String.format(
                            CornerStone.getContext().resources.getString(
                                R.string.c_ct_is_delete_manager_confirm
                            ), conformStr
                        )
                        GroupUtil.showCommonWarnWithBtnTextDialog(this, str, 20, "", "", object : ICommonBtnDialogCallBack {
                            override fun sureClick() {
                                requestSetUpManager()
                            }

                            override fun cancelClick() {}
                        })
                    } else {
                        requestSetUpManager()
                    }
                }
            }
        }
        findViewById<FrameLayout>(R.id.flSearch).setOnClickListener {
            // Clearing focus fires the focus listener's hide branch, which hides this overlay and
            // resets the title.
            findViewById<EditText>(R.id.edt_search).clearFocus()
            KeyboardHelper.showKeyboard(this, findViewById<EditText>(R.id.edt_search), false)
        }
        // Gaining focus opens a fresh search fragment in flSearch and passes it the limit, the
        // shared view model and the mode. Losing focus hides the overlay, empties the field and
        // restores the title.
        findViewById<EditText>(R.id.edt_search).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                findViewById<FrameLayout>(R.id.flSearch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.text_msg_title).text = getString(R.string.c_ct_search_group_manager)
                groupOperateManagerSearchFragment = GroupOperateManagerSearchFragment.newInstance("")
                groupOperateManagerSearchFragment?.apply {
                    this.maxManagerCount = maxSelectManagerCount
                    this.setViewModel(groupOperateManagerViewModel)
                    this.setOperateType(this@GroupOperateManagerActivity.operateType)
                    supportFragmentManager.beginTransaction().replace(R.id.flSearch, this).commitAllowingStateLoss()
                }
            } else {
                KeyboardHelper.showKeyboard(this@GroupOperateManagerActivity, false)
                findViewById<FrameLayout>(R.id.flSearch).visibility = View.GONE
                findViewById<EditText>(R.id.edt_search).setText(null)
                setTitle()
            }
        }
        findViewById<EditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Non-empty text is stored as keyword and searched. Emptying the field, including the
            // resets in removeSearchFrag and the focus-loss branch, only clears the fragment's
            // list.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    keyword = s.toString()
                    searchUserList(s.toString())
                } else {
                    groupOperateManagerSearchFragment?.showSearchList(null, false)
                }
            }
        })
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.fans_back).setOnClickListener {
            // Back closes the search overlay first, and finishes the screen only when the overlay
            // is hidden.
            if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
                removeSearchFrag()
            } else {
                finish()
            }
        }

    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun setTitle() {
        // Also undoes any styling on the confirm button. The title uses the add text only for -2
        // and the remove text for any other mode.
        findViewById<TextView>(R.id.tv_confirm).setBackgroundResource(0)
        findViewById<TextView>(R.id.tv_confirm).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        findViewById<TextView>(R.id.tv_confirm).setTextColor(ContextCompat.getColorStateList(this, R.color.c_ct_chatroom_invite_text_color))
        findViewById<TextView>(R.id.text_msg_title).text = if (operateType == -2L) getString(
            R.string.c_ct_add_group_manager
        ) else getString(R.string.c_ct_delete_group_manager)
    }

    private fun loadAddData() {
        // Remove mode lists the cached managers and ends paging at once; with a null managerMap
        // nothing is set. Add mode requests the current page from the server.
        if (operateType == -1L) {
            GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)?.managerMap?.let {
                groupOperateManagerAdapter.setList(it.map { entry -> entry.value })
                groupOperateManagerAdapter.loadMoreModule.loadMoreEnd(true)
            }
        } else {
            mQueryMap["pageNum"] = mPageIndex
            groupOperateManagerViewModel.getGroupUserList(mQueryMap)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_select_friend_common
    }

    fun requestSetUpManager() {
        val msg = CornerStone.getContext().resources.getString(R.string.c_ct_loading)
        GroupUtil.showLoadingDialog(this, msg, true)
        // The list built from selectedMembers is joined with commas, e.g. a and b give "a,b". The
        // last argument is 1 for add and 0 otherwise.
        val userIdEcpts = GroupUtil.getListKeyFromMap(groupOperateManagerViewModel.selectedMembers)
        val userIdEcptsStr = Joiner.on(",").join(userIdEcpts)
        groupOperateManagerViewModel.setupManager(groupId, userIdEcptsStr, if (operateType == -2L)1 else 0)
    }
    /**
     * Dismisses and forgets the dialog kept on GroupUtil, so a later call finds nothing to
     * dismiss.
     */
    private fun closeLoading() {
        GroupUtil.loadingDialog?.dismiss()
        GroupUtil.loadingDialog = null
    }
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.push_top_out)
    }

    /**
     * Only dismisses the dialog, leaving its reference to be cleared by closeLoading in onDestroy.
     * A null message shows no warning.
     */
    private fun setupManagerFailed(errorMsg: String?) {
        GroupUtil.loadingDialog?.dismiss()
        if (errorMsg != null) {
            GroupUtil.showCommonWarnDialog(this, errorMsg, 15, null)
        }
    }

    /**
     * 设置成功
     *
     * @param actionType 0 删除
     */
    private fun setupManagerSuccess(groupUserModels: MutableList<GroupUserModel>, actionType: Int) {
        // An actionType of 1 is reported as added; any other value is reported as deleted.
        if (actionType == 1) {
            ToastUtils.show(CornerStone.getContext().resources.getString(R.string.c_ct_has_setting))
        } else {
            ToastUtils.show(CornerStone.getContext().resources.getString(R.string.c_ct_deleted_only))
        }
        // A LIST_REFRESH message goes through the driver, and the changed members are written to
        // the local database before the group message is sent.
        GroupChatDriver.getInstance()?.sendMessage(BizMessage.LIST_REFRESH)
        GroupChatDbManager.updateGroupUserInfoToDb(groupId.toString(), groupUserModels)
        // The manager message is sent only when the driver still holds group info; the screen
        // finishes either way.
        if (GroupChatDriver.getInstance()?.groupInfo != null) {
            // Members are converted to IM user beans for the operate-manager message, which
            // carries actionType as a string.
            val imUserList = groupUserModels.map {
                GroupDataConvertUtils.groupUserModelToImUserBean(
                    it
                )
            }.toMutableList()

            if (GroupChatDriver.getInstance()?.groupInfo != null) {

                GroupMsgSender.sendOperateManagerMessage(
                    groupId.toString(),
                    actionType.toString(),
                    imUserList
                )
            }
        }
        // The screen finishes before the loading dialog is closed; both happen whether or not the
        // message was sent.
        finish()
        closeLoading()
    }

    /**
     * Does nothing while no search fragment exists. Clearing focus fires the focus listener's hide
     * branch, which restores the title.
     */
    fun removeSearchFrag() {
        if (groupOperateManagerSearchFragment != null) {
            // The fragment removal is committed on its own transaction.
            supportFragmentManager.beginTransaction().apply { this.remove(groupOperateManagerSearchFragment!!) }.commitAllowingStateLoss()
            findViewById<FrameLayout>(R.id.flSearch).visibility = View.GONE
            KeyboardHelper.showKeyboard(this@GroupOperateManagerActivity, findViewById<EditText>(R.id.edt_search), false)
            findViewById<EditText>(R.id.edt_search).clearFocus()
            findViewById<EditText>(R.id.edt_search).setText("")
        }
    }

    /**
     * Add mode searches on the server through the view model. Remove mode filters the rows already
     * in the adapter on an IO thread, case-insensitively, by group nickname, then signature, then
     * database alias. Because of this else chain, each member is added at most once; e.g. "AN"
     * matches the nickname "Anna".
     */
    private fun searchUserList(searchKey: String) {
        if (TextUtils.isEmpty(searchKey)) {
            groupOperateManagerSearchFragment?.showSearchList(null, false)
            return
        }
        if (operateType == -2L) {
            groupOperateManagerViewModel.searchGroupUser(groupId.toString(), searchKey)
        } else {
            LightExecutor.executeIO(object : MateRunnable("searchGroup") {
                override fun execute() {
                    val searchFriendList: MutableList<GroupUserModel> = ArrayList()
                    val searchLower = searchKey.lowercase(Locale.getDefault())
                    groupOperateManagerAdapter.data.forEach { result: GroupUserModel? ->
                        if (result != null) {
                            if (!TextUtils.isEmpty(result.groupNickName) && result.groupNickName?.lowercase(Locale.getDefault())?.contains(searchLower) == true) {
                                searchFriendList.add(result)
                            } else {
                                if (!TextUtils.isEmpty(result.signature) && result.signature?.lowercase(Locale.getDefault())?.contains(searchLower) == true) {
                                    searchFriendList.add(result)
                                } else {
                                    val idx =
                                        GroupChatDbManager.getGroupUserAlias(groupId.toString(), DataCenter.genUserIdFromEcpt(result.userIdEcpt))
                                    if (!TextUtils.isEmpty(idx) && idx.lowercase(Locale.getDefault()).contains(searchLower)) {
                                        searchFriendList.add(result)
                                    }
                                }
                            }
                        }
                    }
                    // Because the fragment updates views, results are posted to the UI handler
                    // when the task runs off the main thread; a run already on the main thread
                    // updates the fragment directly.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        LightExecutor.getUIHandler().post {
                            if (searchFriendList.isNotEmpty()) {
                                groupOperateManagerSearchFragment!!.searchUserList(searchFriendList, searchKey)
                            } else {
                                groupOperateManagerSearchFragment?.showSearchList(searchKey, false)
                            }
                        }
                    } else {
                        if (searchFriendList.isNotEmpty()) {
                            groupOperateManagerSearchFragment!!.searchUserList(searchFriendList, searchKey)
                        } else {
                            groupOperateManagerSearchFragment?.showSearchList(searchKey, false)
                        }
                    }
                }
            })
        }
    }

    /**
     * Called after each selection change. The button is enabled only when at least one member is
     * picked, and it shows the pick count through the format string.
     */
    fun setCompleteCount() {
        findViewById<TextView>(R.id.tv_confirm).isEnabled = groupOperateManagerViewModel.selectedMembers.isNotEmpty()
        findViewById<TextView>(R.id.tv_confirm).text = String.format(getString(R.string.c_ct_complete_count), groupOperateManagerViewModel.selectedMembers.size)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears a loading dialog left open, for example after a failed request.
        closeLoading()
    }

    /**
     * Same as the back icon: an open search overlay is closed instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (findViewById<FrameLayout>(R.id.flSearch).visibility == View.VISIBLE) {
            removeSearchFrag()
            return
        }
        super.onBackPressed()
    }

    companion object {
        // add 1
        const val ADD_MANAGER = 1
        const val MIN_MANAGER = 0
        /**
         * Intent extra keys. Both values are read with getLongExtra, so callers must store them as
         * Long values.
         */
        const val OPERATE_TYPE = "OPERATE_TYPE"
        const val GROUP_ID = "GROUP_ID"
    }

    /**
     * Page parameters for IPageParams: an empty id and no params.
     */
    override fun id(): String {
        return ""
    }

    override fun params(): MutableMap<String, Any>? {
        return null
    }
}
