/*
 * Shows every group the user can link to a party room, lets the user select some of them up to a
 * count limit, and submits the selection through PartyGroupViewModel. newInstance packs the room
 * id and a PartyGroupCountModel into the arguments, and initView reads them back before wiring
 * observers, the adapter, the list request and the item listener. onViewCreated puts the adapter
 * into edit mode and binds the back and confirm buttons, and the confirm label follows the
 * adapter's checked list. Confirming links the groups at once, or first shows a dialog when a
 * private group is selected; a successful connect result closes the screen.
 */
package cn.syvefen.android.component.group.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.PartyGroupCountModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.PartyGroupAdapter
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean
import cn.syvefen.android.component.group.vm.PartyGroupViewModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.utils.ext.formatLength
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.MateToast
import com.chad.library.adapter.base.BaseQuickAdapter

class AllGroupListFragment : BaseKotlinFragment() {

    /**
     * Supplies livePartyMessageCount and partyMessageCountLimit for the selection cap; when it is
     * null, initView stops before loading anything.
     */
    private var partyGroupCountModel: PartyGroupCountModel? = null
    var roomId: String? = ""
    /**
     * Reads through to the adapter. onViewCreated sets it to true, so item taps toggle selection
     * instead of opening group info.
     */
    private val editState: Boolean
        get() = adapter.editState

    companion object {

        const val ROOM_ID = "roomId"
        const val PARTY_GROUP_COUNT_MODEL = "partyGroupCountModel"

        /**
         * 新建fragment实例
         */
        fun newInstance(
            roomId: String?,
            partyGroupCountModel: PartyGroupCountModel?
        ): AllGroupListFragment {
            // Both values go into the arguments Bundle so that they are restored when the fragment
            // is recreated; the count model must be Parcelable for putParcelable.
            val fragment = AllGroupListFragment()
            val args = Bundle()
            args.putString(ROOM_ID, roomId)
            args.putParcelable(PARTY_GROUP_COUNT_MODEL, partyGroupCountModel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_ct_fra_all_group_list
    }

    internal val adapter: PartyGroupAdapter by lazy {
        PartyGroupAdapter()
    }

    /**
     * Each access asks ViewModelProvider, which returns the same instance cached for this
     * fragment, so the observers and the calls share one view model.
     */
    private val partyGroupViewModel: PartyGroupViewModel
        get() = ViewModelProvider(this).get(
            PartyGroupViewModel::class.java
        )

    /**
     * Lazy because requireContext only works once the fragment is attached; it is first built in
     * initAdapter.
     */
    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyDesc = getString(R.string.c_ct_you_have_no_party_group)
            emptySubDescTextView?.letVisible()
            emptySubDescTextView?.text = getString(R.string.c_ct_you_what_is_party_group)
        }
    }

    override fun initView() {
        // Without arguments, or without a count model, nothing is observed, loaded or made
        // clickable, so the list stays empty.
        if (arguments == null) {
            return
        }
        roomId = requireArguments().get(ROOM_ID) as String?
        partyGroupCountModel =
            requireArguments().get(PARTY_GROUP_COUNT_MODEL) as PartyGroupCountModel?
        if (partyGroupCountModel == null) {
            return
        }
        observeViewModel()
        initAdapter()
        // The request is issued after observeViewModel has registered, so the loaded list reaches
        // the adapter.
        partyGroupViewModel.getAllPartyGroupList()
        initListener()
    }

    private fun initAdapter() {
        if (context == null) {
            return
        }
        rootView.findViewById<RecyclerView>(R.id.recycleView).setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.recycleView)
            .setLayoutManager(WrapContentLinearLayoutManager(context))
        adapter.setEmptyView(commonEmptyView)
        adapter.isAll = true
        rootView.findViewById<RecyclerView>(R.id.recycleView).adapter = adapter
    }

    private fun initListener() {
        adapter.setOwnerState(true)
        adapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = baseQuickAdapter.getItem(position)
            // Items that are not GroupClassifyDetailBean are ignored.
            val bean = item as? GroupClassifyDetailBean ?: return@setOnItemClickListener
            if (editState) {
                // Selection changes are sent as "CHECKED" or "UNCHECKED" payloads on the tapped
                // row. Unchecking is always allowed, while checking is subject to the cap below.
                val isChecked = (baseQuickAdapter as PartyGroupAdapter).judgeCheckedState(bean)
                if (isChecked) {
                    baseQuickAdapter.notifyItemChanged(position, "UNCHECKED")
                } else if (partyGroupCountModel == null) {
                    return@setOnItemClickListener
                } else if (partyGroupCountModel!!.livePartyMessageCount + baseQuickAdapter.checkedList.size >= partyGroupCountModel!!.partyMessageCountLimit) {
                    MateToast.showToast(
                        CornerStone.getContext().resources.getString(R.string.c_ct_party_group_tip2)
                    )
                } else {
                    baseQuickAdapter.notifyItemChanged(position, "CHECKED")
                }
            } else {
                jumpToGroupInfo(bean)
            }
        }
    }

    private fun jumpToGroupInfo(bean: GroupClassifyDetailBean) {
        // The group's status is checked before navigating. On error only a non-null message is
        // shown.
        GroupChatApiService.checkGroupStatus(bean.groupId, object: RingNetCallback<CheckGroupStatusBean>() {
            override fun onError(code: Int, message: String?) {
                message?.let { MateToast.showToast(it) }
            }

            override fun onNext(statusBean: CheckGroupStatusBean?) {
                statusBean?.let {
                    // On success it routes to group info with the group-square source and groupId,
                    // or 0 when the id is null; otherwise it shows the returned desc.
                    if (it.success) {
                        RingRouter.instance().build("/chat/groupInfo")
                            .withInt("group_source", ApplySource.GROUP_SQUARE.code)
                            .withLong("groupId", bean.groupId ?: 0L)
                            .navigate()
                    } else {
                        MateToast.showToast(it.desc)
                    }
                }
            }
        })
    }

    private fun observeViewModel() {
        // A null list leaves the current adapter data unchanged.
        partyGroupViewModel.allGroupDates.observe(this) { datas ->
            if (datas != null) adapter.setNewInstance(datas)
        }
        // Only a true result closes the screen; false is not handled here.
        partyGroupViewModel.connectResult.observe(this) { isSuccess: Boolean ->
            if (isSuccess) finish()
        }
    }

    internal fun showPrivateGroupConfirmDialog() {
        // Groups with toPublic == 0 are treated as private. The method returns without a dialog
        // when none are selected.
        val list = adapter.checkedList.filter { it.toPublic == 0 }
        if (list.isEmpty()) return

        val name = list.first().groupName?: ""
        // Only the first private group is named, and names longer than 5 characters are shortened
        // with formatLength(5). For example, a 7-character name is cut, while a 5-character name
        // is kept as it is.
        val groupName = if (name.length > 5) {
            name.formatLength(5)
        } else {
            name
        }

        var content = "关联到派对群后 $groupName 将设为开放群，可被系统推荐给群外Ringer"
        // When more than one private group is selected, the text switches to the "等群组" plural
        // form.
        if (list.size > 1) {
            content = "关联到派对群后 $groupName 等群组将设为开放群，可被系统推荐给群外Ringer"
        }

        val attributeConfig = RingThemeDialog.AttributeConfig().apply {
            title = content
            cancelText = "取消"
            confirmText = "继续关联"
            // Confirming links every checked group, not only the private ones; nothing happens
            // when roomId is null.
            confirmListener = {
                roomId?.let { partyGroupViewModel.addPartyGroup(it, adapter.getTargetIds()) }
            }
            // Touching outside does not close the dialog, so the user must pick one of the two
            // buttons.
            cancelOnTouchOutside = false
            dismissWhenCancel = true
            dismissWhenConfirm = true
        }
        RingThemeDialog.build(attributeConfig).showDialog(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.text_msg_title).text =
            CornerStone.getContext().resources.getString(R.string.c_ct_my_all_party_group)
        requireView().findViewById<TextView>(R.id.text_msg_title).typeface = Typeface.DEFAULT_BOLD
        val back = requireView().findViewById<ImageView>(R.id.fans_back)
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Taps on the same view within 500 ms of the last accepted tap are dropped, so a
                // second tap after 300 ms does nothing.
                if (currentTimeMillis - back.getLastClickTime() > 500) {
                    back.setLastClickTime(currentTimeMillis)
                    finish()
                }
            }
        })
        val confirm = requireView().findViewById<TextView>(R.id.tv_confirm)
        // The confirm button starts disabled until the checked-list observer sees at least one
        // selection.
        GroupBizUtil.changeToComplete(confirm)
        confirm.setEnabled(false)
        // Edit mode is forced on here and the list is rebound so that rows render in their
        // selectable state.
        adapter.editState = true
        adapter.notifyDataSetChanged()
        confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - confirm.getLastClickTime() > 500) {
                    confirm.setLastClickTime(currentTimeMillis)
                    // Private groups among the selection need a confirmation before linking
                    val privateGroup =
                        adapter.checkedList.firstOrNull { it.toPublic == 0 }
                    if (privateGroup == null) {
                        roomId?.let { partyGroupViewModel.addPartyGroup(it, adapter.getTargetIds()) }
                    } else {
                        showPrivateGroupConfirmDialog()
                    }
                }
            }
        })
        // Drives the confirm label and its enabled state from the selection count; a null list
        // counts as zero, which disables the button.
        adapter.checkedLiveList.observe(this) { groups ->
            val groupClassifyDetailBeans =
                groups ?: ArrayList()
            val confirm1 =
                requireView().findViewById<TextView>(R.id.tv_confirm)
            if (groupClassifyDetailBeans.size > 0) {
                GroupBizUtil.changeToCompleteSelect(confirm1, groupClassifyDetailBeans.size)
                confirm1.setEnabled(true)
            } else {
                GroupBizUtil.changeToComplete(confirm1)
                confirm1.setEnabled(false)
            }
        }
    }
}
