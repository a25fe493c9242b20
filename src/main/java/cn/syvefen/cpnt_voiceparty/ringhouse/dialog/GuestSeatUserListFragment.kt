/*
 * Shows the list of users queued for or seated in seat type 3 of a room, and lets room managers
 * seat, retag or remove them while the current user can apply or cancel. The flow runs as follows.
 * onViewCreated reads the arguments and the room id, wires the adapter and listeners, and calls
 * loadData. loadData's response fills the adapter and passes through setBottomView, which fills
 * the pinned row for the current user through updateBottomView or exposes the apply button. Row
 * button taps branch on pageType and on the tapped view into SpeedMatchViewModel calls or a
 * confirm dialog that ends in leaveSeat; on success the callbacks restyle the row and patch its
 * model. dataBus must be supplied through newInstance before the view is created, because the room
 * id, the adapter and every request depend on it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.GuestSeatUserListAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatOperationTypeEnum
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_voiceparty.bean.UserListResult
import cn.syvefen.cpnt_voiceparty.callback.ICloseDialogCallBack
import cn.syvefen.cpnt_voiceparty.callback.IUpdateBtnCallBack
import cn.syvefen.cpnt_voiceparty.mvvm.SpeedMatchViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.isMe
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.widget.CustomLoadMoreView
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnodor.rxretrofit.HttpSubscriber
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * 嘉宾席位用户列表
 */

class GuestSeatUserListFragment : BaseKotlinFragment() {

    companion object {
        const val TAG = "OnlineUsersDialog"
        const val PAGE_TYPE_MATCH_SPEED_GUEST = 6   //快速匹配-上麦
        const val PAGE_TYPE_USER_APPLY_GUEST = 4   //观众排队申请上麦
        const val PAGE_TYPE_USER_APPLY_PUSH = 5   //观众匹配小的push上麦
        const val PAGE_TYPE_USER_APPLY_PUSH_GUEST = 51   //观众匹配小的push排队
        const val PAGE_TYPE_MATCH_SPEED_PUSH_SEAT = 7 //快速匹配PUSH

        /**
         * Argument keys. onViewCreated reads them back, along with the literal "selectSeatId" key.
         */
        const val PARAMS_PAGE_TYPE = "pageType"
        const val NEED_SCROLL_TO_BOTTOM = "needScrollToBottom"

        // 支持传入 DataBus
        @JvmStatic
        fun newInstance(
            dataBus: DataBus?,
            pageType: Int = PAGE_TYPE_MATCH_SPEED_GUEST,
            selectSeatId: String? = "",
            mNeedScrollToBottom: Boolean = false,
        ): GuestSeatUserListFragment {
            val args = Bundle().apply {
                putInt(PARAMS_PAGE_TYPE, pageType)
            }
            return GuestSeatUserListFragment().apply {
                this.dataBus = dataBus
                // The same bundle gains the seat id and scroll flag, so all three values come back
                // in onViewCreated; dataBus is kept only in the field, not in the arguments.
                this.arguments = args.apply {
                    putString("selectSeatId", selectSeatId)
                    putBoolean(NEED_SCROLL_TO_BOTTOM, mNeedScrollToBottom)
                }
            }
        }
    }

    /**
     * Passed to getRingHouseDriver for the room id, manage rights, the mode bean and messages, and
     * handed to the adapter and to every view model call.
     */
    private var dataBus: DataBus? = null
    /**
     * Filled once in onViewCreated and used only in the apply-to-seat request maps; loadData and
     * leaveSeat re-read the room id from the driver at call time.
     */
    private var mRoomId = ""
    private var selectSeatId = ""
    private var mNeedScrollToBottom = false
    private var pageType = PAGE_TYPE_MATCH_SPEED_GUEST
    /**
     * Square size of the avatar pendant in pixels: 52dp scaled by 1.2 and truncated, so if
     * dpToPx(52f) is 156 the size is 187.2, truncated to 187.
     */
    private val avatarPendantSize: Int = (ScreenUtils.dpToPx(52f) * 1.2f).toInt()

    private var closeDialogCallBack: ICloseDialogCallBack? = null
    /**
     * Scoped to this fragment, and created on first use in initVM or a row tap.
     */
    private val speedMatchUserModel: SpeedMatchViewModel by lazy {
        ViewModelProvider(this)[SpeedMatchViewModel::class.java]
    }

    /**
     * Lazy, so it captures dataBus at first access in onViewCreated, after newInstance has set the
     * field.
     */
    private val mAdapter: GuestSeatUserListAdapter by lazy {
        GuestSeatUserListAdapter(dataBus = dataBus, seatType = 3)
    }

    override fun getRootLayoutRes(): Int = R.layout.c_vp_fragment_guest_seats_user

    /**
     * Left empty; all setup happens in onViewCreated, where arguments and requireView are
     * available.
     */
    override fun initView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orEmpty leaves the room id as an empty string when the driver or its id is null.
        mRoomId = getRingHouseDriver(dataBus)?.getRoomId().orEmpty()
        selectSeatId = arguments?.getString("selectSeatId") ?: ""
        mNeedScrollToBottom = arguments?.getBoolean(NEED_SCROLL_TO_BOTTOM) ?: false
        // Bundle.getInt yields 0, not the fallback, when the key is absent; the elvis only applies
        // when arguments itself is null.
        pageType = arguments?.getInt(PARAMS_PAGE_TYPE) ?: PAGE_TYPE_MATCH_SPEED_GUEST
        view.findViewById<RecyclerView>(R.id.rvBannedUsers)?.layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvBannedUsers)?.adapter = mAdapter
        // This adapter empty view is never displayed, because isUseEmpty is set to false below;
        // bindEmpty toggles the layout's own emptyView instead.
        context?.run { mAdapter.setEmptyView(CommonEmptyView(this)) }
        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        // Load more re-requests the whole list with no page parameter; onNext appends it when rows
        // exist and then calls loadMoreEnd, so paging stops after one extra load.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        mAdapter.selectSeatId = selectSeatId
        mAdapter.pageType = pageType
        mAdapter.isUseEmpty = false
        // Hides the apply area for managers before any data arrives; setBottomView and
        // updateBottomView may show it again later.
        showApplyGuestSeat()
        bindListener()
        loadData()
        // Runs after loadData() starts, so the list area stays visible and the empty view hidden
        // until the first response arrives. onNext then shows the list or the empty state, and
        // onError shows the network-error state.
        bindEmpty(isEmpty = false)
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        initVM()
    }

    /**
     * The host registers here; the callback fires from initVM whenever the view model posts a
     * non-null update result.
     */
    fun setDismissCallBack(closeDialogCallBack: ICloseDialogCallBack?) {
        this.closeDialogCallBack = closeDialogCallBack
    }

    /**
     * Swaps the refresh layout for the empty view and back. The empty text depends on connectivity
     * and isError, and only the error case gets a reload action. For example, bindEmpty(true,
     * true) from onError shows the network-error text with a reload button, while bindEmpty(true)
     * while offline shows the same text with blank action text.
     */
    private fun bindEmpty(isEmpty: Boolean = true, isError: Boolean = false) {
        if (isEmpty) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).letGone()
            requireView().findViewById<CommonEmptyView>(R.id.emptyView).apply {
                this.emptyDesc = (
                    if (NetUtils.isNetworkConnected() && !isError) {
                        "暂无用户申请，试试主动发送邀请吧"
                    } else "网络错误\n请检查网络连接后重试"
                )
                this.visibility = View.VISIBLE
                this.emptyActionText = if (!isError) "" else "重新加载"
                // Set on every empty bind, so the action always re-runs loadData for the current
                // room.
                this.onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                    override fun onActionClick(view: View) {
                        loadData()
                    }

                })
            }
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).letVisible()
            requireView().findViewById<CommonEmptyView>(R.id.emptyView).letGone()
        }
    }

    private fun bindListener() {
        // Only these two row buttons produce child clicks; the rest of each row is handled by the
        // item listener.
        mAdapter.addChildClickViewIds(R.id.tvOperation, R.id.tvOperationZero)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as SpeedMatchUserModel? ?: return@setOnItemChildClickListener
            if (view.id == R.id.tvOperation) {
                // Only the two page types below react to tvOperation; any other pageType ignores
                // the tap.
                when (pageType) {
                    // The current user, still queued and not seated in seat type 3, gets the
                    // cancel-application dialog; taps on other rows do nothing on this page.
                    PAGE_TYPE_MATCH_SPEED_GUEST -> {
                        //当前用户未入座时取消排队申请
                        if (isMe(data) && data.seatType != 3) {
                            showCancelApplyGuest()
                        }
                    }
                    // Manager page, with three outcomes. A row already seated with the normal or
                    // no tag is removed. Any other row whose seatType is not 6 or 8 is retagged
                    // normal. Rows with seatType 6 or 8 go through seat review.
                    PAGE_TYPE_USER_APPLY_GUEST -> {
                        //移除取消队列，申请上麦，下麦
                        if (data.seatType == 3 && (data.seatTag == null || data.seatTag == IfYouSeatTagEnum.NORMAL.type)) {
                            //下麦
                            showCancelGuestSeat(data.userId, adapter, view, position, data.seatTag)
                        } else if (data.seatType != 6 && data.seatType != 8) {
                            //改为普通嘉宾
                            speedMatchUserModel.updateSeatInfo(dataBus, data.userId, IfYouSeatOperationTypeEnum.UPDATE_SEAT_TAG.type,
                                3, updateBtnCallBack = object : IUpdateBtnCallBack {
                                    // Success callback. tvOperation turns active and
                                    // tvOperationZero turns inactive, then the row model is
                                    // patched, so the next tvOperation tap takes the remove
                                    // branch. Example: a seated VIP row tapped here is retagged
                                    // normal, and its second tap opens the remove dialog.
                                    override fun updateBtnView(seatTag: String?) {
                                        setOperateBg(adapter.getViewByPosition(position, R.id.tvOperation) as TextView, true)
                                        setOperateZeroBg(adapter.getViewByPosition(position, R.id.tvOperationZero) as TextView, false)
                                        data.seatTag = IfYouSeatTagEnum.NORMAL.type
                                        data.seatType = 3
                                    }

                                    // The top buttons have nothing to refresh on this list.
                                    override fun updateTopBtnView() {
                                    }

                                })

                        } else {
                            //审核上麦
                            speedMatchUserModel.reviewSeat(dataBus, data.userId, 3,
                                updateBtnCallBack = object : IUpdateBtnCallBack {
                                    // Approval seats the user, so the model is forced to seatType
                                    // 3 with the normal tag, which matches what the retag path
                                    // produces.
                                    override fun updateBtnView(seatTag: String?) {
                                        setOperateBg(adapter.getViewByPosition(position, R.id.tvOperation) as TextView, true)
                                        setOperateZeroBg(adapter.getViewByPosition(position, R.id.tvOperationZero) as TextView, false)
                                        data.seatTag = IfYouSeatTagEnum.NORMAL.type
                                        data.seatType = 3
                                    }

                                    override fun updateTopBtnView() {
                                    }

                                })
                        }
                    }
                }
            } else if (view.id == R.id.tvOperationZero) {
                // The VIP button only works on the manager page; it mirrors the tvOperation logic
                // with the VIP tag in place of normal.
                if (pageType == PAGE_TYPE_USER_APPLY_GUEST) {
                    if (data.seatType == 3 && data.seatTag == IfYouSeatTagEnum.VIP.type) {
                        //下麦
                        showCancelGuestSeat(data.userId, adapter, view, position, data.seatTag)
                    } else if (data.seatType != 6 && data.seatType != 8) {
                        //改为vip
                        speedMatchUserModel.updateSeatInfo(dataBus, data.userId, IfYouSeatOperationTypeEnum.UPDATE_SEAT_TAG.type,
                            3, IfYouSeatTagEnum.VIP.type, object : IUpdateBtnCallBack {
                                // Inverse styling of the normal path: tvOperationZero becomes
                                // active and tvOperation inactive. The model becomes seatType 3
                                // with the VIP tag, so the next tap on this button offers removal.
                                override fun updateBtnView(seatTag: String?) {
                                    setOperateBg(adapter.getViewByPosition(position, R.id.tvOperation) as TextView, false)
                                    setOperateZeroBg(adapter.getViewByPosition(position, R.id.tvOperationZero) as TextView, true)
                                    data.seatTag = IfYouSeatTagEnum.VIP.type
                                    data.seatType = 3
                                }

                                override fun updateTopBtnView() {
                                }

                            })
                    } else {
                        //审核上麦并设为vip
                        speedMatchUserModel.reviewSeat(dataBus, data.userId, 3, IfYouSeatTagEnum.VIP.type,
                            object : IUpdateBtnCallBack {
                                // Approval plus VIP tag leaves the row in the same state as the
                                // retag path above.
                                override fun updateBtnView(seatTag: String?) {
                                    setOperateBg(adapter.getViewByPosition(position, R.id.tvOperation) as TextView, false)
                                    setOperateZeroBg(adapter.getViewByPosition(position, R.id.tvOperationZero) as TextView, true)
                                    data.seatTag = IfYouSeatTagEnum.VIP.type
                                    data.seatType = 3
                                }

                                override fun updateTopBtnView() {
                                }

                            })
                    }
                }
            }
        }

        mAdapter.setOnItemClickListener { adapter, _, position ->

        }
        // Clearing the adapter first makes onNext replace the rows instead of appending, and lets
        // the first-load scroll rule run again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            mAdapter.setNewInstance(ArrayList())
            loadData()
        }
    }

    /**
     * Any non-null value on speedMatchUpdateResult closes the host dialog, whichever view model
     * call produced it.
     */
    private fun initVM() {
        speedMatchUserModel.speedMatchUpdateResult.observe(viewLifecycleOwner, {
            if (it != null) {
                closeDialogCallBack?.onDismiss()
            }
        })
    }

    /**
     * @param tag 麦位标签，决定下麦后恢复哪个按钮
     */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun leaveSeat(sourceId: String?, mInvitationAdapter: BaseQuickAdapter<*, *>, v: View, position: Int, tag: String?) {
        // The target user id is passed through DataCenter.genUserIdEcpt, and the request is
        // disposed on ON_DESTROY.
        RingHouseApi.closeMicro(getRingHouseDriver(dataBus)?.getRoomId(), DataCenter.genUserIdEcpt(sourceId))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                override fun onNext(requestResult: RequestResult<Any>?) {
                    // A null body or a false result only shows the failure message, or an empty
                    // toast, and leaves the row untouched.
                    if (requestResult == null || !requestResult.result) {
                        toast(requestResult?.failedMsg ?: "")
                    } else {
                        // The tag picks which button is reset. "vip" resets tvOperationZero and
                        // sets the tag to NONE. "normal" or null resets tvOperation and sets
                        // seatType to 0. Any other tag changes nothing. The lookups search the
                        // tapped view v itself, so v must be the matching button.
                        when (tag) {
                            "vip" -> {
                                v.findViewById<TextView>(R.id.tvOperationZero).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_02))
                                v.findViewById<TextView>(R.id.tvOperationZero).setBackgroundResource(R.drawable.c_vp_shape_tag_vip_guest_normal)
                                (mInvitationAdapter.getItem(position) as SpeedMatchUserModel).seatTag = IfYouSeatTagEnum.NONE.type

                            }
                            "normal", null -> {
                                v.findViewById<TextView>(R.id.tvOperation).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_02))
                                v.findViewById<TextView>(R.id.tvOperation).setBackgroundResource(R.drawable.c_vp_shape_tag_vip_guest_normal)
                                (mInvitationAdapter.getItem(position) as SpeedMatchUserModel).seatType = 0
                            }
                        }

                    }
                }

            }))
    }

    /**
     * Fetches the full "chat_live" seat type 3 list for the room's current id; the subscription
     * follows this fragment's lifecycle.
     */
    private fun loadData() {
        RingHouseApi.querySeatUserList("chat_live", getRingHouseDriver(dataBus)?.getRoomId(), 3).autoBindLifecycle(this).subscribe(HttpSubscriber.create(object : RingNetCallback<UserListResult>() {
            // Stops the spinner, shows the error empty state with reload, then toasts the server
            // message.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                bindEmpty(true, true)
                toast(msg ?: "")
            }

            override fun onNext(value: UserListResult?) {
                // Paging and the spinner are reset first, whether or not the body is null; a null
                // body changes nothing else.
                mAdapter.loadMoreModule.loadMoreComplete()
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                value?.run {
                    // 是否展示自己的头部
                    setBottomView(value.userList)
                    // A non-empty list always shows the list area. It replaces the rows when the
                    // adapter is empty, otherwise it is appended to them; loadMoreEnd then stops
                    // further paging.
                    if (value.userList != null && value.userList!!.isNotEmpty()) {
                        bindEmpty(false)
                        if (mAdapter.data == null || mAdapter.data.isEmpty()) {
                            when {
                                value.userList!!.isEmpty() -> {
                                    bindEmpty(true)
                                }
                                else -> {
                                    mAdapter.setNewInstance(value.userList)
                                    // 首次加载需要时滚动到底部
                                    if (selectSeatId.isNotEmpty() || mNeedScrollToBottom) {
                                        // Scrolls to the last index on first fill, so 5 users land
                                        // on position 4; this applies when a seat id was passed or
                                        // the scroll flag is set.
                                        requireView().findViewById<RecyclerView>(R.id.rvBannedUsers)?.scrollToPosition(value.userList!!.size - 1)
                                    }
                                }
                            }
                        } else {
                            // Appends every returned user to the existing rows, as happens on a
                            // load-more call.
                            mAdapter.addData(value.userList!!)
                        }
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        // An empty or null list only shows the empty state if no rows are already
                        // displayed; otherwise the old rows stay visible.
                        bindEmpty(mAdapter.data == null || mAdapter.data.isEmpty())
                    }
                }
            }
        }))
    }

    /**
     * 展示自己的头部
     */
    private fun setBottomView(botDataList: ArrayList<SpeedMatchUserModel>?) {
        // A null list hides the own-row. Otherwise the list is scanned for the current user id; if
        // the user is found, updateBottomView fills the row, and if not, the apply button is shown
        // and bound.
        if (botDataList != null) {
            // 自己在麦序中的坐标
            var isInList = false
            // Every match calls updateBottomView, so if the user appears twice the later entry's
            // index and data win.
            botDataList.forEachIndexed { i, it ->
                if (it.userId == DataCenter.getUserId()) {
                    updateBottomView(isMine = true, index = i, data = it)
                    isInList = true
                }
            }
            //证明自己不在轮序中
            if (!isInList) {
                requireView().findViewById<TextView>(R.id.tvApplyGuestSeat).letVisible()
                // The click is rebound on each load in which the user is absent. It applies for
                // seat type 3 with the normal tag's type value.
                requireView().findViewById<TextView>(R.id.tvApplyGuestSeat)?.singleClick(500L) {
                    val map = mutableMapOf<String, Any?>()
                    map["outerRoomType"] = "chat_live"
                    map["outerRoomId"] = mRoomId
                    map["seatType"] = 3
                    map["seatTag"] = IfYouSeatTagEnum.NORMAL.type
                    RingHouseApi.applyToSeat(map).autoBindLifecycle(this@GuestSeatUserListFragment)
                        .subscribe(object : HttpSubscriber<SpeedMatchUpdateResult>() {
                            override fun error(code: Int, msg: String?) {
                                toast(msg ?: "")
                            }

                            override fun success(result: SpeedMatchUpdateResult?) {
                                // Only an explicit false result counts as failure. A null result
                                // or any other value triggers the update message and a full
                                // reload, and clearing the adapter first makes the reload replace
                                // the rows instead of appending.
                                if (result != null && result.result == false) {
                                    result.resMsg?.let { resMsg -> toast(resMsg) }
                                } else {
                                    getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.SPEED_UPDATE_MSG)
                                    mAdapter.data.clear()
                                    mAdapter.notifyDataSetChanged()
                                    loadData()
                                }
                            }
                        })
                }
            }
        } else {
            // 没有列表数据时隐藏底部自己的麦位
            requireView().findViewById<View>(R.id.itemGift).letGone()
        }
    }


    /**
     * Styles tvOperation: active uses color_s_00 on the green tag; inactive uses color_s_02 on the
     * normal tag shape.
     */
    private fun setOperateBg(view: TextView, positive: Boolean) {
        if (positive) {
            view.let {
                view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_00))
                view.setBackgroundResource(R.drawable.c_vp_shape_tag_green_guest)
            }
        } else {
            view.let {
                view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_02))
                view.setBackgroundResource(R.drawable.c_vp_shape_tag_vip_guest_normal)
            }
        }

    }


    /**
     * Counterpart for tvOperationZero, whose active style uses the yellow VIP shape; findViewById
     * finds the passed view itself when it has that id.
     */
    private fun setOperateZeroBg(view: TextView, positive: Boolean) {
        if (positive) {
            view.let {
                view.findViewById<TextView>(R.id.tvOperationZero).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_00))
                view.findViewById<TextView>(R.id.tvOperationZero).setBackgroundResource(R.drawable.c_vp_shape_tag_yellow_vip)
            }
        } else {
            view.let {
                view.findViewById<TextView>(R.id.tvOperationZero).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_02))
                view.findViewById<TextView>(R.id.tvOperationZero).setBackgroundResource(R.drawable.c_vp_shape_tag_vip_guest_normal)
            }
        }

    }

    /**
     * 展示申请上麦按钮
     */
    private fun showApplyGuestSeat() {
        // Defaults to not managing when the driver is unavailable, which leaves the apply area
        // visible.
        val canManage = getRingHouseDriver(dataBus)?.canManageRoom() ?: false
        //可管理房间时不展示上麦按钮
        requireView().findViewById<FrameLayout>(
            R.id.flApplyGuestSeat
        )?.visibleOrGone(!canManage)
    }

    /**
     * 展示自己取消上麦按钮
     */
    private fun showCancelApplyGuest() {
        // Both buttons dismiss the dialog; confirm sends CANCEL_SEAT_APPLY for the current user on
        // seat type 3.
        if (cannotShowDialog()) return
        val null2Else = RingThemeDialog.AttributeConfig()
        null2Else.title = "取消申请将从队列离开"
        null2Else.onlyShowTitle = true
        null2Else.confirmText = "确定"
        null2Else.cancelText = "取消"
        null2Else.dismissWhenConfirm = true
        null2Else.dismissWhenCancel = true
        null2Else.confirmListener = {
            speedMatchUserModel.updateSeatInfo(dataBus, DataCenter.getUserId(), IfYouSeatOperationTypeEnum.CANCEL_SEAT_APPLY.type, 3)

        }

        RingThemeDialog.build(null2Else).showDialog(childFragmentManager)
    }

    /**
     * 判断当前页面是否可以展示弹窗
     */
    fun canShowDialog(): Boolean {
        // True only when attached to an activity that is neither destroyed nor finishing; == true
        // turns a detached, null result into false.
        return activity?.let {
            return@let !it.isDestroyed && !it.isFinishing
        } == true
    }

    //判断不能展示弹窗
    fun cannotShowDialog(): Boolean {
        return !canShowDialog()
    }

    /**
     * Confirm forwards the same adapter, view, position and tag to leaveSeat, and the tag later
     * decides which button is reset.
     */
    private fun showCancelGuestSeat(sourceId: String?, mInvitationAdapter: BaseQuickAdapter<*, *>, v: View, position: Int, tag: String?) {
        if (cannotShowDialog()) return
        val null2Else = RingThemeDialog.AttributeConfig()
        null2Else.title = "是否抱该用户下麦"
        null2Else.onlyShowTitle = true
        null2Else.confirmText = "确定"
        null2Else.cancelText = "取消"
        null2Else.dismissWhenConfirm = true
        null2Else.dismissWhenCancel = true
        null2Else.confirmListener = {
            leaveSeat(sourceId, mInvitationAdapter, v, position, tag)
        }

        RingThemeDialog.build(null2Else).showDialog(childFragmentManager)
    }

    /**
     * 更改底部自己的view
     */
    @SuppressLint("SetTextI18n")
    private fun updateBottomView(isMine: Boolean = false, index: Int, data: SpeedMatchUserModel?) {
        // The own-row shows the 1-based queue position, so index 0 displays "1". It also shows the
        // signature, the gift amount (a null amount shows 0) and the avatar with its pendant at
        // avatarPendantSize.
        if (isMine) {
            requireView().findViewById<View>(R.id.itemGift).letVisible()
            requireView().findViewById<FrameLayout>(R.id.flApplyGuestSeat)?.letGone()
            data?.run {
                requireView().findViewById<TextView>(R.id.tvLabel)?.text = (index + 1).toString()
                // String concatenation shows "null" when signature is null.
                requireView().findViewById<TextView>(R.id.tvName)?.text = "" + data.signature
                requireView().findViewById<TextView>(R.id.tvGiftValue)?.letVisible()
                requireView().findViewById<TextView>(R.id.tvLabel)?.letVisible()
                requireView().findViewById<TextView>(R.id.tvGiftValue).text = (data.giveGiftAmount ?: 0).toString()
                HeadHelper.setNewAvatar(this@GuestSeatUserListFragment.requireView().findViewById<RingAvatarView>(R.id.ivAvatar), data.avatarName, data.avatarColor)
                // The pendant is loaded asynchronously from commodityUrl, and its callback sets
                // the guardian pendant on the same avatar view.
                HeadHelper.loadAvatarPendant(data.commodityUrl, requireView().findViewById<RingAvatarView>(R.id.ivAvatar), Size(avatarPendantSize, avatarPendantSize)) {
                    this@GuestSeatUserListFragment.requireView().findViewById<RingAvatarView>(R.id.ivAvatar).setGuardianPendant(it)
                }
                //如果在麦上显示麦上状况
                requireView().findViewById<TextView>(R.id.tvOperation).letVisible()
                requireView().findViewById<View>(R.id.headline).letVisible()
                // seatType 3 shows the seated label and clears any click handler; every other
                // value shows the cancel-queue style, and tapping it opens the cancel dialog.
                when (data.seatType) {
                    3 -> {
                        requireView().findViewById<TextView>(R.id.tvOperation).text = "已入座"
                        requireView().findViewById<TextView>(R.id.tvOperation).setBackgroundResource(R.drawable.c_vp_tag_bg_s04_corner_14)
                        // When the context is gone the text color falls back to 0.
                        requireView().findViewById<TextView>(R.id.tvOperation).setTextColor(context?.resources?.getColor(R.color.color_s_19) ?: 0)
                        requireView().findViewById<TextView>(R.id.tvOperation).setOnClickListener(null)
                    }
                    else -> {
                        requireView().findViewById<TextView>(R.id.tvOperation).text = "取消排队"
                        requireView().findViewById<TextView>(R.id.tvOperation).setBackgroundResource(R.drawable.c_vp_tag_bg_stoke_s01_corner_14)
                        requireView().findViewById<TextView>(R.id.tvOperation).setTextColor(context?.resources?.getColor(R.color.color_s_01) ?: 0)
                        // Only the queued state gets a click handler here. The seated state
                        // clears any handler set earlier.
                        requireView().findViewById<TextView>(R.id.tvOperation).singleClick(500L) {
                            showCancelApplyGuest()
                        }
                    }
                }
            }
        } else {
            // 不在列表中时隐藏底部自己的麦位
            requireView().findViewById<View>(R.id.itemGift).letGone()
            // The seat type comes from the driver's SPEED_MATCH_MODE_BEAN rather than from the
            // list. 4 hides the apply area; 7, 0 and 5 show it, subject to manage rights, and
            // apply with that seat type; null or any other value leaves it as it is.
            val seatType = getRingHouseDriver(dataBus)?.getX(ProviderKey.SPEED_MATCH_MODE_BEAN)?.dataDTO?.mySeat?.seatType
            when (seatType) {
                4 -> {
                    requireView().findViewById<FrameLayout>(
                        R.id.flApplyGuestSeat
                    )?.letGone()
                }
                7, 0, 5 -> {
                    showApplyGuestSeat()
                    requireView().findViewById<TextView>(R.id.tvApplyGuestSeat)?.singleClick(500L) {
                        val map = mutableMapOf<String, Any?>()
                        map["outerRoomType"] = "chat_live"
                        map["outerRoomId"] = mRoomId
                        map["seatType"] = seatType
                        map["seatTag"] = IfYouSeatTagEnum.NORMAL
                        RingHouseApi.applyToSeat(map).autoBindLifecycle(this@GuestSeatUserListFragment)
                            .subscribe(object : HttpSubscriber<SpeedMatchUpdateResult>() {
                                override fun error(code: Int, msg: String?) {
                                    toast(msg ?: "")
                                }

                                // As in setBottomView, only an explicit false result is treated as
                                // failure; any other result reloads the list, appending to the
                                // existing rows because the adapter is not cleared first.
                                override fun success(result: SpeedMatchUpdateResult?) {
                                    if (result != null && result.result == false) {
                                        MateToast.showToast(result.resMsg)
                                    } else {
                                        loadData()
                                    }
                                }
                            })
                    }

                }
            }
        }
    }
}
