/*
 * Shows group-management settings for one group and sends each change to the server, keeping the
 * shared group record from GroupChatDriver in step with the switches. init reads the group id and
 * create-room flag from the intent, seeds each switch from the cached group record, then wires
 * listeners. Some switches call GroupChatApiService directly, while history and auto-kick go
 * through GroupManagerViewModel, whose LiveData flips the switch when a reply arrives. Join review
 * first asks JoinGroupChecker whether the setting may change, then calls setGroupNeedReview.
 * Leaving through back, transfer or the manager entry goes through updateShareState, which returns
 * the changed invite flag, and onDestroy posts an UpdateGroupInfoEvent.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.chatroom.bean.GroupManagerRequest
import cn.syvefen.android.chatroom.bean.GroupSetupSource
import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel
import cn.syvefen.android.chatroom.callback.CheckModifyCallback
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.groupInfo
import cn.syvefen.android.component.cg.groupChat.ext.myInfoInGroup
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupNeedReviewBean
import cn.syvefen.android.component.group.bean.UnFriendlyCommonResult
import cn.syvefen.android.component.group.bean.UnReviewApplyCountBean
import cn.syvefen.android.component.group.view.GroupSettingItemView
import cn.syvefen.android.component.group.view.GroupSettingSwitchView
import cn.syvefen.android.component.group.vm.GroupManagerViewModel
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Screen reached by the router path below; it needs a non-empty "groupId" string extra and may
 * take an int under ALL_CREATE_ROOM.
 */
@Router(path = "/chat/groupManageParent")
class GroupManageParentActivity : BaseActivity<IPresenter?>() {
    /**
     * Set first thing in init; each request passes it through cast2Long, and the pending-count
     * reply is looked up by this string.
     */
    lateinit var mGroupId: String
    /**
     * Value of managerInvite when the screen opened, compared in updateShareState to tell whether
     * the invite rule changed here.
     */
    private var enterManagerInvite = 0
    var groupManagerViewModel: GroupManagerViewModel? = null
    /**
     * 0 means the create-room switch starts open; the default of 1 applies when the intent has no
     * such extra.
     */
    private var isAllCreateRoom = 0
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.c_ct_act_group_manage_parent)
        // A missing extra becomes an empty string, which ends the screen at once; the layout is
        // already set, so onDestroy can still read its switches.
        mGroupId = intent.getStringExtra("groupId").orEmpty()
        if (mGroupId.isEmpty()) {
            finish()
            return
        }
        isAllCreateRoom = intent.getIntExtra(ALL_CREATE_ROOM, 1)
        initListeners()
        // If the driver or its group record is null, both switches keep their layout default and
        // enterManagerInvite stays 0.
        GroupChatDriver.instance?.groupInfo?.let {
            findViewById<GroupSettingSwitchView>(R.id.at_all_limit).isOpen = it.atOthers
            findViewById<GroupSettingSwitchView>(R.id.invite_friend_limit).isOpen = it.managerInvite == 1
            enterManagerInvite = it.managerInvite
        }
        groupManagerViewModel = ViewModelProvider(this).get(GroupManagerViewModel::class.java)
        // The emitted value is ignored: each emission just flips the switch and writes the cache,
        // with open stored as historyMessage 0, which matches the seeding below.
        groupManagerViewModel?.groupHistorySwitch?.observe(this) {
            val element = findViewById<GroupSettingSwitchView>(R.id.allow_history_message)
            element.isOpen = !element.isOpen
            GroupChatDriver.instance?.groupInfo?.historyMessage = if (element.isOpen) 0 else 1
        }
        // Same pattern for auto-kick: each emission flips the switch, and open is stored as
        // autoKickOff 1.
        groupManagerViewModel?.managerSetupData?.observe(this) {
            val element = findViewById<GroupSettingSwitchView>(R.id.kick_no_say_member)
            element.isOpen = !element.isOpen
            GroupChatDriver.instance?.groupInfo?.autoKickOff = if (element.isOpen) 1 else 0
        }
        findViewById<GroupSettingSwitchView>(R.id.allow_history_message).isOpen = GroupChatDriver.instance?.groupInfo?.historyMessage == 0
        findViewById<GroupSettingSwitchView>(R.id.gss_all_create_room).isOpen = isAllCreateRoom == 0
        findViewById<GroupSettingSwitchView>(R.id.kick_no_say_member).isOpen = GroupChatDriver.instance?.groupInfo?.autoKickOff == 1
        findViewById<GroupSettingItemView>(R.id.join_group_apply).letVisible()
        findViewById<GroupSettingSwitchView>(R.id.join_group_need_verify).letVisible()
        findViewById<View>(R.id.line).letVisible()
        // Handles taps on the inner switch view; the switch state is written later in
        // setGroupNeedReview from the server result.
        findViewById<GroupSettingSwitchView>(R.id.join_group_need_verify).switchView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce: a tap counts only if 500 ms have passed since the previous tap, and the
            // timestamp is updated even for skipped taps, so taps at 1000, 1300 and 1700 ms let
            // only the first through.
            if (currentTimeMillis - it.lastClickTime >= 500) {
                JoinGroupChecker.groupModifyCheck(this.mGroupId, object : CheckModifyCallback {
                    override fun getModifyStatus(groupModifyCheckParentModel: GroupModifyCheckParentModel) {
                        // If data or its audit part is null, nothing happens and no toast shows;
                        // getErrorStatus is also left empty.
                        if (groupModifyCheckParentModel.success == true) {
                            groupModifyCheckParentModel.data?.group_manage_audit?.let { audit ->
                                if (audit.canModify) {
                                    GroupChatDriver.instance?.groupInfo?.let {
                                        // The value sent is picked by select from whether review
                                        // is on now, that is, whether the cached needReview is 1.
                                        setGroupNeedReview((it.needReview == 1).select(0, 1))
                                    }
                                } else {
                                    MateToast.showToast(audit.toast ?: "")
                                }
                            }
                        } else {
                            MateToast.showToast(groupModifyCheckParentModel.toast.orEmpty())
                        }
                    }

                    override fun getErrorStatus() {

                    }

                })
            }
            it.lastClickTime = currentTimeMillis
        }
        // Seeded from the cache after the listener is set; a null group record leaves the layout
        // default.
        GroupChatDriver.instance?.groupInfo?.let {
            findViewById<GroupSettingSwitchView>(R.id.join_group_need_verify).isOpen = it.needReview == 1
        }
        // Opens the join-request list for this group, using the same 500 ms debounce as the
        // switches.
        findViewById<GroupSettingItemView>(R.id.join_group_apply).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime >= 500) {
                RingRouter.instance().build("/im/GroupApplyListActivity")
                    .withLong("group_id", mGroupId.cast2Long()).navigate()
            }
            it.lastClickTime = currentTimeMillis
        }
        // Called here and again in onResume, so the pending badge is also refreshed after
        // returning from the request list.
        getUnReviewApplyCount()
        findViewById<GroupSettingSwitchView>(R.id.allow_history_message).switchView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime >= 500) {
                // The view model result drives the observer in init, which flips this switch; the
                // value sent is picked by select from the switch state before the flip.
                groupManagerViewModel?.getHistorySwitch(mGroupId.cast2Long(), findViewById<GroupSettingSwitchView>(R.id.allow_history_message).isOpen.select(1, 0))
            }
            it.lastClickTime = currentTimeMillis
        }

    }

    /**
     * Shows the pending join-request count as a red point on the apply entry, or hides it.
     */
    private fun getUnReviewApplyCount() {
        // only members who can manage the group see pending join requests
        val groupBean = GroupChatDriver.instance ?: return
        val myInfoInGroup = groupBean.myInfoInGroup ?: return
        if (!myInfoInGroup.canManage()) return
        GroupChatApiService.getUnReviewApplyCount(mGroupId, object : RingNetCallback<UnReviewApplyCountBean>() {
            override fun onNext(data: UnReviewApplyCountBean?) {
                if (data != null && data.success) {
                    // The reply maps group ids to counts; a missing key or null map counts as 0,
                    // so a reply holding 3 for this id shows 3 and any other reply hides the
                    // badge.
                    val allCount = data.data?.get(mGroupId) ?: 0
                    if (allCount > 0) {
                        findViewById<GroupSettingItemView>(R.id.join_group_apply).setRedPointAndNum(allCount)
                    } else {
                        findViewById<GroupSettingItemView>(R.id.join_group_apply).setRedPointAndNumVisibilty(false)
                    }
                } else {
                    // A null or unsuccessful reply also hides the badge instead of keeping an
                    // older count.
                    findViewById<GroupSettingItemView>(R.id.join_group_apply).setRedPointAndNumVisibilty(false)
                }
            }
        })
    }

    private fun initListeners() {
        // The back arrow behaves like the system back press.
        findViewById<ImageView>(R.id.fans_back).setOnClickListener {
            updateShareState()
        }
        findViewById<TextView>(R.id.text_msg_title).text = CornerStone.getContext().resources.getString(R.string.c_ct_group_manage)
        findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
        // Starts the transfer screen and then finishes this one through updateShareState, so
        // returning from transfer does not land here.
        findViewById<GroupSettingItemView>(R.id.group_manage_transfer).setOnClickListener {
            Intent(this@GroupManageParentActivity, SelectNewMasterActivity::class.java).apply {
                this.putExtra("groupId", mGroupId.cast2Long())
                startActivity(this)
            }
            updateShareState()
        }
        findViewById<GroupSettingItemView>(R.id.group_manager).setOnClickListener {
            Intent(this@GroupManageParentActivity, GroupManagerActivity::class.java).apply {
                this.putExtra("groupId", mGroupId.cast2Long())
                startActivity(this)
            }
            updateShareState()
        }
        // On success only the cached atOthers is updated; on an error or a false result only a
        // toast shows.
        findViewById<GroupSettingSwitchView>(R.id.at_all_limit)
            .setSettingSwitchListener { view, isOpen ->
                GroupChatApiService.setupAtOthers(mGroupId.cast2Long(), if (isOpen) 1 else 0, object : SimpleHttpCallback<SetCommonResult>() {
                    override fun onError(p0: Int, p1: String?) {
                        p1?.let { MateToast.showToast(it) }
                    }

                    override fun onNext(info: SetCommonResult) {
                        if (!info.result) {
                            MateToast.showToast(info.failedDesc)
                        } else {
                            GroupChatDriver.instance?.groupInfo?.let { it.atOthers = isOpen }
                        }
                    }
                })
            }

        // Open sends 1; the cached managerInvite changes only on success, and that cached value is
        // what updateShareState compares with enterManagerInvite.
        findViewById<GroupSettingSwitchView>(R.id.invite_friend_limit)
            .setSettingSwitchListener { view, isOpen ->
                GroupChatApiService.inviteUnFriendlySwitch(mGroupId.cast2Long(),
                    if (isOpen) 1 else 0,
                    object : SimpleHttpCallback<UnFriendlyCommonResult>() {
                        override fun onError(p0: Int, p1: String?) {
                            p1?.let { MateToast.showToast(it) }
                        }

                        override fun onNext(info: UnFriendlyCommonResult?) {
                            if (info?.success != true) {
                                MateToast.showToast(info?.desc)
                            } else {
                                GroupChatDriver.instance?.groupInfo?.let { it.managerInvite = if (isOpen) 1 else 0 }
                            }
                        }
                    })
            }

        // Inverted mapping: open sends 0, matching isAllCreateRoom 0 meaning open; nothing is
        // cached on success.
        findViewById<GroupSettingSwitchView>(R.id.gss_all_create_room)
            .setSettingSwitchListener { view, isOpen ->
                GroupChatApiService.setChatCreateLimit(mGroupId.cast2Long(),
                    if (isOpen) 0 else 1,
                    object : SimpleHttpCallback<SetCommonResult>() {
                        override fun onError(p0: Int, p1: String?) {
                            p1?.let { MateToast.showToast(it) }
                        }

                        override fun onNext(info: SetCommonResult) {
                            if (!info.result) {
                                MateToast.showToast(info.failedDesc)
                            }
                        }
                    })
            }

        // Same debounce as the other switches; the switch flips only when managerSetupData emits,
        // in the observer in init.
        findViewById<GroupSettingSwitchView>(R.id.kick_no_say_member).switchView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime >= 500) {
                groupManagerViewModel?.managerSetup(
                    GroupManagerRequest().apply {
                        this.locator = GroupSetupSource.GROUP_MANAGE_AUTO_KICK_OFF.locator
                        this.groupId = mGroupId.cast2Long()
                        // type is picked by select from the switch state before the flip.
                        this.type = findViewById<GroupSettingSwitchView>(R.id.kick_no_say_member).isOpen.select(0, 1)
                    })
            }
            it.lastClickTime = currentTimeMillis
        }

    }

    /**
     * Sends the review setting; setVal 1 means review on, since the switch is set open only when
     * setVal is 1.
     */
    fun setGroupNeedReview(setVal: Int) {
        GroupChatApiService.setGroupNeedReview(mGroupId.cast2Long(), setVal, object : RingNetCallback<GroupNeedReviewBean>(true) {
            override fun onNext(data: GroupNeedReviewBean?) {
                // failedDesc is shown whenever present, even on a successful reply.
                if (!data?.failedDesc.isNullOrEmpty()) {
                    MateToast.showToast(data?.failedDesc)
                }
                if (data?.success == true) {
                    // The cache and the switch are written only on success.
                    GroupChatDriver.instance?.groupInfo?.needReview = setVal
                    findViewById<GroupSettingSwitchView>(R.id.join_group_need_verify).isOpen = setVal == 1
                } else {
                    if (!data?.desc.isNullOrEmpty()) {
                        MateToast.showToast(data?.desc)
                    }
                }
            }
        })
    }

    override fun bindEvent() {

    }

    /**
     * No presenter is used; the screen calls services and the view model directly.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    /**
     * Ends the screen; if managerInvite now differs from enterManagerInvite, it first sets
     * RESULT_OK with the new value under "managerInvite". Example: entered with 0, the invite
     * switch succeeded with 1, so the caller gets 1. With no group record, needFresh is false, so
     * a result is still set.
     */
    private fun updateShareState() {
        val needFresh = GroupChatDriver.instance?.groupInfo?.let {
            enterManagerInvite == it.managerInvite
        } ?: false
        if (!needFresh) {
            Intent().also {
                it.putExtra(
                    "managerInvite",
                    GroupChatDriver.instance?.groupInfo?.managerInvite
                )
                setResult(RESULT_OK, it)
            }
        }
        finish()
    }

    /**
     * Does not call super; updateShareState finishes the activity after setting any result.
     */
    override fun onBackPressed() {
        updateShareState()
    }

    /**
     * Runs on every destroy, including the early finish for an empty groupId, in which case the
     * event carries that empty id.
     */
    override fun onDestroy() {
        super.onDestroy()
        // This event object is configured and then posted. enableCreateChat is 1 when the
        // at-all switch is closed.
        MartianEvent.post(UpdateGroupInfoEvent().apply {
            type = 10
            enableCreateChat = if (!findViewById<GroupSettingSwitchView>(R.id.at_all_limit).isOpen) 1 else 0
            groupId = mGroupId
        })
    }

    /**
     * Refreshes the badge each time the screen comes to the front.
     */
    override fun onResume() {
        super.onResume()
        getUnReviewApplyCount()
    }

    companion object {
        /**
         * Intent key for the create-room flag read in init.
         */
        const val ALL_CREATE_ROOM = "allCreateTime"
    }
}
