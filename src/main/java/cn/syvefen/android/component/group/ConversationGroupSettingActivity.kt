/*
 * Runs the group chat settings page: it reads a group id from the intent, asks
 * GroupSettingViewModel for the group's base info and its first page of members, and fills the
 * switches, rows and member grid as the observed results arrive. Some rows are filled at once from
 * the group info cached in GroupChatDriver and from values saved locally by GroupChatDbManager,
 * and this class also writes back into that shared group info. Switch changes go to the server
 * through GroupSettingPresenter, GroupManagerViewModel or GroupChatApiService. Edits made on other
 * pages come back as an UpdateGroupInfoEvent held in GroupChatDriver, and onResume applies each
 * one once and then drops it.
 */
package cn.syvefen.android.component.group

import cn.syvefen.lib.basic.utils.ScreenUtils
import com.sinping.iosdialog.dialog.widget.ActionSheetDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.RingShapeTextView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chatroom.bean.GroupManagerRequest
import cn.syvefen.android.chatroom.bean.GroupSetupSource
import cn.syvefen.android.chatroom.utils.ActivityStackHelper
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getCanUpLoadImage
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.groupChat.ext.getMyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.ext.getSoumatesUrl
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.view.GroupSettingHeadView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.group.adapter.SettingUserHeadProAdapter
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.AnnouncementInfo
import cn.syvefen.android.component.group.bean.GroupMessageListModel
import cn.syvefen.android.component.group.bean.GroupOpenInfoBean
import cn.syvefen.android.component.group.bean.UnReviewApplyCountBean
import cn.syvefen.android.component.group.callback.IExitGroupMessageCallBack
import cn.syvefen.android.component.group.callback.IGroupExitTitleCallBack
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.presenter.GroupSettingPresenter
import cn.syvefen.android.component.group.view.GroupSettingItemView
import cn.syvefen.android.component.group.view.GroupSettingSwitchView
import cn.syvefen.android.component.group.view.GroupSettingView
import cn.syvefen.android.component.group.view.GroupSettingWithSubItemView
import cn.syvefen.android.component.group.vm.GroupManagerViewModel
import cn.syvefen.android.component.group.vm.GroupSettingViewModel
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.formatLength
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.google.android.material.appbar.AppBarLayout
import com.quarolor.ringglide.extension.GlideApp
import com.tencent.mmkv.MMKV
import java.util.HashMap
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe

/**
 * Opened through the router path below. It implements GroupSettingView so the presenter can call
 * back into it, and IPageParams so the page reports a fixed page id along with the current group
 * id.
 */
@StatusBar(show = false)
@Router(path = "/chat/groupSetting")
class ConversationGroupSettingActivity :
    BaseActivity<GroupSettingPresenter?>(), GroupSettingView, IPageParams {
    /**
     * Required: init finishes the page at once when this is null or empty. onNewIntent replaces
     * it.
     */
    private var mGroupId: String? = null
    /**
     * The IM conversation of type 1 for this group. It is created when the chat manager has none,
     * and only the clear-history action uses it.
     */
    private var conversation: Conversation? = null
    /**
     * Mirrors toPublic == 1 from the last base info. groupOpen sends the opposite value and
     * updates this only after the request succeeds, and groupName uses it to decide whether only
     * managers may rename.
     */
    var mIsGroupChatOpen = false
    /**
     * The last base info delivered by the view model. Until it arrives, the member grid is built
     * with managerInvite 0.
     */
    private var baseGroupMessageModel: ImGroupBean? = null
    private var mUserHeadProAdapter: SettingUserHeadProAdapter? = null
    /**
     * Paging parameters for the member request. initQueryMap fills them, and the same map is
     * reused when event type 17 reloads members and when onNewIntent runs.
     */
    private val mQueryMap = HashMap<String, Any>()

    // 设置页数据
    private val mGroupSettingViewModel: GroupSettingViewModel by lazy {
        // Scoped to this activity through ViewModelProvider and created on first use, which
        // happens in observeViewModel.
        ViewModelProvider(this).get(
            GroupSettingViewModel::class.java
        )
    }


    // 将群组信息存储起来
    var imGroupUser: ImGroupBean? = null
    /**
     * Assigned in observeViewModel, which runs before any switch can be tapped. Its
     * managerSetupData replies are matched to a switch through setupSwitchId.
     */
    private var groupManagerViewModel: GroupManagerViewModel? = null
    // 最近一次管理设置请求对应的开关
    private var setupSwitchId: Int = R.id.show_vp_open

    /**
     * Reports the group id under the key ChatGroupID. The value is null if this is read before
     * init sets it.
     */
    override fun params(): Map<String, Any?> {
        return mapOf("ChatGroupID" to mGroupId)
    }

    override fun id(): String {
        return "ChatGroup_Setup"
    }

    /**
     * The order matters: the id check runs before anything reads mGroupId, views are set up before
     * the observers that write into them, and the data requests go out last so their results find
     * views and observers ready.
     */
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_conversationgroup_setting2)
        mGroupId = intent.extras?.getString("groupId")
        if (mGroupId.isNullOrEmpty()) {
            finish()
            return
        }
        // A snapshot of the driver's cached group info. Several click handlers read role, ownerId,
        // groupStatus and other fields from it.
        imGroupUser = GroupChatDriver.instance?.getGroupInfo()
        // Drops any UpdateGroupInfoEvent left over from earlier, so the first onResume does not
        // apply an edit that was made before this page opened.
        GroupChatDriver.instance?.remove(UpdateGroupInfoEvent::class.java)
        initView()
        // Registering here lets ExitCallBack find and finish this page. finish removes the
        // registration again.
        ActivityStackHelper.add(this)
        observeViewModel()
        getSettingData()

    }

    private fun initView() {
        // Pads the top bar down by the status bar height plus 15dp, with 10dp at the bottom. Both
        // dp values are converted to pixels with the system display metrics.
        findViewById<View>(R.id.top_bar).setPadding(
            0, ScreenUtils.getStatusBarHeight() + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
                Resources.getSystem().displayMetrics
            ).toInt(), 0, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )
        // The query map has to be filled before getSettingData uses it at the end of init.
        initQueryMap()
        initConversation()
        initListeners()
        initRecycleViewData()
        // Turns the app bar's collapse progress into an alpha from 0 to 255 for the top bar.
        findViewById<AppBarLayout>(R.id.appbar_layout)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    val totalScrollRange = appBarLayout?.totalScrollRange?.toFloat() ?: 0f
                    val absOffset = abs(verticalOffset).toFloat()
                    // Returns when the scroll range is 0, which keeps the division below from
                    // dividing by zero.
                    if (totalScrollRange <= 0f) return

                    // 计算透明度比例
                    val alphaRatio = absOffset / totalScrollRange
                    // For example, a scroll range of 400 and an offset of -200 give a ratio of
                    // 0.5, so 127.5 is passed in, which setTopBarColors then thresholds.
                    setTopBarColors(alphaRatio * 255)
                }
            })
    }

    private fun observeViewModel() {
        // Each member result replaces the shared group's imUserList with converted beans before
        // the member grid is rebuilt.
        mGroupSettingViewModel.groupUserList.observe(this) {
            GroupChatDriver.instance?.getGroupInfo()?.imUserList =
                GroupDataConvertUtils.convertToImGroupUserRelationBean(it.gmUserModelList)
            // userCnt is a String, so the count is compared as text. For example, a stored "12"
            // against totalRoomerNum 13 stores "13" and sends UPDATE_GROUP_NAME. A null userCnt
            // also compares as unequal.
            if (!GroupChatDriver.instance?.getGroupInfo()?.userCnt
                    .equals("${it.totalRoomerNum}")
            ) {
                // 数据不相等，赋新值并通知更新
                GroupChatDriver.instance?.getGroupInfo()?.userCnt = "${it.totalRoomerNum}"
                GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_GROUP_NAME)
            }
            putSettingHeadData(it.totalRoomerNum, it.gmUserModelList)
        }
        mGroupSettingViewModel.groupMessageModel.observe(this) {
            putBaseSettingData(it)
        }
        // Runs right away from the cached group info, so the name, remark, nickname and switches
        // show before the server replies.
        putMySettingData()
        groupManagerViewModel = ViewModelProvider(this)[GroupManagerViewModel::class.java]
        groupManagerViewModel?.managerSetupData?.observe(this) {
            // On success the switch already shows the new state; for the assistant switch its
            // value is copied into the shared group info as messageType 1 or 0.
            val switchView = findViewById<GroupSettingSwitchView>(setupSwitchId)
            if (it?.success == true) {
                // 群助手切换成功后，给状态赋值
                if (setupSwitchId == R.id.show_vp_open) {
                    GroupChatDriver.instance?.getGroupInfo()?.messageType =
                        if (switchView.isOpen) 1 else 0
                }
            } else {
                // 将值修改为不同，界面呈现为未修改
                switchView.isOpen = !switchView.isOpen
            }
        }
    }

    /**
     * The threshold depends on role: 13 for role 1 or 2, otherwise 14. For example, with 14
     * members a role 1 user sees the more-members link and a role 3 user does not.
     */
    private fun judgeShowMoreMember(role: Int, gmUserModelList: List<GroupUserModel>) {
        val neeMaxCount = when (role) {
            1, 2 -> MANAGER_MAX_COUNT
            else -> NORMAL_MAX_COUNT
        }
        if (gmUserModelList.size > neeMaxCount) {
            findViewById<TextView>(R.id.fl_more_member)!!.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.fl_more_member)!!.visibility = View.GONE
        }
    }

    /**
     * Does nothing while the id is null, so onNewIntent with no id keeps the previous values. The
     * request asks for page 1, 20 members, sortType 0.
     */
    private fun initQueryMap() {
        if (mGroupId != null) {
            mQueryMap["groupId"] = mGroupId!!
            mQueryMap["pageNum"] = 1
            mQueryMap["pageSize"] = 20
            mQueryMap["sortType"] = 0
        }
    }

    /**
     * The member heads are shown in a 5-column grid. A cell whose groupId equals ADD_USER starts
     * the add-member flow with the current member count, REDUCE_USER opens the delete-member page,
     * and any other cell opens that user's home page.
     */
    private fun initRecycleViewData() {
        findViewById<RecyclerView>(R.id.setting_group_users).layoutManager =
            GridLayoutManager(context, 5)
        mUserHeadProAdapter = SettingUserHeadProAdapter()
        mUserHeadProAdapter?.addChildClickViewIds(R.id.fl_item)
        mUserHeadProAdapter?.setOnItemChildClickListener { _, view, position ->
            val item = mUserHeadProAdapter!!.getItem(position)
            if (view.id == R.id.fl_item) {
                if (item!!.groupId.toLong() == ADD_USER) {
                    GroupUtil.handleAddUserPre(mGroupId, GroupChatDriver.instance?.getGroupInfo()?.userCnt.cast2Int())
                } else {
                    if (item.groupId == REDUCE_USER) {
                        RingRouter.instance().build("/chat/groupDelMember")
                            .withSerializable("groupId", mGroupId).navigate()
                    } else {
                        // Another user's home page is opened with source GroupChat and your own
                        // with CHAT_DETAIL. Both routes pass the id through genUserIdEcpt.
                        if (DataCenter.getUserId() != item.userId.toString()) {
                            RingRouter.instance().route("/user/userHomeActivity")
                                .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(item.userId.toString()))
                                .withString("KEY_SOURCE", "GroupChat")
                                .navigate()
                        } else {
                            RingRouter.instance().route("/user/userHomeActivity")
                                .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(item.userId.toString()))
                                .withString("KEY_SOURCE", "CHAT_DETAIL")
                                .navigate()
                        }
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.setting_group_users).adapter = mUserHeadProAdapter
    }


    /**
     * Looks up the type 1 conversation for the group and, if there is none, creates it with a
     * source tag naming this page.
     */
    private fun initConversation() {
        conversation =
            ImManager.getInstance().chatManager.getConversation(
                mGroupId,
                1
            )
        // 第一次进入会话内，会话列表不存在，需手动创建
        if (conversation == null) {
            conversation = ImManager.getInstance().chatManager.createConversation(
                1, mGroupId,
                true, "GroupSettingPageInit"
            )
        }
    }

    private fun initListeners() {
        findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
        findViewById<ImageView>(R.id.fans_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.setting_group_delete).setOnClickListener {
            // With groupStatus 3 and role 1, the presenter fetches a title before the exit dialog
            // is shown. Every other case shows the exit dialog directly with the tip text as its
            // title.
            if (imGroupUser?.groupStatus == 3 && imGroupUser?.role == 1) {
                // 公会添加二次弹框取消-群主
                getGroupExitTitle()
            } else {
                // 退出
                showSureOrClearDialog(
                    stringList,
                    CornerStone.getContext().resources.getString(R.string.c_ct_group_exit_tip1)
                )
            }
        }
        // 处理群组助手的点击回调
        findViewById<GroupSettingSwitchView>(R.id.show_vp_open)
            .setSettingSwitchListener { _: GroupSettingSwitchView?, isOpen: Boolean ->
                if (mGroupId != null) {
                    // The request result comes back through managerSetupData, which rolls the
                    // switch back if it failed.
                    setVpOpen(mGroupId!!, isOpen)
                }
            }
        //清空聊天记录
        findViewById<TextView>(R.id.setting_group_clear).setOnClickListener {
            // No title is passed, and that is what sends the chosen item to judgeClearProcess and
            // not to the exit path.
            showSureOrClearDialog(
                clearList
            )
        }
        //接收离线消息
        findViewById<GroupSettingSwitchView>(R.id.setting_group_offline).setSettingSwitchListener {
            _: GroupSettingSwitchView?, isOpen: Boolean ->
            if (mGroupId != null) {
                // The offline and top switches go through the presenter. Unlike the manager
                // switches, nothing in this class rolls them back on failure.
                presenter!!.setOffline(mGroupId!!, isOpen)
            }
        }
        //群聊置顶
        findViewById<GroupSettingSwitchView>(R.id.setting_group_top).setSettingSwitchListener {
            _: GroupSettingSwitchView?, isOpen: Boolean ->
            if (mGroupId != null) {
                presenter!!.setGroupTop(mGroupId!!, isOpen)
            }
        }
        //举报
        findViewById<GroupSettingItemView>(R.id.setting_group_complaint).setOnClickListener {
            // Builds the report page URL from the group id (empty when missing), a fixed type and
            // the owner id passed through genUserIdEcpt.
            val map = HashMap<String, String>(3)
            map["roomid"] = mGroupId ?: ""
            map["type"] = "messageGroup"
            map["ownerid"] = DataCenter.genUserIdEcpt(imGroupUser?.ownerId.toString())
            RingRouter.instance().route("/H5/H5Activity")
                .withString(
                    "url",
                    H5Helper.buildUrl(Const.H5URL.ROOM_REPORT, map)
                )
                .withBoolean("isShare", false)
                .navigate()
        }
        //点击群聊名称进行修改
        findViewById<GroupSettingItemView>(R.id.setting_group_name).setOnClickListener {
            // Renaming is gated by JoinGroupChecker.groupModifyCheck, and the callback it receives
            // holds this activity.
            JoinGroupChecker.groupModifyCheck(mGroupId, GroupNameModifyCallback(this@ConversationGroupSettingActivity))
        }
        findViewById<GroupSettingItemView>(R.id.setting_group_remark).setOnClickListener {
            // ModifyGroupInfoActivity uses JUMP_TYPE to choose what to edit: groupName sends 1,
            // the remark row sends 2 along with the current local remark (empty if none), and the
            // nickname row sends 3.
            val intent = Intent(
                this,
                ModifyGroupInfoActivity::class.java
            )
            intent.putExtra("groupId", mGroupId)
            intent.putExtra(
                IM_GROUP_NAME,
                GroupChatDbManager.getGroupRemarkName(mGroupId, DataCenter.getUserId()) ?: ""
            )
            intent.putExtra("JUMP_TYPE", 2)
            startActivity(intent)
        }
        findViewById<GroupSettingItemView>(R.id.setting_group_nikename).setOnClickListener {
            val intent = Intent(
                this,
                ModifyGroupInfoActivity::class.java
            )
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("JUMP_TYPE", 3)
            startActivity(intent)
        }
        //群成员列表
        findViewById<TextView>(R.id.fl_more_member)!!.setOnClickListener {
            // Opens the full member list. The link is visible only when judgeShowMoreMember finds
            // more members than the grid threshold.
            RingRouter.instance().build("/chat/groupMember")
                .withString("groupId", mGroupId).navigate()
        }
        findViewById<GroupSettingItemView>(R.id.setting_group_manage).setOnClickListener {
            // Opened for a result so that onActivityResult can update the share icon from the
            // returned managerInvite.
            val intent = Intent(
                this,
                GroupManageParentActivity::class.java
            )
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("allCreateTime", imGroupUser?.enableCreateChat)
            startActivityForResult(intent, REQUEST_CODE_GROUP_MANAGER)
        }
        findViewById<GroupSettingWithSubItemView>(R.id.setting_group_announcement).setOnClickListener {
            // Managers get the editor, prefilled with the announcement text on screen and mustRead
            // defaulting to 1. Everyone else gets a warning dialog.
            if ((GroupChatDriver.instance?.getMyInfoInGroup()?.canManage() == true)) {
                // 群管理和群主
                val intent = Intent(
                    this, GroupAnnouncementActivity::class.java
                )
                intent.putExtra("groupId", mGroupId)
                val info = AnnouncementInfo()
                info.content = findViewById<GroupSettingWithSubItemView>(R.id.setting_group_announcement).getContentDetail()
                info.mustRead = imGroupUser?.groupNoticeRead ?: 1
                intent.putExtra("ANNOUNCEMENT_INFO", info)
                startActivity(intent)
            } else {
                val warn = getString(R.string.c_ct_group_announcement_tip1)
                GroupUtil.showCommonWarnDialog(this, warn, 20, getString(R.string.i_know_la))
            }
        }
        findViewById<GroupSettingWithSubItemView>(R.id.setting_group_announcement)
            .setContentClickCallBack {
                // 先将群主、管理员权限加入Groupinfo里
                imGroupUser?.role = (GroupChatDriver.instance?.getMyInfoInGroup()?.role ?: 3)
                val intent = Intent(
                    this, GroupAnnouncementDetailActivity::class.java
                )
                intent.putExtra("groupId", mGroupId)
                startActivity(intent)
            }
        findViewById<GroupSettingItemView>(R.id.setting_find_history).setOnClickListener {
            RingRouter.instance().build("/chat/groupSearchHistory")
                .withString("groupId", mGroupId).navigate()
        }
        // The share icon shows only when the config flag is on and it is not the case that
        // managerInvite is 1 while you cannot manage. For example, with the flag on, managerInvite
        // 1 hides it for a regular member, and managerInvite 0 shows it. Clicks are throttled to
        // one per 500 ms.
        val toggle = LoginABTestUtils.getBooleanConfigValue("groupchat_h5_share_enable")
        findViewById<ImageView>(R.id.ivShare).apply {
            val visibility =
                toggle && !(imGroupUser?.managerInvite == 1 && (GroupChatDriver.instance?.getMyInfoInGroup()?.canManage() != true))
            visibleOrGone(this, visibility)
            singleClick(500) {
                getGroupShareInfo()
            }
        }
        findViewById<GroupSettingSwitchView>(R.id.setting_subscribe_topic).setSettingSwitchListener {
            // Does nothing while imGroupUser is null. setupSwitchId is set before the request is
            // sent so the reply is routed to this switch.
            _: GroupSettingSwitchView, isOpen: Boolean ->
            imGroupUser?.let {
                val request = GroupManagerRequest()
                setupSwitchId = R.id.setting_subscribe_topic
                request.locator = GroupSetupSource.GROUP_SUB_POST.locator
                request.groupId =
                    it.groupId
                request.type = (if (isOpen) 1 else 0)
                groupManagerViewModel?.managerSetup(request)
            }
        }
    }

    /**
     * Passes the id as a Long, using 0 when it is null.
     */
    fun jumpToGroupInfoEdit() {
        val intent = Intent(this, GroupInfoEditActivity::class.java)
        val bundle = Bundle()
        bundle.putLong("groupId", mGroupId?.toLong() ?: 0L)
        startActivity(intent.putExtras(bundle))
    }

    // 请求设置页面所需数据
    private fun getSettingData() {
        // Both results arrive through the observers set up in observeViewModel, not through return
        // values.
        if (mGroupId != null) {
            mGroupSettingViewModel.getBaseGroupInfo(mGroupId!!)
            mGroupSettingViewModel.getGroupUsers(mQueryMap)
        }
    }

    /**
     * Runs on every resume, but only for users who can manage. The reply maps group ids to counts,
     * and a missing entry counts as 0, which hides the badge.
     */
    private fun getUnReviewApplyCount() {
        val isManager = GroupChatDriver.instance?.getMyInfoInGroup()?.canManage() == true
        if (!isManager) return
        GroupChatApiService.getUnReviewApplyCount(
            mGroupId,
            object : RingNetCallback<UnReviewApplyCountBean?>() {
                override fun onNext(data: UnReviewApplyCountBean?) {
                    val count: Int? = data?.data?.get(mGroupId)
                    val unApplyCount: Int = count ?: 0
                    if (unApplyCount > 0) {
                        findViewById<GroupSettingItemView>(R.id.setting_group_manage).setRedPointAndNum(
                            unApplyCount
                        )
                    } else {
                        findViewById<GroupSettingItemView>(R.id.setting_group_manage).setRedPointAndNumVisibilty(
                            false
                        )
                    }
                }

            })
    }

    // 处理设置页面的基本信息数据
    private fun putBaseSettingData(baseGroupMessageModel: ImGroupBean) {
        this.baseGroupMessageModel = baseGroupMessageModel
        // The open switch follows toPublic. While the group is open, the assistant switch is made
        // visible only for role 1, but its state is set from the shared messageType for every
        // role. While the group is closed, it is hidden.
        findViewById<GroupSettingSwitchView>(R.id.setting_group_open).isOpen =
            (baseGroupMessageModel.toPublic == 1)
        if (findViewById<GroupSettingSwitchView>(R.id.setting_group_open).isOpen) {
            if (imGroupUser?.role == 1) {
                // 处理群组助手开关
                findViewById<GroupSettingSwitchView>(R.id.show_vp_open).letVisible()
            }
            // 根据接口返回，处理开关显示逻辑
            findViewById<GroupSettingSwitchView>(R.id.show_vp_open).isOpen =
                (GroupChatDriver.instance?.getGroupInfo()?.messageType == 1)
        } else {
            findViewById<GroupSettingSwitchView>(R.id.show_vp_open).letGone()
        }
        mIsGroupChatOpen = (baseGroupMessageModel.toPublic == 1)
        // 如果本地有修改，显示本地结果，本地没有修改，显示上次成功结果
        var finallyNotice = GroupChatDbManager.getGroupNoticeLocal(
            mGroupId,
            DataCenter.getUserId()
        )
        // An empty local notice falls back to the server notice, just as a null one does.
        if (finallyNotice == null || finallyNotice.isEmpty()) {
            finallyNotice = baseGroupMessageModel.groupNotice ?: ""
        }
        findViewById<GroupSettingWithSubItemView>(R.id.setting_group_announcement).setContentView(
            finallyNotice
        )
        // Names are shortened with formatLength to MAX_GROUP_NAME_SIZE (10). An empty or missing
        // name shows the no-name placeholder.
        if (!baseGroupMessageModel.groupName.isNullOrEmpty()) {
            findViewById<GroupSettingItemView>(R.id.setting_group_name).setValue(
                baseGroupMessageModel.groupName?.formatLength(MAX_GROUP_NAME_SIZE))
        } else {
            findViewById<GroupSettingItemView>(R.id.setting_group_name).setValue(
                getString(R.string.c_ct_no_name_str))
        }
        findViewById<GroupSettingSwitchView>(R.id.setting_subscribe_topic).isOpen =
            (baseGroupMessageModel.subPostSwitch == 1)
        // The role from the cached group info (0 if missing) is copied into the fresh server model
        // before it is handed to the driver through provide.
        GroupChatDriver.instance?.let {
            baseGroupMessageModel.role = (GroupChatDriver.instance?.getGroupInfo()?.role ?: 0)
            it.provide(baseGroupMessageModel)
        }
        // The subscribe switch stays as set in the layout when your own info is missing. Otherwise
        // it is shown only to users who can manage.
        GroupChatDriver.instance?.getMyInfoInGroup()?.let { me ->
            findViewById<GroupSettingSwitchView>(R.id.setting_subscribe_topic).visibleOrGone(me.canManage())
        }
        // 设置群背景
        setUpGroupBgItem(baseGroupMessageModel)

        // The level row is first made visible, then hidden together with its title when there is
        // no H5 URL, so only a group with a URL gets a clickable row.
        findViewById<GroupSettingItemView>(R.id.group_level)?.apply {
            setRightImage(GroupChatDriver.instance?.getSoumatesUrl())
            val url = GroupChatDriver.instance?.getGroupInfo()?.gmRightH5Url
            this@ConversationGroupSettingActivity.findViewById<GroupSettingItemView>(R.id.group_level)?.letVisible()
            this@ConversationGroupSettingActivity.findViewById<TextView>(R.id.group_level_title)?.letVisible()
            if (!TextUtils.isEmpty(url)) {
                singleClick(500) {
                    GroupBizUtil.openH5Url(context, url)
                }
            } else {
                this@ConversationGroupSettingActivity.findViewById<GroupSettingItemView>(R.id.group_level)?.letGone()
                this@ConversationGroupSettingActivity.findViewById<TextView>(R.id.group_level_title)?.letGone()
            }
        }
        // The head view's red point flag is read from MMKV under the group id plus the encrypted
        // user id plus "show_red_point", defaulting to false. A click opens the group source page
        // with the stored model's role and id.
        findViewById<GroupSettingHeadView>(R.id.group_setting_head_view)?.apply {
            setData(
                GroupChatDriver.instance?.getGroupInfo(),
                MMKV.defaultMMKV()
                    .getBoolean(mGroupId + DataCenter.getUserIdEcpt() + "show_red_point", false)
            )
            singleClick(500) {
                baseGroupMessageModel?.let {
                    GroupBizUtil.openGroupSoure(
                        context,
                        it.role,
                        it.groupId.toString()
                    )
                }
            }
        }
    }

    /**
     * The row is shown only to managers whose group may upload images. A background URL saved
     * locally takes precedence, with its audit status from gmBackgroundDTO. Without one, the
     * server bgUrl is used and the status is set to -1.
     */
    private fun setUpGroupBgItem(baseGroupMessageModel: ImGroupBean) {
        // 设置背景图片
        val isManager = GroupChatDriver.instance?.getMyInfoInGroup()?.canManage() == true
        if (isManager && GroupChatDriver.instance?.getCanUpLoadImage() == true) {
            findViewById<GroupSettingItemView>(R.id.setting_group_bg).letVisible()
        } else {
            findViewById<GroupSettingItemView>(R.id.setting_group_bg).letGone()
        }
        var bgUrl = GroupChatDbManager.getGroupBgUrl(baseGroupMessageModel.groupId)
        var status = baseGroupMessageModel.gmBackgroundDTO?.bgUrlAuditStatus
        if (bgUrl == null || bgUrl.isEmpty()) {
            bgUrl = baseGroupMessageModel.bgUrl
            status = -1
        }
        // The status label concerns only the user recorded as operator. Statuses 100 and 200 show
        // it, and 1100 and 1200 hide it and clear the saved local URL so later loads fall back to
        // the server URL. For example, a local URL with status 1200 hides the label and empties
        // the saved URL. Any other status leaves the label as it was.
        if (baseGroupMessageModel.gmBackgroundDTO?.operator == DataCenter.getUserId()) {
            when (status) {
                100, 200 -> {
                    findViewById<RingShapeTextView>(R.id.group_bg_status).letVisible()
                }

                1100, 1200 -> {
                    findViewById<RingShapeTextView>(R.id.group_bg_status).letInvisible()
                    GroupChatDbManager.saveGroupBgUrl(
                        GroupChatDriver.instance?.getGroupInfo()?.groupId,
                        ""
                    )
                }

                -1 -> {
                    findViewById<RingShapeTextView>(R.id.group_bg_status).letInvisible()
                }
            }
        } else {
            findViewById<RingShapeTextView>(R.id.group_bg_status).letInvisible()
        }
        // The same URL goes to the page background and to the row's right image, whose three dp
        // sizes (48, 27 and 4) are converted to pixels.
        GlideApp.with(this).load(bgUrl).into(findViewById(R.id.group_image_bg))
        findViewById<GroupSettingItemView>(R.id.setting_group_bg).setRightImage(
            bgUrl, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                48f,
                Resources.getSystem().displayMetrics
            ).toInt(), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                27f,
                Resources.getSystem().displayMetrics
            ).toInt(), TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )
        findViewById<GroupSettingItemView>(R.id.setting_group_bg).singleClick(500) {
            openGroupBgImagePage(context, baseGroupMessageModel)
        }
    }

    /**
     * Opens the group background page, which reads the group id as a String (as GroupBgClickListener does).
     */
    private fun openGroupBgImagePage(context: Context?, model: ImGroupBean?) {
        // The group id is sent as a String, and a null model opens nothing.
        model ?: return
        RingRouter.instance().build("/chat/groupChatImage").withString("groupId", model.groupId.toString()).navigate()
    }


    // 处理设置中，自己的基本信息数据
    private fun putMySettingData() {
        // Everything here comes from the cached group info and is skipped when there is none. A
        // locally saved name or remark replaces the cached one, and it is written back into the
        // shared object as well as shown.
        GroupChatDriver.instance?.getGroupInfo()?.let {
            val preGroupName = GroupChatDbManager.getGroupPreName(mGroupId, DataCenter.getUserId())
            if (preGroupName != null) {
                it.preGroupName = preGroupName
            }
            val preRemarkName =
                GroupChatDbManager.getGroupRemarkName(mGroupId, DataCenter.getUserId())
            if (preRemarkName != null) {
                it.groupRemark = preRemarkName
            }
            if (!TextUtils.isEmpty(it.preGroupName)) {
                findViewById<GroupSettingItemView>(R.id.setting_group_name).setValue(
                    it.preGroupName?.formatLength(MAX_GROUP_NAME_SIZE))
            }
            findViewById<GroupSettingItemView>(R.id.setting_group_remark).setValue(
                it.groupRemark ?: "")
            // Offline messages show as on for a pushFlag of -1 or 1, and the top switch shows as
            // on only for a topFlag of 1.
            findViewById<GroupSettingSwitchView>(R.id.setting_group_offline).isOpen =
                (it.pushFlag == -1 || it.pushFlag == 1)
            findViewById<GroupSettingSwitchView>(R.id.setting_group_top).isOpen =
                (it.topFlag == 1)
            val preNickName =
                GroupChatDbManager.getPreGroupUserNickName(it.groupId.toString())
            val manageNickName =
                GroupChatDbManager.getGroupUserNickName(it.groupId.toString(), DataCenter.getUserId())
            // Nickname precedence is the locally saved nickname, then the stored group nickname,
            // then the user's signature, then an empty string. Event type 11 repeats the same
            // order.
            if (!TextUtils.isEmpty(preNickName)) {
                findViewById<GroupSettingItemView>(R.id.setting_group_nikename).setValue(
                    preNickName)
            } else if (!TextUtils.isEmpty(manageNickName)) {
                findViewById<GroupSettingItemView>(R.id.setting_group_nikename).setValue(
                    manageNickName)
            } else {
                findViewById<GroupSettingItemView>(R.id.setting_group_nikename).setValue(
                    DataCenter.getUser().signature
                        ?: "")
            }
            // Role 1 or 2 controls the manage row, its title, the open switch and which offline
            // subtitle is shown.
            val showGroupManager = it.role == 1 || it.role == 2
            findViewById<GroupSettingItemView>(R.id.setting_group_manage).visibleOrGone(showGroupManager)
            findViewById<TextView?>(R.id.group_manager_title)?.visibleOrGone(showGroupManager)
            if (showGroupManager) {
                findViewById<GroupSettingSwitchView>(R.id.setting_group_offline).setSubTitleView("开启后仅提醒@我的消息和加群申请")
            } else {
                findViewById<GroupSettingSwitchView>(R.id.setting_group_offline).setSubTitleView("开启后仅提醒@我的消息")
            }

            findViewById<GroupSettingSwitchView>(R.id.setting_group_open).visibleOrGone(showGroupManager)
            // A tap on the inner switch view is routed through groupModifyCheck. The switch state
            // itself is set by groupOpen only after the server accepts the change.
            findViewById<GroupSettingSwitchView>(R.id.setting_group_open).switchView.setOnClickListener {
                JoinGroupChecker.groupModifyCheck(mGroupId, GroupOpenModifyCallback(this@ConversationGroupSettingActivity))
            }
        }
    }

    // 初始化群成员数据
    private fun putSettingHeadData(total: Int, gmUserModelList: ArrayList<GroupUserModel>) {
        // For example, a total of 25 gives the title 聊天信息(25).
        findViewById<TextView>(R.id.text_msg_title)
            .text = String.format("%s(%d)", "聊天信息", total)
        // Without your own group info, the grid is not filled. The head list is trimmed by role
        // and managerInvite, and then the plus and minus cells are added.
        GroupChatDriver.instance?.getMyInfoInGroup()?.let {
            judgeShowMoreMember(it.role, gmUserModelList)
            val limitList = GroupBizUtil.getLimitGroupHeads(
                it.role,
                baseGroupMessageModel?.managerInvite ?: 0, gmUserModelList
            )
            val addPlusList = GroupBizUtil.addPlusAndMinData(
                it.role,
                baseGroupMessageModel?.managerInvite ?: 0, limitList
            )
            mUserHeadProAdapter?.setNewInstance(addPlusList)
        }

    }

    /**
     * In an open group, only managers may rename, and everyone else gets a toast. The editor
     * starts from the locally saved name, falling back to the cached group name and then to an
     * empty string.
     */
    fun groupName() {
        if (mIsGroupChatOpen) {
            val isManager = GroupChatDriver.instance?.getMyInfoInGroup()?.canManage() == true
            if (!isManager) {
                ToastUtils.show("开放群仅群主和管理员可修改群名")
                return
            }
        }
        val intent = Intent(
            this,
            ModifyGroupInfoActivity::class.java
        )
        var groupName =
            GroupChatDbManager.getGroupPreName(mGroupId, DataCenter.getUserId())
        if (groupName == null || groupName.isEmpty()) {
            groupName = GroupChatDriver.instance?.getGroupInfo()?.groupName ?: ""
        }
        intent.putExtra("groupId", mGroupId)
        intent.putExtra(IM_GROUP_NAME, groupName)
        intent.putExtra("JUMP_TYPE", 1)
        startActivity(intent)
    }

    /**
     * Sends the opposite of the current state. For example, with the group open, toPublic 0 is
     * sent, and on success the flag and the switch both become closed. A null id is sent as 0.
     */
    fun groupOpen() {
        val toPublic = if (mIsGroupChatOpen) 0 else 1
        GroupChatApiService.setGroupOpen(
            mGroupId?.toLong() ?: 0L,
            toPublic,
            object : RingNetCallback<GroupOpenInfoBean>() {
                override fun onNext(data: GroupOpenInfoBean?) {
                    mIsGroupChatOpen = toPublic == 1
                    findViewById<GroupSettingSwitchView>(R.id.setting_group_open).isOpen = mIsGroupChatOpen
                }
            })
    }

    fun getGroupShareInfo() {
        GroupBizUtil.getGroupShareInfo(
            supportFragmentManager,
            mGroupId
        )
    }

    /**
     * 对群主二次操作添加的弹框
     */
    private fun getGroupExitTitle() {
        // Asks the presenter for the exit title. The callback shows the dialog with a title, which
        // routes the confirm choice to the exit path.
        mGroupId?.let {
            presenter!!.getGroupExitTitle(
                it,
                stringList, object : IGroupExitTitleCallBack {
                    override fun showExitSureDialog(list: ArrayList<String>, title: String) {
                        showSureOrClearDialog(list, title)
                    }
                }
            )
        }
    }

    override fun bindEvent() {}

    /**
     * Not an inner class, so it holds only the group id. On success, it resets the three per-group
     * MMKV keys (two booleans to false and the join timestamp to 0) and finishes the registered
     * settings page, if there is one.
     */
    class ExitCallBack(var mGroupId: String?) : IExitGroupMessageCallBack {
        override fun exitGroupMessageSuccess() {
            ChatMKVUtil.putBoolean(mGroupId + "hasLoadHistoryFromIm", false)
            ChatMKVUtil.putBoolean(mGroupId + "is_update_last_msg", false)
            ChatMKVUtil.putLong(mGroupId + GroupChatActivity.ADD_ME_TIME_STAMP, 0)
            ActivityStackHelper.get(ConversationGroupSettingActivity::class.java)?.finish()
        }
    }

    /**
     * Only the CONFIRM label triggers the exit request. Any other text does nothing.
     */
    private fun judgeSureProcess(clickString: String) {
        if (clickString == CONFIRM) {
            mGroupId?.let { presenter!!.exitGroupMessage(it, ExitCallBack(it)) }
        }
    }

    /**
     * Clears the local conversation's messages, then tells the driver to clear and reload the
     * chat's messages.
     */
    private fun judgeClearProcess(clickString: String) {
        if (clickString == CLEAR) {
            conversation?.apply {
                this.clearMessages()
            }
            GroupChatDriver.instance?.sendMessage(BizMessage.CLEAR_AND_RELOAD_MESSAGES)
        }
    }

    /**
     * setupSwitchId is set before sending so the reply is matched to the assistant switch. The
     * String id is converted with cast2Long.
     */
    private fun setVpOpen(groupId: String, isOpen: Boolean) {
        val request = GroupManagerRequest()
        setupSwitchId = R.id.show_vp_open
        request.locator = GroupSetupSource.GROUP_PARTY_GROUP.locator
        request.groupId =
            groupId.cast2Long()
        request.type = (if (isOpen) 1 else 0)
        groupManagerViewModel?.managerSetup(request)
    }

    /**
     * Undoes the registration made in init and drops any pending event before the base finish
     * runs.
     */
    override fun finish() {
        ActivityStackHelper.remove(this)
        GroupChatDriver.instance?.remove(UpdateGroupInfoEvent::class.java)
        super<BaseActivity>.finish()
    }

    @Subscribe
    fun handleUpdateGroupInfoEvent(updateGroupInfoEvent: UpdateGroupInfoEvent) {
        // Reacts only to events for this group. Type 10 copies enableCreateChat into imGroupUser,
        // which the manage row later passes on as allCreateTime.
        if (!TextUtils.isEmpty(updateGroupInfoEvent.groupId)
            && updateGroupInfoEvent.groupId == mGroupId
        ) {
            if (updateGroupInfoEvent.type == 10) {
                imGroupUser?.enableCreateChat = updateGroupInfoEvent.enableCreateChat
            }
        }
    }

    private fun updateGroupInfoWhenInfoEdit() {
        // Consumes the pending event exactly once, since it is removed before being applied. Types
        // 1, 2, 11 and 19 re-read local values, type 17 reloads members, and type 18 shows the new
        // background. Any other type is dropped.
        val updateGroupInfoEvent = GroupChatDriver.instance?.get(UpdateGroupInfoEvent::class.java) ?: return
        GroupChatDriver.instance?.remove(UpdateGroupInfoEvent::class.java)
        when (updateGroupInfoEvent.type) {
            1 -> {
                val groupName =
                    GroupChatDbManager.getGroupPreName(mGroupId, DataCenter.getUserId())
                if (groupName != null) {
                    findViewById<GroupSettingItemView?>(R.id.setting_group_name)?.setValue(
                        groupName.formatLength(MAX_GROUP_NAME_SIZE))
                }
            }

            2 -> {
                val remark = GroupChatDbManager.getGroupRemarkName(
                    mGroupId,
                    DataCenter.getUserId()
                )
                if (remark != null) {
                    findViewById<GroupSettingItemView?>(R.id.setting_group_remark)?.setValue(remark)
                }
            }

            17 -> {
                mGroupSettingViewModel.getGroupUsers(mQueryMap)
            }

            11 -> {
                val localNickName =
                    GroupChatDbManager.getPreGroupUserNickName(mGroupId)
                val serverNickName = GroupChatDbManager.getGroupUserNickName(
                    mGroupId,
                    DataCenter.getUserId()
                )
                if (!TextUtils.isEmpty(localNickName)) {
                    findViewById<GroupSettingItemView>(R.id.setting_group_nikename).setValue(
                        localNickName)
                } else if (!TextUtils.isEmpty(serverNickName)) {
                    findViewById<GroupSettingItemView>(R.id.setting_group_nikename).setValue(
                        serverNickName)
                } else {
                    findViewById<GroupSettingItemView>(R.id.setting_group_nikename).setValue(
                        DataCenter.getUser().signature
                            ?: "")
                }
            }

            19 -> {
                findViewById<GroupSettingWithSubItemView>(R.id.setting_group_announcement).setContentView(
                    GroupChatDbManager.getGroupNoticeLocal(mGroupId, DataCenter.getUserId())
                )
            }

            18 -> {
                // Type 18 takes the URL from the event itself. For a non-official image the status
                // label is shown, and it is never hidden here.
                val settingUrl = updateGroupInfoEvent.groupBgUrl
                val isOfficialImage = updateGroupInfoEvent.isOfficialImage
                GlideApp.with(this).load(settingUrl)
                    .into(findViewById(R.id.group_image_bg))
                findViewById<GroupSettingItemView>(R.id.setting_group_bg).setRightImage(
                    settingUrl,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        48f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        27f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
                if (!isOfficialImage) {
                    findViewById<RingShapeTextView>(R.id.group_bg_status).letVisible()
                }
            }
        }
    }

    /**
     * Values of 30 or below become 0 and values above 230 become 255. For example, 20 gives a
     * fully clear bar, 100 gives a title alpha of about 0.39, and 240 gives a solid bar. The bar
     * is dark in night mode and white otherwise, and the icons switch sets when the alpha is 0.
     */
    private fun setTopBarColors(alpha: Float) {
        val topBar: View = findViewById(R.id.top_bar)
        // 根据透明度设置颜色
        val thresholdAlpha: Float = if (alpha > 30) alpha else 0f
        var _alpha: Float = if (thresholdAlpha > 230) 255f else thresholdAlpha
        findViewById<TextView>(R.id.text_msg_title).alpha = _alpha / 255F
        if (RingSettings.isNightMode()) {     // 黑夜模式
            // 设置背景颜色（透明度随滚动变化）
            topBar.setBackgroundColor(Color.argb(_alpha.toInt(), 18, 18, 31))
            if (_alpha == 0f) {
                findViewById<ImageView>(R.id.ivShare)?.setImageResource(R.drawable.c_ct_group_share_white)
                findViewById<ImageView>(R.id.fans_back)?.setImageResource(R.drawable.c_ct_group_icon_back_white)
            } else {
                findViewById<ImageView>(R.id.ivShare)?.setImageResource(R.drawable.c_ct_group_share_night)
                findViewById<ImageView>(R.id.fans_back).setImageResource(R.drawable.c_ct_group_icon_back_night)
            }
            findViewById<TextView>(R.id.text_msg_title).setTextColor(
                getResources()
                    .getColor(R.color.color_s_02)
            )
        } else {    // 白天模式
            topBar.setBackgroundColor(Color.argb(_alpha.toInt(), 255, 255, 255))
            if (alpha == 0f) {
                findViewById<ImageView>(R.id.fans_back)?.setImageResource(R.drawable.c_ct_group_icon_back_white)
                findViewById<ImageView>(R.id.ivShare)?.setImageResource(R.drawable.c_ct_group_share_white)
                findViewById<TextView>(R.id.text_msg_title).setTextColor(Color.WHITE)
            } else {
                findViewById<ImageView>(R.id.fans_back)?.setImageResource(R.drawable.c_ct_group_icon_back_black)
                findViewById<ImageView>(R.id.ivShare)?.setImageResource(R.drawable.c_ct_group_share_black)
                findViewById<TextView>(R.id.text_msg_title).setTextColor(Color.parseColor("#12121F"))
            }
        }
    }
    /**
     * The title decides the branch: an empty or null title handles the clear choice, and a
     * non-empty one handles the exit confirmation. The position indexes into the same list that
     * was shown.
     */
    private fun showSureOrClearDialog(clickStrings: ArrayList<String>, title: String? = null) {
        val clickString = clickStrings
        val sheetDialog = ActionSheetDialog(this, clickString, null)
        sheetDialog.setTitle(if (title.isNullOrEmpty()) "" else title)
        sheetDialog.setItemTextSize(12)
        sheetDialog.setCancelClickListener(null)
        sheetDialog.show()
        sheetDialog.setOnItemClickListener { _, _, position, _ ->
            val singleString = clickString[position]
            sheetDialog.dismiss()
            if (title.isNullOrEmpty()) {
                judgeClearProcess(singleString)
            } else {
                judgeSureProcess(singleString)
            }
        }
    }
    /**
     * Refreshes the manager badge and applies any edit made on a page opened from here.
     */
    override fun onResume() {
        super.onResume()
        getUnReviewApplyCount()
        updateGroupInfoWhenInfoEdit()
    }

    override fun createPresenter(): GroupSettingPresenter {
        return GroupSettingPresenter(this)
    }

    override fun getGroupListByGroupIdsSuccess(imGroupIds: Long, model: GroupMessageListModel?) {

    }

    /**
     * Recomputes the share icon from the managerInvite returned by the manage page, using
     * imGroupUser role 1 or 2 instead of canManage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_GROUP_MANAGER && resultCode == RESULT_OK && data != null) {
            val toggle = LoginABTestUtils.getBooleanConfigValue("groupchat_h5_share_enable")
            val managerInvite = data.getIntExtra("managerInvite", 0)
            findViewById<ImageView>(R.id.ivShare).visibleOrGone(toggle && !(managerInvite == 1 && !(imGroupUser?.role == 1 || imGroupUser?.role == 2)))
        }
    }

    /**
     * Unlike init, this neither checks for an empty id nor refreshes imGroupUser. It reloads the
     * query map, the conversation and the settings data for the new id.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mGroupId = intent?.extras?.getString("groupId")
        initQueryMap()
        initConversation()
        getSettingData()
    }

    /**
     * CONFIRM and CLEAR serve both as the dialog entries and as the values the judge functions
     * compare against, so changing a label changes both. REDUCE_USER and ADD_USER are the groupId
     * values that mark the minus and plus cells, and the two max counts are the thresholds for the
     * more-members link.
     */
    companion object {
        private const val CONFIRM = "确定"
        private const val CLEAR = "清空聊天记录"
        private val stringList = arrayListOf(CONFIRM)
        private val clearList = arrayListOf(CLEAR)
        private const val MAX_GROUP_NAME_SIZE = 10
        const val NORMAL_MAX_COUNT = 14
        const val MANAGER_MAX_COUNT = 13
        const val REDUCE_USER = -1L
        const val ADD_USER = -2L
        const val REQUEST_CODE_GROUP_MANAGER = 2021
        const val IM_GROUP_NAME: String = "IMGroupName"
    }
}
