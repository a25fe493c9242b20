/*
 * Shows a group's members in a five-column grid and pages them in from GroupSettingViewModel, 100
 * at a time. initView reads the group id from the intent and fills mQueryMap. It then builds the
 * adapter, requests page one and observes groupUserList. Both load more and the group-info event
 * change the shared pageNum entry in mQueryMap before asking again. Each response either replaces
 * or appends the adapter data, and the fetched users go into a temporary memory store in
 * GroupChatDbManager. finish writes that store to the database for the group and closes the
 * activity only when the save callback runs.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.groupChat.ext.getMyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.adapter.SettingUserHeadProAdapter
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupSettingViewModel
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.utils.ext.cast2Int

import org.greenrobot.eventbus.Subscribe

@Router(path = "/chat/groupMember")
class GroupMemberActivity : BaseKotlinActivity(), IPageParams {
    companion object {
        /**
         * Sent as pageSize; a group of 250 members loads as pages 1, 2 and 3, and the last page
         * holds 50.
         */
        const val SIZE = 100
    }

    private var mGroupId: String? = null
    private  val mGroupSettingViewModel: GroupSettingViewModel by lazy {
        ViewModelProvider(this)[GroupSettingViewModel::class.java]
    }
    private var mUserHeadAdapter: SettingUserHeadProAdapter? = null
    /**
     * Next page to request: the load-more listener raises it and the group-info event resets it to
     * 1.
     */
    var pageIndex = 1
    /**
     * Copied from every response; while it is false, load more sends no request.
     */
    var hasNext = false
    /**
     * Request parameters shared by every call; after initQueryMap only pageNum changes, so group
     * id, page size, sortType and reqType stay the same for every page.
     */
    private val mQueryMap: HashMap<String, Any> = HashMap()

    private fun getSettingData() {
        mGroupSettingViewModel.getGroupUsers(mQueryMap)
    }

    /**
     * When mGroupId is null the map stays empty, but initView returns before this if the id is
     * null or empty.
     */
    private fun initQueryMap() {
        mGroupId?.let {
            mQueryMap["groupId"] = it
            mQueryMap["pageNum"] = pageIndex
            mQueryMap["pageSize"] = SIZE
            mQueryMap["sortType"] = 0
            mQueryMap["reqType"] = 1
        }
    }

    private fun observeViewModel() {
        mGroupSettingViewModel.groupUserList.observe(
            this
        ) { userModelArrayList ->
            mUserHeadAdapter?.loadMoreModule?.loadMoreComplete()
            // Marking the load-more step complete first lets the adapter trigger the next page
            // later.
            hasNext = userModelArrayList.hasNext
            // This local shadows the pageIndex field; it is the page number reported by the
            // response.
            val pageIndex = userModelArrayList.curPageNum
            // The page number in the response decides replace or append, so a refresh from the
            // event (page 1) clears the old list.
            if (pageIndex == 1) {
                mUserHeadAdapter?.setNewInstance(userModelArrayList.gmUserModelList)
            } else {
                mUserHeadAdapter?.addData(userModelArrayList.gmUserModelList)
            }
            // On the last page the adapter's own list goes to GroupBizUtil.addPlusAndMinData, with
            // role falling back to 3 and managerInvite to 0 when there is no group info; load more
            // is then ended.
            if (!userModelArrayList.hasNext) {
                GroupBizUtil.addPlusAndMinData(
                    GroupChatDriver.instance?.getMyInfoInGroup()?.role ?: 3,
                    GroupChatDriver.instance?.getGroupInfo()?.managerInvite ?: 0,
                    mUserHeadAdapter?.data as ArrayList<GroupUserModel>
                )
                mUserHeadAdapter?.loadMoreModule?.loadMoreEnd(true)
            }
            // Only non-empty pages are cached; finish writes the cached users to the database.
            if (!userModelArrayList.gmUserModelList.isNullOrEmpty()) {
                GroupChatDbManager.saveGroupUsersToMemoryTemp(userModelArrayList.gmUserModelList)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_group_member
    }

    private fun setDataView() {
        val gridLayoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.rv_group_member).layoutManager = gridLayoutManager
        mUserHeadAdapter = SettingUserHeadProAdapter()
        // Runs when the list is scrolled to its end; pageNum is raised before the request, so the
        // map asks for the next page.
        mUserHeadAdapter?.loadMoreModule?.setOnLoadMoreListener {
            if (hasNext) {
                mQueryMap["pageNum"] = ++pageIndex
                mGroupSettingViewModel.getGroupUsers(mQueryMap)
            }
        }
        mUserHeadAdapter?.addChildClickViewIds(R.id.fl_item)
        mUserHeadAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as GroupUserModel
            model.let {
                if (view.id == R.id.fl_item) {
                    // groupId -2 marks the "add member" item, -1 the "remove member" item
                    if (it.groupId == -2L) {
                        val mUserCnt = GroupChatDriver.instance?.getGroupInfo()?.userCnt
                        // The member count from the cached group info is converted with cast2Int
                        // before it is passed on.
                        GroupUtil.handleAddUserPre(
                            mGroupId,
                            mUserCnt.cast2Int()
                        )
                    } else if (it.groupId == -1L) {
                        RingRouter.instance().build("/chat/groupDelMember")
                            .withSerializable("groupId", mGroupId).navigate()
                    } else {
                        // Both branches open the same profile screen with the id passed through
                        // genUserIdEcpt; only the KEY_SOURCE tag differs for the user's own entry.
                        if (DataCenter.getUserId() != it.userId.toString()) {
                            RingRouter.instance().route("/user/userHomeActivity")
                                .withString(
                                    "KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(
                                        it.userId.toString()
                                    )
                                )
                                .withString("KEY_SOURCE", "GroupChat").navigate()
                        } else {
                            RingRouter.instance().route("/user/userHomeActivity")
                                .withString(
                                    "KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(
                                        it.userId.toString()
                                    )
                                )
                                .withString("KEY_SOURCE", "CHAT_DETAIL").navigate()
                        }
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_group_member).adapter = mUserHeadAdapter
    }

    private fun setListeners() {
        findViewById<ImageView>(R.id.fans_back).setOnClickListener { finish() }
        // The member-count placeholder in the title is filled from the cached group info, and the
        // confirm button is hidden.
        findViewById<TextView>(R.id.text_msg_title).text = String.format(
            CornerStone.getContext().resources.getString(R.string.c_ct_group_member_count),
            GroupChatDriver.instance?.getGroupInfo()?.userCnt.cast2Int()
        )
        findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
    }

    /**
     * The request goes out before the observer is added; LiveData still hands the latest value to
     * an observer added later while the activity is active, so the first page reaches the adapter.
     */
    override fun initView() {
        mGroupId = intent.getStringExtra("groupId")
        if (mGroupId.isNullOrEmpty()) {
            finish()
            return
        }
        initQueryMap()
        setDataView()
        setListeners()
        getSettingData()
        observeViewModel()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The slide-in animation is set before super.onCreate.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        overridePendingTransition(0, R.anim.slide_out_to_right)
        // super.finish runs only once the save callback fires, and runOnUiThread keeps it on the
        // main thread whatever thread the callback uses.
        GroupChatDbManager.saveGroupUsersMemoryTempToDb(mGroupId) {
            runOnUiThread { super.finish() }
        }
    }

    /**
     * EventBus handler; a null event is ignored.
     */
    @Subscribe
    fun handleUpdateGroupInfoEvent(updateGroupChatFragment: UpdateGroupInfoEvent?) {
        if (updateGroupChatFragment == null) {
            return
        }
        // Reloads from page 1, so the list is replaced rather than appended.
        pageIndex = 1
        mQueryMap["pageNum"] = pageIndex
        getSettingData()
    }

    /**
     * The page reports an empty id and no parameters.
     */
    override fun id(): String {
        return ""
    }

    override fun params(): MutableMap<String, Any>? {
        return null
    }
}
