/*
 * Shows the users queued for seat type 4 in the room reached through dataBus, and drives the
 * bottom button that either applies for that queue or leads to sending a gift. loadData fetches
 * the queue from RingHouseApi and fills GuestSeatUserListAdapter. setPushNoData then reports the
 * current user's 1-based place, or the queue size, to getPushNo, and sets mHasMe. That flag later
 * decides what the button does. Row clicks and the cancel dialog go through SpeedMatchViewModel,
 * and initVM dismisses through getPushNo once an update succeeds. dataBus must be assigned, as
 * newInstance does, before the lazy adapter is first used.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.GuestSeatUserListAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatOperationTypeEnum
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_voiceparty.bean.UserListResult
import cn.syvefen.cpnt_voiceparty.callback.IUpdateBtnCallBack
import cn.syvefen.cpnt_voiceparty.mvvm.SpeedMatchViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.isMe
import cn.syvefen.cpnt_voiceparty.ringhouse.match.IGetPushSeatNoCallBack
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.widget.CustomLoadMoreView
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.talnodor.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmStatic

// View lookups of the layout (they stood for the kotlinx.android.synthetic properties).
private val androidx.fragment.app.Fragment.emptyView: cn.melvono.lib.ring_view.CommonEmptyView
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.emptyView)
/**
 * Each of these getters calls requireView(), so it throws if used before the view exists or after
 * it is destroyed.
 */
private val androidx.fragment.app.Fragment.flSendGiftJumpQueue: android.widget.FrameLayout
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.flSendGiftJumpQueue)
private val androidx.fragment.app.Fragment.refreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.refreshLayout)
private val androidx.fragment.app.Fragment.rvBannedUsers: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.rvBannedUsers)
private val androidx.fragment.app.Fragment.tvSendGiftJumpQueue: android.widget.TextView
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.tvSendGiftJumpQueue)
/**
 * Fragment hosting the seat queue list; its host receives position reports and dismiss requests
 * through getPushNo.
 */
class PushGuestSeatListFragment : BaseKotlinFragment() {

    // Read from arguments in onViewCreated; when true, the first filled list scrolls to its last
    // row.
    private var mNeedScrollToBottom: Boolean = false
    private var selectSeatId: String = ""
    // Overwritten in onViewCreated by the argument, which falls back to 0 when the argument is
    // absent rather than keeping 6.
    private var pageType: Int = 6
    // True only when the last non-empty list contained the current user; the bottom button
    // branches on it.
    var mHasMe = false
    // Filled from the driver in onViewCreated, or left empty when no driver is found; sent as
    // outerRoomId when applying.
    var mRoomId: String = ""
    var getPushNo: IGetPushSeatNoCallBack? = null
    var dataBus: DataBus? = null

    // Scoped to this fragment, so its LiveData lives as long as the fragment instance, not the
    // activity.
    private val speedMatchUserModel by lazy {
        ViewModelProvider(this).get(SpeedMatchViewModel::class.java)
    }
    // Captures dataBus on first access, so a dataBus assigned after that is not seen by the
    // adapter.
    private val mAdapter by lazy {
        GuestSeatUserListAdapter(dataBus, seatType = 4)
    }
      companion object {
          const val TAG = "OnlineUsersDialog"
          const val PARAMS_PAGE_TYPE = "pageType"
          const val NEED_SCROLL_TO_BOTTOM = "needScrollToBottom"
          const val KEY_CONFIRM = "send_gift_jump_queue"
          /**
           * Builds the fragment. dataBus is assigned directly on the instance, while the other
           * values travel in the arguments Bundle.
           */
          @JvmStatic
          fun newInstance(
              dataBus: DataBus?,
              pageType: Int = 7,
              selectSeatId: String? = "",
              mNeedScrollToBottom: Boolean = false
          ): PushGuestSeatListFragment {
              val args = Bundle()
              args.putInt(
                  PARAMS_PAGE_TYPE, pageType
              )
              val fragment = PushGuestSeatListFragment()
              args.putString("selectSeatId", selectSeatId?:"")
              // The literal matches NEED_SCROLL_TO_BOTTOM, which onViewCreated uses to read the
              // value back.
              args.putBoolean("needScrollToBottom", mNeedScrollToBottom)
              fragment.arguments = args
              fragment.dataBus=dataBus
              return fragment
          }

    }

    // Switches between the list and the empty view. With visible true, the text depends on
    // pageType 51 and on whether isG is set or the network is down. For example, pageType 7 with
    // the network up and isG false gives the "send an invitation" hint.
    private fun bindEmpty(visible: Boolean = true, isG: Boolean = false) {
        if (visible) {
            refreshLayout.letGone()
            emptyView.emptyDesc = (
                if (pageType==51) {
                    if (!NetUtils.isNetworkConnected() || isG) {
                        "网络错误\n请检查网络连接后重试"
                    } else {
                        "当前列表为空哦"
                    }
                }else if (!NetUtils.isNetworkConnected() || isG) {
                    "网络错误\n请检查网络连接后重试"
                } else {
                    "暂无用户申请，试试主动发送邀请吧"
                }
            )
            emptyView.visibility = View.VISIBLE
            // The reload action appears only for the error case; the click listener is set either
            // way and reruns loadData.
            emptyView.emptyActionText = if (isG) "重新加载" else ""
            emptyView.onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    loadData()
                }

            })
        } else {
            refreshLayout.letVisible()
            emptyView.letGone()
        }
    }

    private fun bindListener() {
        // Only clicks on the tvOperation child reach the listener below.
        mAdapter.addChildClickViewIds(R.id.tvOperation)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SpeedMatchUserModel? ?: return@setOnItemChildClickListener
            if(pageType==7) {
                // On pageType 7, only the current user's own row whose seatType is not 4 opens the
                // cancel dialog.
                if (item.isMe() && item.seatType != 4) {
                    showCancelApplySeeker()
                }
            }else if(pageType==5){ //置顶
                val userId = item.userId
                // Asks the view model to move this user to the top of seat type 4. The callback
                // restyles the clicked button only when the update reports back.
                speedMatchUserModel.updateSeatInfo(dataBus,userId,IfYouSeatOperationTypeEnum.UPDATE_TO_TOP.type,4,null ,object : IUpdateBtnCallBack{
                    override fun updateTopBtnView() {
                        view.findViewById<TextView>(R.id.tvOperation).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_19))
                        view.findViewById<TextView>(R.id.tvOperation).setBackgroundResource(0)
                        view.findViewById<TextView>(R.id.tvOperation).text="已置顶"
                        // Reloads the list so the new order comes from the server.
                        loadData()
                    }

                    override fun updateBtnView(seatTag:String?) {

                    }

                })
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        // Pull to refresh empties the adapter first, so the next onNext installs the list through
        // setNewInstance.
        refreshLayout.setOnRefreshListener {
            mAdapter.setNewInstance(ArrayList())
            loadData()
        }
    }


    // Fetches the seat 4 queue for "chat_live". The room id is null when no driver is found for
    // dataBus. Results are bound to this fragment's lifecycle through autoBindLifecycle.
    fun loadData( ) {
        val ringHouseDriver = getRingHouseDriver(dataBus)
        RingHouseApi.querySeatUserList("chat_live", if (ringHouseDriver == null) null else ringHouseDriver.getRoomId(),4)
            .autoBindLifecycle(this).subscribe(HttpSubscriber.create(object : RingNetCallback<UserListResult>() {
                override fun onError(errCode: Int, msg: String?) {
                    super.onError(errCode, msg)
                    // Stops the spinner and shows the error empty view with its reload action,
                    // then toasts the message.
                    refreshLayout.isRefreshing = false
                    bindEmpty(true, true)
                    (msg ?: "").toast()
                }
                override fun onNext(t: UserListResult?) {
                    // Load-more and refresh indicators are cleared before anything else, so a null
                    // result still stops them.
                    mAdapter.loadMoreModule.loadMoreComplete()
                    refreshLayout.isRefreshing = false
                    if (t == null) return
                    if (t.userList!= null && t.userList!!.isNotEmpty()){
                        // Clearing here makes the adapter empty, so the block below replaces the
                        // data with setNewInstance instead of appending.
                        mAdapter.data.clear()
                        bindEmpty(false, false)
                        setPushNoData(t.userList)
                     }else{
                        // An empty queue is reported to the host as "not queued" with position
                        // "0".
                        mHasMe = false
                        getPushNo?.getPushNo(false, "0")
                        val visible = mAdapter.data == null || mAdapter.data.isEmpty()
                        bindEmpty(visible, false)
                        return
                    }
                    //在这里更新数据绑定信息
                    val list = t.userList
                    list?.let {
                        if (mAdapter.data == null || mAdapter.data.isEmpty()) {
                            if (it.isEmpty()){
                                bindEmpty(true, false)
                            }else{
                                mAdapter.setNewInstance(it)
                                if (selectSeatId.isNotEmpty() || mNeedScrollToBottom) {
                                    // Jumps to the last row when a seat was preselected or
                                    // scrolling to the bottom was requested.
                                    rvBannedUsers?.scrollToPosition(it.size - 1)
                                }
                            }
                        } else {
                            mAdapter.addData(it)
                        }
                    }

                    // Marks the list as fully loaded, so load-more shows its end state after each
                    // successful fill.
                    mAdapter.loadMoreModule.loadMoreEnd()

                }

            }))
    }


    // Walks the list counting from 1. For example, with three users and the current user second,
    // it reports (true, "2"). With no match it reports (false, "3").
    private fun setPushNoData(list: List<SpeedMatchUserModel>?) {
        var index = 0
        mHasMe = false
        if (list != null){
            list.forEach() {
                index ++
                if (it.userId == DataCenter.getUserId()){
                    // If the same user id appears more than once, the host is called once per
                    // match, and the last place wins.
                    getPushNo?.getPushNo(true, "$index")
                    mHasMe = true
                }
            }
        }
        if (!mHasMe){
            getPushNo?.getPushNo(false, list?.size.toString())
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_push_guest_user
    }
    override fun initView() {

    }
    // Reads the arguments and hands them to the adapter, then wires the button, RecyclerView,
    // load-more and listeners, and starts the first load.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ringHouseDriver = getRingHouseDriver(dataBus)
        mRoomId = ringHouseDriver?.getRoomId() ?: ""
        arguments?.run {
            selectSeatId = this.getString("selectSeatId")?:""
            mNeedScrollToBottom = this.getBoolean(NEED_SCROLL_TO_BOTTOM, false)
        }
        arguments?.run { pageType =this.getInt(PARAMS_PAGE_TYPE) }

         // The adapter receives the values only after they are read from arguments, since the
         // adapter is created lazily.
         mAdapter.selectSeatId = selectSeatId
         mAdapter.pageType = pageType

         // This sets the first visibility; updateButtonAndTitle may change it again at the end of
         // this method.
         flSendGiftJumpQueue.visibleOrGone(pageType == 7)
         flSendGiftJumpQueue.setOnClickListener {
             val currentTime = System.currentTimeMillis()
             // Ignores taps within 500 ms of the previous one. lastClickTime is updated on every
             // tap, including ignored ones. So taps at 0, 300 and 700 ms all go quiet after the
             // first.
             if ((currentTime - flSendGiftJumpQueue.lastClickTime) >= 500) {
                 if (mHasMe){
                     //增加3次提示
                     var sendGiftNum = SKV.single().getInt(KEY_CONFIRM, 0)
                     if (sendGiftNum<3){
                         getPushNo?.onDismiss()
                         val context = activity
                         // With no attached activity, neither the tip nor the counter update
                         // happens.
                         if (context != null) {
                             val attributeConfig = RingThemeDialog.AttributeConfig().apply {
                                 title = "给麦上用户送礼大于99灵魂力\n可立刻享受插队权益哦"
                                 onlyShowTitle = true
                                 confirmText = "知道了"
                                 onlyShowConfirm = true
                                 dismissWhenConfirm = true
                                 // Confirming the tip opens the gift dialog through the driver's
                                 // container.
                                 confirmListener = {
                                     val ringHouseDriver = getRingHouseDriver(dataBus)
                                     if (ringHouseDriver!=null) ringHouseDriver.container?.sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG)
                                 }
                             }
                             RingThemeDialog.Companion.build(attributeConfig).showDialog(context.supportFragmentManager)
                             // Pre-increment stores 1, then 2, then 3; once the stored value
                             // reaches 3 the else branch takes over.
                             SKV.single().putInt(KEY_CONFIRM, ++sendGiftNum)
                         }
                     }else{
                         getPushNo?.onDismiss()
                         val ringHouseDriver = getRingHouseDriver(dataBus)
                         if (ringHouseDriver!=null) ringHouseDriver.container?.sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG)
                     }
                 }else{
                     // Request body for joining the seat 4 queue with no seat tag.
                     val hashMap: MutableMap<String, Any> = LinkedHashMap()
                     hashMap["outerRoomType"] = "chat_live"
                     hashMap["outerRoomId"] = mRoomId
                     hashMap["seatType"] = 4
                     hashMap["seatTag"] = IfYouSeatTagEnum.NONE.type
                     RingHouseApi.applyToSeat(hashMap).autoBindLifecycle(this)
                         .subscribe(object : HttpSubscriber<SpeedMatchUpdateResult>() {
                             override fun error(errCode: Int, errMsg: String?) {
                                 (errMsg ?: "").toast()
                             }
                             override fun success(data: SpeedMatchUpdateResult?) {
                                 // Only an explicit false result shows the server message; a null
                                 // body is treated like success.
                                 if (data != null && data.result == false) {
                                     data.resMsg?.toast()
                                 } else {
                                     getPushNo?.onDismiss()
                                     val ringHouseDriver = getRingHouseDriver(dataBus)
                                     // On success, the host is dismissed and the driver's
                                     // container is told to refresh seat state.
                                     if (ringHouseDriver!=null) ringHouseDriver.container?.sendMessage(BlockMessage.SPEED_UPDATE_MSG)
                                 }
                             }
                         })
                 }
             }
             flSendGiftJumpQueue.lastClickTime = currentTime
         }

         rvBannedUsers?.layoutManager = LinearLayoutManager(this.context)
        rvBannedUsers?.adapter = mAdapter
        // The adapter's own empty view is set but disabled below with isUseEmpty = false;
        // bindEmpty manages emptiness instead.
        this.context?.let { context ->
            mAdapter.setEmptyView(CommonEmptyView(context))
        }
        mAdapter.loadMoreModule.apply {
            loadMoreView = CustomLoadMoreView()
            // Load-more reruns the whole query rather than fetching a further page.
            setOnLoadMoreListener {
                loadData()
            }
        }
        mAdapter.isUseEmpty = false
        bindListener()
        // loadData is asynchronous, so the bindEmpty(true, true) call two lines down shows the
        // error-style empty view until onNext or onError replaces it.
        loadData()
        initVM()
        bindEmpty(true, true)
        updateButtonAndTitle()

    }


    // A successful seat update from the view model, such as a move to the top or a cancelled
    // application, dismisses the host through getPushNo.
    private fun initVM() {
        speedMatchUserModel.speedMatchUpdateResult.observe(viewLifecycleOwner) {
            if (it?.result == true){
                getPushNo?.onDismiss()
            }

        }

     }




    // Asks for confirmation before leaving the queue. It does nothing when the activity is gone or
    // finishing.
    private fun showCancelApplySeeker() {
        if (cannotShowDialog()) {
            return
        }
        val attributeConfig = RingThemeDialog.AttributeConfig().apply {
            title = "取消申请将从队列离开"
            onlyShowTitle = true
            confirmText = "确定"
            cancelText = "取消"
            dismissWhenConfirm = true
            dismissWhenCancel = true
            confirmListener = {
                speedMatchUserModel.updateSeatInfo(dataBus,DataCenter.getUserId(),IfYouSeatOperationTypeEnum.CANCEL_SEAT_APPLY.type,4)
            }
            cancelListener = {
            }
        }
        RingThemeDialog.build(attributeConfig).showDialog(childFragmentManager)
    }



    // Styles the bottom button from the current user's seat type, read from the driver's
    // SpeedMatchModel. Types 4 and 3 hide it. Types 7 and 8 show the yellow jump-queue label, and
    // 5, 6 and 0 show the blue apply label. A null or other type leaves the earlier visibility as
    // it was.
    private fun updateButtonAndTitle(  ) {
        val ringHouseDriver = getRingHouseDriver(dataBus)
        val speedModel = ringHouseDriver?.getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)
        val seatType = speedModel?.dataDTO?.mySeat?.seatType
        when (seatType) {
            4,3->{
                flSendGiftJumpQueue.letGone()
            }
            7,8->{
                flSendGiftJumpQueue.letVisible()
                context?.run {
                    tvSendGiftJumpQueue?.text = this.getString(R.string.c_vp_send_gift_jump_queue)
                    tvSendGiftJumpQueue?.background = ContextCompat.getDrawable(this, R.drawable.c_vp_shape_yellow_corner_24)
                }
            }
            5,6,0->{
                flSendGiftJumpQueue.letVisible()
                context?.run {
                    tvSendGiftJumpQueue?.text = this.getString(R.string.c_vp_apply_push_guest_seat)
                    tvSendGiftJumpQueue?.background = ContextCompat.getDrawable(this, R.drawable.c_vp_shape_blue_corner_24)
                }
            }
        }
    }

    // False when there is no activity, or when it is destroyed or finishing.
    fun canShowDialog(): Boolean {
        val activity = activity
        return !(activity == null || activity.isDestroyed || activity.isFinishing)
    }
    fun cannotShowDialog(): Boolean {
        return !canShowDialog()
    }

    // Lets the host register or replace the receiver of position reports and dismiss requests
    // after creation.
    fun setPushNoCall(getPushNo: IGetPushSeatNoCallBack?) {
         this.getPushNo = getPushNo
     }

}
