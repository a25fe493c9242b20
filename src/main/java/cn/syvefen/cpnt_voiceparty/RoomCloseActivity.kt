/*
 * Shows the page a user sees after a voice party room closes: the owner's avatar and name with
 * follow and reminder buttons, the owner's party group card, and a list of other room members that
 * can be followed. initView registers the LiveData observers first, then reads the serialized
 * RoomCloseInfo extra and asks the two ViewModels for the remind status, the owner's group and
 * each member's follow state. Each observer redraws one part of the inflated header or the list.
 * Follow, remind and join clicks go through the ViewModels or JoinGroupChecker, and their
 * callbacks update the same views.
 */
package cn.syvefen.cpnt_voiceparty

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.activity.BaseTitleBarActivity
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.chatroom.view.GroupTagLayout
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.adapter.RoomCloseUserAdapter
import cn.syvefen.cpnt_voiceparty.bean.RoomCloseInfo
import cn.syvefen.cpnt_voiceparty.mvvm.RelationViewModel
import cn.syvefen.cpnt_voiceparty.mvvm.RoomCloseViewModel
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.core.select
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.cpnt_voiceparty.event.RandomMatchPartyEvent
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.bumptech.glide.Glide

import java.util.HashMap

// 防止重复点击：time 毫秒内只响应一次
private inline fun <T : View> T.setOnOnceClickListener(
    time: Long = 500L,
    crossinline block: (T) -> Unit
) {
    // Runs block only when more than time milliseconds have passed since the stored lastClickTime,
    // and then stores the new time. With the default 500, a click at 1000 ms runs and a click at
    // 1300 ms is dropped, since 300 is not above 500.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

@Router(path = "/chat/roomClosePage")
class RoomCloseActivity : BaseTitleBarActivity(), IPageParams {

    companion object {
        /**
         * Starts the page with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, RoomCloseActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the "roomCloseInfo" extra in initView. It stays null when the extra is absent, and
     * every use reads it through safe calls or a null check.
     */
    internal var roomCloseInfo: RoomCloseInfo? = null
    /**
     * Filled only by the ownerPartyGroupInfo observer. While it is null, setPartyGroupInfo and
     * joinGroup return early, and goToGroupInfo sends group id 0.
     */
    private var ownerPartyGroupInfo: GroupClassifyDetailBean? = null
    private val userAdapter by lazy {
        RoomCloseUserAdapter()
    }

    /**
     * Inflated once and added to the adapter as its header. The view getters below search it again
     * with findViewById on every access.
     */
    private val header by lazy {
        View.inflate(this, R.layout.c_vp_layout_room_close_header, null)
    }

    private val groupLayout
        get() = header.findViewById<ViewGroup>(R.id.groupLayout)

    private val tvAllPartyGroup
        get() = header.findViewById<TextView>(R.id.tvAllPartyGroup)

    /**
     * Looked up inside groupLayout rather than the whole header.
     */
    private val tvJoin
        get() = groupLayout.findViewById<TextView>(R.id.tvJoin)

    internal val tvRemind
        get() = header.findViewById<TextView>(R.id.tvRemind)

    internal val tvFollow
        get() = header.findViewById<TextView>(R.id.tvFollow)

    /**
     * Copied from roomCloseInfo by parseUserList, then trimmed by the follow-state observer before
     * it reaches the adapter. onDestroy sets it to null, and the observer checks for that.
     */
    private var userList: MutableList<RoomUser>? = mutableListOf()

    /**
     * ViewModelProvider returns the same instance for this activity on each access, so the
     * observers and the click handlers share one ViewModel.
     */
    internal val relationViewModel
        get() = ViewModelProvider(this)[RelationViewModel::class.java]

    internal val roomCloseViewModel
        get() = ViewModelProvider(this)[RoomCloseViewModel::class.java]

    internal fun goToGroupInfo() {
        // Opens the group detail page with source code 5. The group id falls back to 0 when no
        // group info has loaded.
        RingRouter.instance().build("/chat/groupInfo")
            .withInt("group_source", 5)
            .withLong("groupId", ownerPartyGroupInfo?.groupId ?: 0)
            .navigate()
    }

    private fun initListener() {
        // The selected state set by updateRemindStatus holds the current reminder state, so the
        // request asks for the opposite.
        tvRemind.setOnOnceClickListener {
            roomCloseViewModel.toggleReminder(roomCloseInfo?.owner?.userId, !tvRemind.isSelected)
        }

        tvFollow.setOnOnceClickListener {
            // tvFollow's selected state, set in updateFollowStatus, decides whether this click
            // unfollows or follows. The view only changes once the request's onNext fires.
            if (tvFollow.isSelected) {
                relationViewModel.unFollowUser(roomCloseInfo?.owner?.userId,
                    object : RingNetCallback<Any?>() {
                        override fun onNext(data: Any?) {
                            updateFollowStatus(false)
                        }
                    })
            } else {
                relationViewModel.followUser(roomCloseInfo?.owner?.userId,
                    object : RingNetCallback<Any?>() {
                        override fun onNext(data: Any?) {
                            updateFollowStatus(true)
                        }
                    })
            }
        }
        userAdapter.addChildClickViewIds(R.id.btnFollow)
        // Follow toggles for a member row change that RoomUser's followed field in place after the
        // request succeeds, then redraw every row.
        userAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as RoomUser? ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.btnFollow -> {
                    if (item.followed == 1) {
                        relationViewModel.unFollowUser(item.userId,
                            object : RingNetCallback<Any?>() {
                                override fun onNext(data: Any?) {
                                    item.followed = 0
                                    userAdapter.notifyDataSetChanged()
                                }
                            })
                    } else {
                        relationViewModel.followUser(item.userId,
                            object : RingNetCallback<Any?>() {
                                override fun onNext(data: Any?) {
                                    item.followed = 1
                                    userAdapter.notifyDataSetChanged()
                                }
                            })
                    }
                }
            }
        }
        tvAllPartyGroup.setOnOnceClickListener {
            RingRouter.instance().build("/chat/partyGroupList")
                .withString("ownerIdEcpt", DataCenter.genUserIdEcpt(roomCloseInfo?.owner?.userId))
                .withString("roomId", roomCloseInfo?.roomId)
                .withString("ownerName", roomCloseInfo?.owner?.signature)
                .withString("ownerAvatarName", roomCloseInfo?.owner?.avatarName)
                .navigate()
        }
        findViewById<TextView>(R.id.btnReturn).setOnOnceClickListener {
            // Unless the room is flagged isMelancholyRoom, opens the chat room list before this
            // page finishes. A null roomCloseInfo is treated the same as a normal room.
            if (roomCloseInfo == null || !roomCloseInfo!!.isMelancholyRoom) {
                RingRouter.instance().build("/chat/chatRoomList")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate()
            }
            finish()
        }

        findViewById<TextView>(R.id.btnChangeParty).apply {
            // initListener runs at the end of initView, after roomCloseInfo has been read, so this
            // visibility reflects the loaded room.
            visibleOrGone(roomCloseInfo?.isMelancholyRoom != true)
            setOnOnceClickListener {
                // Closes this page, then posts RandomMatchPartyEvent for whichever subscriber
                // starts a random match, and records the switch.
                finish()
                MartianEvent.post(RandomMatchPartyEvent())
                ChatRoomEventUtil.trackAlterChatRoom()
            }
        }
    }

    /**
     * 加入房主的派对群
     */
    internal fun joinGroup() {
        // Does nothing until the owner's group has loaded.
        val groupClassifyDetailBean = ownerPartyGroupInfo ?: return
        JoinGroupChecker.joinCheck(
            supportFragmentManager,
            JoinGroupChecker.convertCheckModel(
                groupClassifyDetailBean,
                ApplySource.CHAT_ROOM,
                roomCloseInfo?.roomId,
                roomCloseInfo?.owner?.userId,
            ),
            object : SimpleJoinGroupCallback() {
                override fun applySuccess() {
                    super.applySuccess()
                    // Changes the cached bean's status as well as the button, so later reads of
                    // joinStatus agree with the UI.
                    groupClassifyDetailBean.joinStatus =
                        GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                    setJoinState(groupClassifyDetailBean.joinStatus)
                }

                override fun joinSuccess(data: Any?) {
                    super.joinSuccess(data)
                    if (data is PartyGroupOperateModel) {
                        // Only a passed join marks the group as joined. A toast text returned by
                        // the server is shown either way.
                        if (data.passStatus) {
                            groupClassifyDetailBean.joinStatus =
                                GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                            setJoinState(groupClassifyDetailBean.joinStatus)
                        }
                        if (!data.toast.isNullOrEmpty()) {
                            ToastUtils.show(data.toast)
                        }
                    }
                }
            })
        // Recorded on every tap, before the check or join has any result.
        trackJoinPartyGroupWhenClose()
    }

    private fun observeViewModel() {
        // Each of these observers redraws one header control from the latest ViewModel value.
        roomCloseViewModel.ownerRemindStatus.observe(this, Observer {
            updateRemindStatus(it)
        })

        relationViewModel.followStatus.observe(this, Observer {
            updateFollowStatus(it)
        })

        // Any emission means the reminder was switched on; the emitted value itself is not read.
        roomCloseViewModel.openOwnerRemind.observe(this, Observer {
            updateRemindStatus(true)
        })

        roomCloseViewModel.closeOwnerRemind.observe(this, Observer {
            updateRemindStatus(false)
        })

        // Merges the server's follow flags into the local member list, matching entries by
        // position. The merge is skipped when the sizes differ, because the positions would no
        // longer line up.
        roomCloseViewModel.roomCloseUserList.observe(this, Observer {
            if (userList == null) return@Observer
            if (it.isNullOrEmpty()) return@Observer
            if (userList!!.size != it.size) return@Observer
            val iterator = userList!!.listIterator()
            // index follows the position in the server list, so it keeps counting after an element
            // is removed. For example, after removing item 0, item 1 still reads it[1].
            var index = 0
            while (iterator.hasNext()) {
                val user = iterator.next()
                if (index < it.size) {
                    // 已关注为1，否则为0
                    user.followed = it[index].followed.select(1, 0)
                }
                // Drops the current user's own row from the member list.
                if (user.userId == DataCenter.getUserId() && !user.isOwner) {
                    iterator.remove()
                }
                // If the current user is also the owner, only the owner check below removes the
                // element, so it is removed once per step.
                if (user.isOwner) {
                    // The owner's follow state drives the header button, and the owner's row is
                    // removed from the list.
                    updateFollowStatus(user.followed == 1)
                    iterator.remove()
                }
                index++
            }
            // Hands the trimmed list to the adapter, which then shows only the non-owner members
            // other than the current user.
            userAdapter.setNewInstance(userList)
        })

        roomCloseViewModel.ownerPartyGroupInfo.observe(this, Observer {
            ownerPartyGroupInfo = it
            setPartyGroupInfo()
        })

        roomCloseViewModel.joinResult.observe(this, Observer {
            // Only a true result changes the button; false leaves it as it was.
            if (it) {
                updateJoinStatus("已加入")
            }
        })
    }

    private fun parseUserList() {
        if (roomCloseInfo?.userList == null) return
        // Copies the list so that later removals do not touch roomCloseInfo's own list.
        userList = roomCloseInfo?.userList!!.toMutableList()
        val idEcptList = StringBuilder()
        userList!!.forEach {
            idEcptList.append(DataCenter.genUserIdEcpt(it.userId)).append(",")
        }
        // Requests follow states with a comma-joined string of encrypted ids, cutting off the
        // trailing comma. Two users give "a,b," and then "a,b". An empty list gives length 0, so
        // no request is sent.
        if (idEcptList.length > 1) {
            roomCloseViewModel.getRoomCloseUserList(
                idEcptList.substring(
                    0,
                    idEcptList.length - 1
                )
            )
        }
    }

    internal fun setJoinState(joinStatus: Int?) {
        // Joined and applied states disable the button with a label. Any other status, including
        // null, keeps the button active and wires it to joinGroup.
        when (joinStatus) {
            GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> {
                updateJoinStatus("已加入")
            }

            GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type -> {
                updateJoinStatus("已申请")
            }

            else -> {
                // Only the apply-to-join status relabels the button. Other statuses keep the label
                // the layout already has.
                if (joinStatus == GroupClassifyStatus.STATUS_APPLY_JOIN.type) {
                    tvJoin.text = "申请"
                }
                tvJoin.setOnOnceClickListener {
                    joinGroup()
                }
            }
        }
    }

    private fun setOwnerData() {
        val owner = roomCloseInfo?.owner ?: return
        HeadHelper.setNewAvatar(
            header.findViewById<RingAvatarView>(R.id.ivAvatar),
            owner.avatarName,
            owner.avatarColor
        )
        header.findViewById<TextView>(R.id.tvOwnerName).text = owner.signature.toString()
        // The reply reaches ownerRemindStatus, which sets tvRemind.
        roomCloseViewModel.checkOwnerRemindStatus(owner.userId)
    }

    private fun setPartyGroupInfo() {
        val groupInfo = ownerPartyGroupInfo ?: return
        // The group card and the "all party groups" link appear only once a group has loaded.
        groupLayout.visibleOrGone(true)
        tvAllPartyGroup.visibleOrGone(true)
        groupLayout.findViewById<View>(R.id.line).visibleOrGone(false)
        groupLayout.findViewById<ImageView>(R.id.ivGroupAvatar).apply {
            Glide.with(context).load(groupInfo.avatarUrl).into(this)
        }
        groupLayout.findViewById<TextView>(R.id.tvGroupName).text =
            groupInfo.groupName.toString()
        // A null introduction leaves the description from the layout in place.
        groupInfo.introduction?.let {
            groupLayout.findViewById<TextView>(R.id.tvGroupDesc).text = it
        }
        // The tag row gets its own click handler as well, so taps on it also open the group
        // detail.
        groupLayout.findViewById<GroupTagLayout>(R.id.rvTagContainer).apply {
            updateTag(ownerPartyGroupInfo)
            setOnOnceClickListener {
                goToGroupInfo()
            }
        }
        groupLayout.setOnOnceClickListener {
            goToGroupInfo()
        }
        // Sets the join button from the loaded status, then logs the group-card exposure.
        setJoinState(ownerPartyGroupInfo?.joinStatus)
        trackExpoGroupInfoEndExp()
    }

    private fun trackExpoGroupInfoEndExp() {
        RingAnalyticsV2.getInstance()
            .onEvent("exp", "GroupChatDetail_EndExp", id(), params(), emptyMap())
    }

    private fun trackJoinPartyGroupWhenClose() {
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "GroupChatDetail_EndJoin", id(), params(), emptyMap())
    }

    internal fun updateFollowStatus(followed: Boolean) {
        // The selected state stores the follow state for the next click on tvFollow.
        tvFollow.isSelected = followed
        tvFollow.text = followed.select("已关注", "关注")
        if (followed) {
            tvFollow.setTextColor(
                ContextCompat.getColor(this, R.color.c_vp_room_followed_text_color)
            )
        } else {
            tvFollow.setTextColor(Color.parseColor("#25D4D0"))
        }
    }

    private fun updateJoinStatus(status: String) {
        tvJoin.text = status
        // Disabled, so a joined or pending group cannot be joined again from this button.
        tvJoin.isEnabled = false
        tvJoin.setTextColor(resources.getColor(R.color.color_s_19))
    }

    private fun updateRemindStatus(remind: Boolean) {
        tvRemind.text = remind.select("关闭提醒", "派对提醒")
        // The selected state stores the reminder state that the next tvRemind click inverts.
        tvRemind.isSelected = remind
        if (remind) {
            tvRemind.setBackgroundResource(R.drawable.c_vp_bg_color_14_corner_15)
            tvRemind.setTextColor(ContextCompat.getColor(this, R.color.color_s_15))
        } else {
            tvRemind.setBackgroundResource(R.drawable.c_vp_bg_color_01_corner_15)
            tvRemind.setTextColor(ContextCompat.getColor(this, R.color.color_s_00))
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.c_vp_activity_room_close
    }

    override fun initView() {
        super.initView()
        observeViewModel()
        // Read after the observers are registered and before any request that depends on it is
        // made.
        roomCloseInfo = intent.getSerializableExtra("roomCloseInfo") as RoomCloseInfo?
        parseUserList()
        setOwnerData()
        // The result arrives through the ownerPartyGroupInfo observer, which fills the group card.
        roomCloseViewModel.getOwnerPartyGroupInfo(
            roomCloseInfo?.roomId,
            1, roomCloseInfo?.owner?.userId
        )
        setMainTitle("派对已关闭")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Makes screen readers reach the title before the back button.
            findViewById<View>(R.id.main_title)?.setAccessibilityTraversalBefore(R.id.item_left_back)
        }

        mLeftBtnView?.contentDescription = "关闭按钮"
        setLeftIcon(0) {
            finish()
        }
        findViewById<RecyclerView>(R.id.rvRoomUser).adapter = userAdapter
        // Avoids adding the same header view twice if initView runs again.
        if (!userAdapter.hasHeaderLayout()) {
            userAdapter.addHeaderView(header)
        }
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cached data; the member-list observer returns early once userList is null.
        userList = null
        ownerPartyGroupInfo = null
        roomCloseInfo = null
    }

    override fun params(): MutableMap<String, Any> {
        // Sends no extra parameters with this page's analytics events.
        return HashMap()
    }

    override fun id(): String {
        // Returns an empty page id.
        return ""
    }
}
