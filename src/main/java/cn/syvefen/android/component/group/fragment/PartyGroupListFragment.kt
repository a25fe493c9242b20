/*
 * Shows the party groups tied to one room: the room owner can create, link and delete them, and
 * other users can join them or remind the owner to create one. newInstance packs the room id,
 * owner id, name and avatar into the arguments. initView reads them, registers the view-model
 * observers, builds the adapter, decides owner state, and then wires the listeners. List data
 * flows from PartyGroupViewModel LiveData into the adapter, and onResume and every successful
 * create or remove trigger getGroupSquareData again. Edit mode lives in the adapter's editState
 * and checked list; the manage button toggles it, and the delete dialog removes the checked ids.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.PartyGroupAdapter
import cn.syvefen.android.component.group.vm.PartyGroupViewModel
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast

/**
 * Implements IPageParams so that each analytics event below passes id() as the page id and
 * params() as the page parameters.
 */
class PartyGroupListFragment : BaseKotlinFragment(), IPageParams {

    /**是否是派对群主态 */
    internal var isOwner = false
    /**包厢主人唯一标识*/
    internal var ownerIdEcpt: String? = ""
    /**包厢roomId*/
    internal var roomId: String? = ""
    /**包厢主人昵称*/
    private var ownerName: String? = ""
    /**包厢主人头像*/
    private var ownerAvatarName: String? = ""

    /**
     * Becomes true only after a remind request comes back with passStatus, so a second tap on the
     * empty view's action shows a toast instead of sending again. It is reset in onDestroy.
     */
    private var hasRemind = false

    /**
     * Runs on every access, but ViewModelProvider with this fragment as owner returns the same
     * cached instance each time. All observers and calls therefore share one PartyGroupViewModel.
     */
    private val partyGroupViewModel: PartyGroupViewModel
        get() = ViewModelProvider(this)[PartyGroupViewModel::class.java]

    /**
     * One adapter instance holds the list, the edit state and the checked ids. The editState
     * getter and the delete dialog both read them from here.
     */
    internal val adapter: PartyGroupAdapter by lazy {
        PartyGroupAdapter()
    }

    /**
     * 包厢派对群无数据时的占位图
     */
    private val commonEmptyView: CommonEmptyView by lazy {
        // Starts with owner wording. initView replaces the text and button for non-owners.
        CommonEmptyView(requireContext()).apply {
            emptyDesc = getString(R.string.c_ct_you_have_no_party_group)
            emptyImage = R.drawable.img_empty_chat
        }
    }

    /**编辑态状态*/
    private val editState: Boolean
        get() = adapter.editState

    private fun initAdapter() {

        // Returns when the fragment is not attached, so requireContext below cannot be reached
        // without a context.
        if (context == null) {
            return
        }
        rootView.findViewById<RecyclerView>(R.id.recycleView).setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.recycleView).layoutManager = WrapContentLinearLayoutManager(context)
        // The footer is an 80dp spacer at full width (-1 is MATCH_PARENT), appended after the last
        // group row.
        val view = View.inflate(requireContext(), R.layout.c_ct_foot_margin, null)
        view.layoutParams = ConstraintLayout.LayoutParams(-1, Dp2pxUtils.dip2px(80f))
        adapter.addFooterView(view)
        adapter.isAll = false
        adapter.ownerAvatarName = ownerAvatarName
        // The adapter shows this view in place of rows whenever the list it holds is empty.
        adapter.setEmptyView(commonEmptyView)
        rootView.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
    }

    /**
     * 监听分发
     */
    private fun initListener() {
        // singleClick ignores repeat taps within 500 ms. Only the owner fetches the group count,
        // and the partyGroupCountResult observer decides what happens next. The tracking event
        // fires for every viewer.
        mRootView.findViewById<TextView>(R.id.tvConnectPartyGroup).singleClick(500L) {
            if (isOwner) {
                partyGroupViewModel.getUserGroupCnt()
            }
            trackConnectPartyGroup()
        }
        mRootView.findViewById<TextView>(R.id.tvCreatePartyGroup).singleClick(500L) {
            trackCreatePartyGroup()
            // Requires both ids to be non-empty, and that check is what the `!!` on roomId relies
            // on. A successful creation comes back through createResult, which reloads the list.
            if (isOwner && !roomId.isNullOrEmpty() && !ownerIdEcpt.isNullOrEmpty()) {
                partyGroupViewModel.createPartyGroup(roomId!!)
            }
        }
        commonEmptyView.onActionClickListener = object : CommonEmptyView.OnActionClickListener {
            override fun onActionClick(view: View) {
                // 设置提醒标识位为true
                ChatMKVUtil.putBoolean("partyGroupRemain" + DataCenter.getUserId(), true)
                if (hasRemind) {
                    MateToast.showToast("你已经提醒过啦")
                } else {
                    partyGroupViewModel.remindCreatePartyGroup(roomId)
                    trackRemindCreatePartyGroup()
                }
            }
        }
        // Passes ownership to the adapter. This needs isOwner to be computed already, which
        // initView does just before it calls initListener.
        adapter.setOwnerState(isOwner)
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? GroupClassifyDetailBean
            item?.let {
                // In edit mode a tap only flips the row's selection. The payload sent depends on
                // whether the adapter reports the item as currently checked.
                if (editState) {
                    //编辑态
                    if ((adapter as PartyGroupAdapter).judgeCheckedState(item)) {
                        //改为未选中
                        adapter.notifyItemChanged(position, "UNCHECKED")
                    } else {
                        //改为选中
                        adapter.notifyItemChanged(position, "CHECKED")
                    }
                } else {
                    trackClickPartyGroupItem(item.groupId.toString())
                    // Outside edit mode, the click is tracked and GroupBizUtil handles the item
                    // with the CHAT_ROOM apply source.
                    GroupBizUtil.itemClick(item, position, ApplySource.CHAT_ROOM, 0, requireActivity())
                }
            }
        }
    }

    private fun jumpToGroupInfo(item: GroupClassifyDetailBean) {
        roomId?.let {
            partyGroupViewModel.checkGroupStatus(it, item)
        }
    }

    private fun observeViewModel() {
        // A null emission is ignored. Otherwise setNewInstance replaces the whole list rather than
        // appending to it.
        partyGroupViewModel.groupDates.observe(this) {
            it?.let {
                adapter.setNewInstance(it)
            }
        }

        partyGroupViewModel.remindResult.observe(this) {
            it?.let {
                // Only a passing result marks the reminder as sent and relabels the empty view's
                // button.
                if (it.passStatus) {
                    hasRemind = true
                    commonEmptyView.emptyActionText = "已提醒"
                }
            }
        }

        partyGroupViewModel.removeResult.observe(this) {
            // After a successful delete, the screen leaves edit mode the same way turning off the
            // manage toggle does, and then reloads the list for the room.
            if (it == true) {
                changeToManager(mRootView.findViewById(R.id.tv_confirm))
                adapter.editState = false
                adapter.clearCheckedList()
                val operatePartyGroup = requireView().findViewById<Group>(R.id.operatePartyGroup)
                // The operate group is shown again only for the owner, because non-owners never
                // see it.
                operatePartyGroup.visibleOrGone(isOwner)
                val delLayout = requireView().findViewById<ConstraintLayout>(R.id.delLayout)
                delLayout.visibleOrGone(false)
                //开关重置后刷新数据
                roomId?.let {
                    partyGroupViewModel.getGroupSquareData(ownerIdEcpt, it)
                }
            }
        }

        partyGroupViewModel.createResult.observe(this) {
            if (it == true) {
                //群创建成功成功
                roomId?.let { currentRoomId -> partyGroupViewModel.getGroupSquareData(ownerIdEcpt, currentRoomId) }
            }
        }

        // The checks run in order. For example, normal=0 shows tip1. With normal=3, live=5 and
        // limit=5, it shows tip2. With normal=3, live=4 and limit=5, it opens the full group list.
        partyGroupViewModel.partyGroupCountResult.observe(this) {
            it?.let { partyGroupCountModel ->
                if (partyGroupCountModel.normalMessageCount <= 0) {
                    MateToast.showToast(CornerStone.getContext().resources.getString(R.string.c_ct_party_group_tip1))
                } else if (partyGroupCountModel.livePartyMessageCount >= partyGroupCountModel.partyMessageCountLimit) {
                    MateToast.showToast(CornerStone.getContext().resources.getString(R.string.c_ct_party_group_tip2))
                } else {
                    // Navigation also needs a non-empty room id and owner id. If either is
                    // missing, nothing happens and no toast is shown.
                    if (!roomId.isNullOrEmpty() && !ownerIdEcpt.isNullOrEmpty()) {
                        RingRouter.instance().build("/chat/allGroupList")
                            .withParcelable("partyGroupCountModel", it)
                            .withString("roomId", roomId)
                            .navigate()
                    }
                }
            }
        }
    }

    /**
     * 删除派对群弹窗
     */
    internal fun showDelDialog() {
        val attrConfig = RingThemeDialog.AttributeConfig()
        // The title format string takes the number of currently checked groups.
        attrConfig.title = String.format(
            getString(R.string.c_ct_del_party_group_confirm),
            adapter.checkedList.size
        )
        attrConfig.onlyShowTitle = true
        attrConfig.cancelText = getString(R.string.c_ct_cancel)
        attrConfig.confirmText = getString(R.string.c_ct_confirm_del)
        attrConfig.dismissWhenCancel = true
        attrConfig.dismissWhenConfirm = true
        // On confirm, the room id and the adapter's target ids go to removePartyGroup. The outcome
        // arrives through the removeResult observer.
        attrConfig.confirmListener = {
            partyGroupViewModel.removePartyGroup(roomId, adapter.getTargetIds())
        }

        val dialog = RingThemeDialog.build(attrConfig)
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Restores the manage-button look. setBackgroundResource(0) clears any background the
     * edit-mode style applied, and the text colour follows the night-mode preference.
     */
    fun changeToManager(tvConfirm: TextView?) {
        tvConfirm?.let {
            //管理按钮样式修改
            it.text =
                CornerStone.getContext().resources.getString(R.string.c_ct_manage_party_group)
            it.setBackgroundResource(0)
            it.setTextColor(
                if (SPUtils.getBoolean(R.string.sp_night_mode)) {
                    Color.parseColor("#686881")
                } else {
                    Color.parseColor("#282828")
                }
            )
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_party_group_list
    }

    override fun initView() {
        // With no arguments, the method returns before registering observers, building the adapter
        // or wiring listeners, so the screen stays inert.
        if (arguments == null) return
        roomId = requireArguments().getString(ROOM_ID)
        ownerName = requireArguments().getString(OWNER_NAME)
        ownerAvatarName = requireArguments().getString(OWNER_AVATAR_NAME)
        ownerIdEcpt = requireArguments().getString(OWNER_ID_ECPT)

        // Observers are registered before ownership is known; they read isOwner only when they
        // fire.
        observeViewModel()

        initAdapter()

        // Ownership is plain string equality between the current user's id and the owner id from
        // the arguments.
        isOwner = DataCenter.getUserIdEcpt() == ownerIdEcpt
        // 设置emptyview文段的颜色
        val emptyDescTextView = commonEmptyView.emptyDescTextView
        emptyDescTextView?.setTextColor(resources.getColor(R.color.color_s_02))
        // In the non-owner branch, the empty view asks the owner to create a group, the manage and
        // operate controls are hidden, and the title is formatted with the owner's name.
        if (!isOwner) {
            // 非包厢主人 展示的群聊状态
            commonEmptyView.emptyDesc = "TA还没有派对群～"
            val emptySubDescTextView = commonEmptyView.emptySubDescTextView
            emptySubDescTextView?.text = ""
            commonEmptyView.emptyActionText = "提醒TA创建派对群"
            commonEmptyView.btnAction?.setBackgroundResource(R.drawable.c_ct_shape_rect_blue_24)
            commonEmptyView.btnAction?.setTextColor(
                CornerStone.getContext().resources.getColor(R.color.color_s_00)
            )
            //过滤掉...按钮以及编辑态按钮
            val operatePartyGroup =
                mRootView.findViewById<Group>(R.id.operatePartyGroup)
            operatePartyGroup.visibleOrGone(false)
            val tvConfirm = mRootView.findViewById<TextView>(R.id.tv_confirm)
            tvConfirm.visibleOrGone(false)
            //设置标题
            val textMsgTitle = mRootView.findViewById<TextView>(R.id.text_msg_title)
            val string = CornerStone.getContext().resources.getString(R.string.c_ct_who_party_group)
            val format = String.format(string, ownerName)
            textMsgTitle.text = format
        } else {
            //设置标题
            val textMsgTitle = mRootView.findViewById<TextView>(R.id.text_msg_title)
            textMsgTitle.text =
                CornerStone.getContext().resources.getString(R.string.c_ct_my_party_group)
            // Colours only the last five characters of the string. For a 20-character string, the
            // span covers 15 to 20. This assumes the text has at least five characters.
            val spn = SpannableStringBuilder(getString(R.string.c_ct_you_what_is_party_group))
            spn.setSpan(
                ForegroundColorSpan(Color.parseColor("#9C9DB6")),
                spn.toString().length - 5,
                spn.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            commonEmptyView.emptySubDescTextView?.let { tv ->
                tv.letVisible()
            }
            commonEmptyView.emptySubDescTextView?.text = spn
        }
        // Listeners are wired last because initListener passes isOwner to the adapter.
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        hasRemind = false
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the list, so returning from the group list, a creation or a join
        // shows fresh data. An empty but non-null roomId still triggers the request.
        RingAnalyticsV2.getInstance().onPageStart(this)
        roomId?.let {
            partyGroupViewModel.getGroupSquareData(ownerIdEcpt, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.text_msg_title).typeface =
            Typeface.DEFAULT_BOLD
        requireView().findViewById<ImageView>(R.id.fans_back).singleClick(500L) {
            finish()
        }
        changeToManager(requireView().findViewById(R.id.tv_confirm))
        // Toggles edit mode. Turning it off also restores the manage style and clears every
        // checked id.
        requireView().findViewById<TextView>(R.id.tv_confirm).singleClick(500L) {
            adapter.editState = !adapter.editState
            if (adapter.editState) {
                GroupBizUtil.changeToComplete(requireView().findViewById(R.id.tv_confirm))
            } else {
                changeToManager(requireView().findViewById(R.id.tv_confirm))
                adapter.clearCheckedList()
            }
            // A full refresh is used so that every row redraws its edit or normal state, not only
            // the tapped one.
            adapter.notifyDataSetChanged()
            val operatePartyGroup = requireView().findViewById<Group>(R.id.operatePartyGroup)
            // The operate group is visible only to the owner outside edit mode, and the delete bar
            // is visible only in edit mode.
            operatePartyGroup.visibleOrGone(!adapter.editState && isOwner)
            val delLayout = requireView().findViewById<ConstraintLayout>(R.id.delLayout)
            delLayout.visibleOrGone(adapter.editState)
        }
        // Keeps both buttons in step with the selection. For example, with three checked ids the
        // confirm button shows 3 and the delete button shows the counted text and is enabled. With
        // zero, delete falls back to the plain label and is disabled.
        adapter.checkedLiveList.observe(this, Observer {
            val list = it ?: arrayListOf<Long>()
            if (it.size <= 0) {
                if (adapter.editState) {
                    GroupBizUtil.changeToCompleteSelect(requireView().findViewById<TextView>(R.id.tv_confirm), 0)
                }
            } else {
                GroupBizUtil.changeToCompleteSelect(requireView().findViewById<TextView>(R.id.tv_confirm), it.size)
            }

            val textViewDel = requireView().findViewById<TextView>(R.id.tvDel)
            if (list.size <= 0) {
                textViewDel.text = getString(R.string.c_ct_del_party_group);
                textViewDel.isEnabled = false
            } else {
                textViewDel.text = String.format(getString(R.string.c_ct_del_party_group_with_count), list.size)
                textViewDel.isEnabled = true
            }
        })
        requireView().findViewById<TextView>(R.id.tvDel).singleClick(500L) {
            showDelDialog()
        }
        // Only non-owners get a join button handler on each row.
        if (!isOwner) {
            //非群主态 设置子view点击事件
            adapter.addChildClickViewIds(R.id.tvJoin)
            adapter.setOnItemChildClickListener { adapter, _, position ->
                (adapter.getItem(position) as? GroupClassifyDetailBean)?.let { item ->
                    childFragmentManager.let {
                        JoinGroupChecker.joinCheck(
                            it,
                            JoinGroupChecker.convertCheckModel(
                                item,
                                ApplySource.CHAT_ROOM,
                                roomId,
                                ownerIdEcpt
                            ),
                            object : SimpleJoinGroupCallback() {
                                override fun applySuccess() {
                                    super.applySuccess()
                                    item.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                                    // Adapter item positions exclude header rows, so the header
                                    // count is added to reach the row's position in the
                                    // RecyclerView.
                                    adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                                }

                                override fun joinSuccess(param: Any?) {
                                    super.joinSuccess(param)
                                    // Only a PartyGroupOperateModel result is handled. The row
                                    // switches to joined only when passStatus is true, while a
                                    // non-empty toast and the join event are handled regardless of
                                    // passStatus.
                                    if (param is PartyGroupOperateModel) {
                                        if (param.passStatus) {
                                            item.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                                            adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                                        }
                                        param.toast?.let { toast ->
                                            if (toast.isNotEmpty()) {
                                                ToastUtils.show(toast)
                                            }
                                        }
                                        GroupChatEventUtils.trackClickRoomGroupList_Join(
                                            item.groupId.toString(),
                                            this@PartyGroupListFragment
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**点击派对群item*/
    private fun trackClickPartyGroupItem(groupId: String) {
        val params = HashMap<String, Any>()
        params["GroupId"] = groupId
        RingAnalyticsV2.getInstance().onEvent("clk", "RoomGroupList_Card", id(), params(), params)
    }

    /**点击派对群页面关联派对群*/
    internal fun trackConnectPartyGroup() {
        RingAnalyticsV2.getInstance().onEvent("clk", "RoomGroupList_Relation", id(), params(), emptyMap())
    }

    /**点击派对群页面创建派对群*/
    internal fun trackCreatePartyGroup() {
        RingAnalyticsV2.getInstance().onEvent("clk", "RoomGroupList_Create", id(), params(), emptyMap())
    }

    /**点击派对群列表加入按钮*/
    private fun trackJoinPartyGroup(groupId: String) {
        val params = HashMap<String, Any>()
        params["GroupId"] = groupId
        RingAnalyticsV2.getInstance().onEvent("clk", "RoomGroupList_Join", id(), params(), params)
    }

    /**点击提醒用户派对群按钮*/
    private fun trackRemindCreatePartyGroup() {
        RingAnalyticsV2.getInstance().onEvent("clk", "RoomGroupList_Tips", id(), params(), emptyMap())
    }

    /**
     * Type is "1" when the viewer is the room owner and "2" otherwise. It is compared afresh on
     * each call rather than read from isOwner.
     */
    override fun params(): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["Type"] =
            if (ownerIdEcpt == DataCenter.getUserIdEcpt()) {
                "1"
            } else {
                "2"
            }
        return params
    }

    override fun id(): String {
        return "GroupChat_RoomGroupList"
    }

    companion object {
        const val OWNER_AVATAR_NAME = "ownerAvatarName"
        const val OWNER_NAME = "ownerName"
        const val OWNER_ID_ECPT = "ownerIdEcpt"//包厢主人唯一标识
        const val ROOM_ID = "roomId"

        /**
         * 返回一个PartyGroupListFragment的实例
         */
        fun newInstance(
            ownerIdEcpt: String?,
            roomId: String?,
            ownerName: String?,
            ownerAvatarName: String?
        ): PartyGroupListFragment {
            // Uses the same key constants that initView reads. Null values are stored as-is and
            // read back as null.
            val bundle = Bundle()
            bundle.putString(ROOM_ID, roomId)
            bundle.putString(OWNER_ID_ECPT, ownerIdEcpt)
            bundle.putString(OWNER_NAME, ownerName)
            bundle.putString(OWNER_AVATAR_NAME, ownerAvatarName)
            val partyGroupListFragment = PartyGroupListFragment()
            partyGroupListFragment.arguments = bundle
            return partyGroupListFragment
        }
    }
}
