/*
 * Shows the groups under one tag, lets the user join or apply to join each one, opens a group's
 * info screen, and starts group creation. newInstance stores the tag name and group ids as
 * arguments, initView reads them and sets up the observer and list, and onViewCreated wires the
 * clicks and asks TagGroupViewModel to load the groups for those ids. The loaded list reaches
 * PartyGroupAdapter through the groupDates observer. Join state is changed directly on each row's
 * bean and then only that row is refreshed; the info screen reports changes back through
 * onActivityResult with REQUEST_CODE.
 */
package cn.syvefen.android.component.group.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.CreateGroupSource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.PartyGroupAdapter
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean
import cn.syvefen.android.component.group.bean.CloseGroupModel
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.callback.ICreateGroupCallBack
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.TagGroupViewModel
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast

class TagGroupListFragment : BaseKotlinFragment() {

    /**
     * One adapter instance is shared by the RecyclerView, the data observer and every click
     * handler, so they all read and change the same item list.
     */
    private val adapter by lazy { PartyGroupAdapter() }
    var tagName: String? = null
    var groupIds: String? = null

    /**
     * A new ViewModelProvider is built on each access, but it is scoped to this fragment, so every
     * access returns the same TagGroupViewModel and its LiveData.
     */
    private val tagGroupViewModel: TagGroupViewModel
        get() = ViewModelProvider(this)[TagGroupViewModel::class.java]

    private fun initAdapter() {
        // Returns early when there is no context, because requireContext below would throw.
        if (context == null) {
            return
        }
        rootView.findViewById<RecyclerView>(R.id.recycleView).apply {
            setHasFixedSize(true)
            layoutManager = WrapContentLinearLayoutManager(requireContext())
            adapter = this@TagGroupListFragment.adapter
        }
    }

    private fun initListener() {
        mRootView.findViewById<TextView>(R.id.createGroup).singleClick(500L) {
            GroupUtil.handleCreateGroupChatWork(0)
        }
    }

    private fun observeViewModel() {
        // Observes with the fragment as lifecycle owner; a null model or null list leaves the
        // current rows untouched, otherwise a mutable copy replaces the whole adapter list.
        tagGroupViewModel.groupDates.observe(this) { model ->
            model?.let {
                it.groupBasicInfoDTOS?.let { data ->
                    adapter.setNewInstance(data.toMutableList())
                }
            }
        }
    }

    /**
     * 更新点击按钮后的群组状态
     */
    internal fun updateGroupItemStatus(bean: GroupClassifyDetailBean?) {
        // Only JOIN moves to ALREADY_JOIN and APPLY_JOIN moves to ALREADY_APPLY_JOIN; any other
        // status is left as is. The bean is changed in place, so the caller must refresh its row.
        bean ?: return
        when {
            bean.joinStatus == GroupClassifyStatus.STATUS_JOIN_GROUP.type -> {
                bean.joinStatus = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
            }
            bean.joinStatus == GroupClassifyStatus.STATUS_APPLY_JOIN.type -> {
                bean.joinStatus = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
            }
        }
    }

    /**
     * Logs a click event with type "2"; it is called each time the create button in onViewCreated
     * is tapped.
     */
    fun createEvent() {
        val param = mutableMapOf<String, Any>()
        param["type"] = "2"
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_CreateButtonClk", param)
    }

    override fun getRootLayoutRes() = R.layout.c_ct_fra_tag_group_list

    override fun initView() {
        // Without arguments, none of the observer, list or listener setup runs.
        if (arguments == null) {
            return
        }
        tagName = requireArguments().getString(TAG_NAME)
        groupIds = requireArguments().getString(GROUP_IDS)
        observeViewModel()
        initAdapter()
        initListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            //拿到可能更新了中的position
            val position = data?.getIntExtra("group_position", 0) ?: 0
            if (position < adapter.data.size) {
                //更新拿到返回的数值去更新状态
                val buttonType = data?.getIntExtra("buttonType", 0)
                // Code 2 means joined and 3 means applied; for example, position 4 with buttonType
                // 3 marks row 4 as already applied. Any other code leaves the status unchanged,
                // but the whole list is redrawn either way.
                when (buttonType) {
                    2 -> {//加入了群
                        adapter.getItem(position).joinStatus =
                            GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type
                    }
                    3 -> {//申请了加入群
                        adapter.getItem(position).joinStatus =
                            GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                    }
                    else -> {}
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null tag name shows an empty title.
        requireView().findViewById<TextView>(R.id.text_msg_title).text = tagName ?: ""
        requireView().findViewById<TextView>(R.id.tv_confirm).visibleOrGone(false)
        requireView().findViewById<TextView>(R.id.text_msg_title).typeface = Typeface.DEFAULT_BOLD
        requireView().findViewById<ImageView>(R.id.fans_back).singleClick(500L) {
            finish()
        }
        requireView().findViewById<TextView>(R.id.createGroup).singleClick(500L) {
            // Only getGroupConfigLimitEnd acts: a non-null model is passed to jumpToSelectType
            // with 0 and the TAG_SQUARE source; initGroupData does nothing.
            GroupUtil.groupMessageOnClose(
                true,
                object : ICreateGroupCallBack {
                    override fun initGroupData(model: CloseGroupModel?) {
                    }

                    override fun getGroupConfigLimitEnd(model: GroupConfigLimitModel?) {
                        model?.run {
                            GroupUtil.jumpToSelectType(this, 0, CreateGroupSource.TAG_SQUARE.code)
                        }
                    }
                }
            )
            // Runs right after the request is started, whatever the callback later does.
            createEvent()
        }
        // Registers tvJoin so the child click listener below fires for that button.
        adapter.addChildClickViewIds(
            R.id.tvJoin

        )
        // The lambda's adapter parameter shadows the field. getItem takes a data index, while
        // notifyItemChanged needs the adapter position, so headerLayoutCount is added; with one
        // header, data index 2 refreshes item 3.
        adapter.setOnItemChildClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as? GroupClassifyDetailBean
            bean ?: return@setOnItemChildClickListener
            JoinGroupChecker.joinCheck(childFragmentManager,
                JoinGroupChecker.convertCheckModel(bean, ApplySource.TAG_SQUARE),
                object : SimpleJoinGroupCallback() {
                    override fun applySuccess() {
                        super.applySuccess()
                        // An apply success marks the row as applied without checking its previous
                        // status.
                        bean.joinStatus =
                            GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.type
                        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                    }

                    override fun joinSuccess(cause: Any?) {
                        super.joinSuccess(cause)
                        // Only a JoinGroupV2Bean is handled. Success advances the status via
                        // updateGroupItemStatus; a non-empty desc is shown as a toast even when
                        // the join failed.
                        if (cause is JoinGroupV2Bean) {
                            val tip = cause.desc
                            if (cause.success) {
                                updateGroupItemStatus(bean)
                                adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                            }
                            if (tip.isNotEmpty()) {
                                ToastUtils.show(tip)
                            }
                        }
                    }
                }
            )
        }
        // A row tap first checks the group's status on the server. Only on success does it open
        // the info screen, passing the row position so onActivityResult can find the row; a null
        // groupId is sent as 0.
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? GroupClassifyDetailBean)?.let { groupBean ->
                GroupChatApiService.checkGroupStatus(groupBean.groupId, object : RingNetCallback<CheckGroupStatusBean>() {
                    override fun onError(code: Int, error: String?) {
                        // A null error message shows no toast.
                        error?.run { MateToast.showToast(error) }
                    }

                    override fun onNext(data: CheckGroupStatusBean?) {
                        data?.run {
                            if (success) {
                                RingRouter.instance().build("/chat/groupInfo")
                                    .withInt("group_source", ApplySource.TAG_SQUARE.code)
                                    .withInt("group_position", position)
                                    .withLong("groupId", groupBean.groupId ?: 0L)
                                    .navigate(REQUEST_CODE, requireActivity())
                            } else {
                                // When the check fails, the server's desc is shown instead of
                                // navigating.
                                MateToast.showToast(desc)
                            }
                        }
                    }
                })
            }
        }
        // Starts the load; the result arrives through the groupDates observer.
        tagGroupViewModel.getGroupSquareData(groupIds)
    }

    companion object {
        /**
         * The same code is used for navigate and is checked in onActivityResult, so results from
         * other requests are ignored.
         */
        private const val REQUEST_CODE = 11000
        const val TAG_NAME = "tagName"
        const val GROUP_IDS = "groupIds"
        /**
         * Both values are stored even when null and are read back as null in initView.
         */
        fun newInstance(tagName: String?, groupIds: String?): TagGroupListFragment {
            val bundle = Bundle().apply {
                putString(TAG_NAME, tagName)
                putString(GROUP_IDS, groupIds)
            }
            return TagGroupListFragment().apply {
                arguments = bundle
            }
        }
    }
}
