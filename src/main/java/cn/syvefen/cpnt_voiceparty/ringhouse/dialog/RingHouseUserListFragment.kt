/*
 * Shows a paged list of the users in a room inside a parent dialog and lets the host act on each
 * row. The page type from the arguments picks one of two list requests in loadData. For heart-beat
 * types 41 to 43 it also switches the row buttons from handing the user to the parent dialog's
 * callback to seat, host or manager invitations. loadData keeps a server cursor (offset,
 * sortOffset, index) in fields, so load-more and the empty view's retry continue where the last
 * page ended, while pull-to-refresh clears the list and starts from zero. bindEmpty swaps the
 * refresh layout and the empty view, and updateOperation restyles a row's button after a
 * successful invitation.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.RingHouseUserListAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.SetManagerModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.widget.CustomLoadMoreView
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.talnodor.rxretrofit.HttpSubscriber
import kotlin.jvm.JvmStatic

/**
 *
 * 在线用户列表
 */
class RingHouseUserListFragment : BaseKotlinFragment() {

    /**
     * Page types 2, 3 and 4 select the ordinary list requests. 41, 42 and 43 are the ones
     * isHeartBeatPage treats as heart-beat pages, which changes both the request in loadData and
     * what the row buttons do.
     */
    companion object {

        const val PAGE_TYPE_ONLINE_DEFAULT = 2
        const val PAGE_TYPE_ONLINE_MY_FOLLOW = 4 //当前为我关注的在线用户列表
        const val PAGE_TYPE_ONLINE_LEVEL = 3 //当前为等级排序的在线列表
        const val PAGE_TYPE_HEART_BEAT = 41 //心动模式默认排序
        const val PAGE_TYPE_HEART_BEAT_LEVEL = 42 //心动模式按等级排序
        const val PAGE_TYPE_HEART_BEAT_FOLLOW = 43 //心动模式只看关注
        const val PARAMS_PAGE_TYPE = "pageType"

        const val TAG = "OnlineUsersDialog"

        /**
         * Page type and seat id go into the arguments Bundle, with a null seat id stored as 0. The
         * data bus is assigned straight to the field, so it has to be set here before the lazy
         * adapter is first built.
         */
        @JvmStatic
        fun newInstance(dataBus: DataBus?, pageType: Int = 2,  selectSeatId: Int? = 0): RingHouseUserListFragment {
            val args = Bundle()
            args.putInt(PARAMS_PAGE_TYPE, pageType)
            val userListFragment = RingHouseUserListFragment()
            args.putInt("selectSeatId", selectSeatId ?: 0)
            userListFragment.arguments = args
            userListFragment.dataBus = dataBus
            return userListFragment
        }
    }

    private var dataBus: DataBus? = null

    /**
     * Paging cursor from the last successful page. Load-more and the empty view's retry send these
     * values back, and they are overwritten only when a response carries a non-null user list.
     */
    private var mOffset = 0L
    private var mIndex = 0
    private var mSortOffset: String = ""
    private var mRoomId = ""

    /**
     * Seat the list was opened for. It is sent with the seat and host requests and compared with
     * 1002 to decide which invitation a row button starts.
     */
    private var selectSeatId: Int = 0

    /**
     * 页面类型
     */
    private var pageType: Int = PAGE_TYPE_ONLINE_DEFAULT

    /**
     * Built on first access with whatever dataBus holds at that moment, so dataBus must already be
     * assigned when onViewCreated first touches the adapter.
     */
    private val mAdapter by lazy { RingHouseUserListAdapter(dataBus) }

    /**
     * 心动模式数据
     */
    var heartBeatModel: HeartBeatModel? = null

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_online_users
    }

    /**
     * With showEmpty true, the refresh layout is hidden and the empty view is shown. Its text is
     * the no-members message only when the network is up and isError is false; otherwise it is the
     * network error text. The reload action text appears only for errors, so bindEmpty(true,
     * false) while offline shows the network error message with no action.
     */
    private fun bindEmpty(showEmpty: Boolean = true, isError: Boolean = false) {
        if (showEmpty) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).letGone()
            val emptyView = requireView().findViewById<CommonEmptyView>(R.id.emptyView)
            emptyView.emptyDesc = if (NetUtils.isNetworkConnected() && isError.not()) "还没有符合条件的群成员哦~" else "网络错误\n请检查网络连接后重试"
            emptyView.visibility = View.VISIBLE
            emptyView.emptyActionText = if (isError) "重新加载" else ""
            emptyView.onActionClickListener = object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    // Retry resends the stored cursor rather than the zero defaults used by the
                    // first load.
                    loadData(
                        mRoomId,
                        mOffset,
                        mSortOffset,
                        mIndex
                    )
                }
            }
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).letVisible()
            requireView().findViewById<CommonEmptyView>(R.id.emptyView).letGone()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Room id becomes an empty string when there is no driver or no room id.
        mRoomId = getRingHouseDriver(dataBus)?.getRoomId().orEmpty()
        // getInt yields 0 for a missing key, so the fallbacks of 0 and 2 apply only when arguments
        // is null.
        selectSeatId = arguments?.getInt("selectSeatId")  ?: 0
        pageType = arguments?.getInt(PARAMS_PAGE_TYPE) ?: 2
        // Kept in the field and copied to the adapter below; the manager dialog reads the field
        // again when its confirm button is tapped.
        heartBeatModel = getRingHouseDriver(dataBus)?.getX(ProviderKey.HEART_BEAT_MODE_BEAN)
        requireView().findViewById<RecyclerView>(R.id.rvBannedUsers)?.layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvBannedUsers)?.adapter = mAdapter
        context?.let {
            mAdapter.setEmptyView(CommonEmptyView(it))
        }
        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        // Load-more continues from the cursor saved by the previous response.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(
                mRoomId,
                mOffset,
                mSortOffset,
                mIndex
            )
        }
        mAdapter.selectSeatId = selectSeatId
        mAdapter.pageType = pageType
        mAdapter.heartBeatModel = heartBeatModel
        // The adapter's own empty view is turned off, so an empty list is shown through
        // bindEmpty's separate view instead.
        mAdapter.isUseEmpty = false
        bindListener()
        loadData(mRoomId)
        // Runs right after loadData starts, so the list area shows while the first page loads;
        // an error or an empty result later switches to the empty view.
        bindEmpty(false)
    }

    private fun bindListener() {
        // Only the tvOperation view in each row reports child clicks.
        mAdapter.addChildClickViewIds(R.id.tvOperation)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as RoomUser?
            if (isHeartBeatPage()) {
                // On heart-beat pages, the owner's row seats the owner, and seat id 1002 opens the
                // manager invitation dialog. Any other seat sends an up-seat invitation; a null
                // item is passed on as is.
                if (item?.isOwner == true) {
                    onUpdateSeatStatus(item, view)
                } else if (selectSeatId == 1002) {
                    showInviteManagerDialog(item, view)
                } else {
                    inviteUserUpSeat(item, view)
                }
            } else {
                // On other pages, the row's user goes to the parent OnlineUsersDialog's callback.
                // With any other parent, or a null item, nothing happens.
                val onlineUserListDialog = parentFragment
                if (onlineUserListDialog is OnlineUsersDialog) {
                    item?.let { onlineUserListDialog.callback?.invoke(it) }
                }
            }

        }
        // Tapping the row itself opens the user card through the driver's container, except on
        // heart-beat pages, where taps are ignored.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (isHeartBeatPage()) {
                return@setOnItemClickListener
            }
            val item = adapter.getItem(position) as? RoomUser ?: return@setOnItemClickListener
            getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, item)

        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Refresh clears the rows first so that onNext treats the reply as a first page and
            // replaces rather than appends. The request uses the zero defaults, not the stored
            // cursor.
            mAdapter.setNewInstance(ArrayList())
            loadData(mRoomId)
        }
    }

    /**
     * True only for page types 41, 42 and 43.
     */
    private fun isHeartBeatPage(): Boolean = pageType in listOf(PAGE_TYPE_HEART_BEAT, PAGE_TYPE_HEART_BEAT_LEVEL, PAGE_TYPE_HEART_BEAT_FOLLOW)

    private fun inviteUserUpSeat(item: RoomUser?, view: View) {
        val params = HashMap<String, Any>()
        params["roomId"] = mRoomId
        params["targetUserIdEcpt"] = DataCenter.genUserIdEcpt(item?.userId)
        params["seatId"] = selectSeatId
        RingHouseApi.inviteUpSeat(params)
            .autoBindLifecycle(this)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                override fun onNext(result: RequestResult<Any>?) {
                    if (result != null && result.result) {
                        updateOperation(view, item)
                    } else {
                        toast(result?.failedMsg.toString())
                    }
                    // The tracking event fires for every reply that reaches onNext, whether it
                    // succeeded or not.
                    RoomChatEventUtilsV2.trackInfoCardInviteOpenMic()
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast(msg ?: "")
                }

            }))
    }

    private fun onUpdateSeatStatus(item: RoomUser?, view: View) {
        // sitType is fixed at 1, and no user id is sent; the request carries only the room and the
        // selected seat.
        val params = mapOf(
            "roomId" to mRoomId,
            "seatId" to selectSeatId,
            "sitType" to 1
        )
        RingHouseApi.sitByMaster(params)
            .autoBindLifecycle(this)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }

                override fun onNext(result: RequestResult<Any>?) {
                    // Only a non-null result whose flag is false shows the failure text. A success
                    // or a null result marks the row's button.
                    if (result != null && !result.result) {
                        toast(result.failedMsg)
                    } else {
                        updateOperation(view, item)
                    }
                }
            }))
    }

    private fun showInviteManagerDialog(item: RoomUser?, view: View) {
        // Skipped when the activity is missing, destroyed or finishing.
        if (cannotShowDialog()) {
            return
        }
        val dialog = CommonGuideDialog(requireContext(), R.layout.c_vp_dialog_manager_invite).apply {
            setBgTransparent()
            setConfig({ dialogInterface ->
                dialogInterface.findViewById<TextView>(R.id.tv_content).text = "你邀请对方成为主持，心动\n模式的主持是房间管理员哦"
                val tv_why_content = dialogInterface.findViewById<TextView>(R.id.tv_why_content)
                tv_why_content.movementMethod = ScrollingMovementMethod.getInstance()
                //不邀请
                dialogInterface.findViewById<View>(R.id.tv_not_invite).setOnClickListener {
                    dialogInterface.dismiss()
                }
                //确定去邀请
                dialogInterface.findViewById<View>(R.id.tv_confirm_invite).apply {
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Taps less than 500 ms after the previous tap are ignored, and
                            // lastClickTime is updated on every tap. So taps at 0, 300 and 600 ms
                            // run only the first, since 300 − 0 and 600 − 300 are both under 500.
                            // lastClickTime is imported, so other code that updates it affects
                            // this check too.
                            var currentClickTime: Long = System.currentTimeMillis()
                            if (currentClickTime - lastClickTime >= 500) {
                                // The invitation is blocked while heartBeatModel reports the
                                // current user on the host seat; with no model, the invitation
                                // goes ahead.
                                if (heartBeatModel?.isOnHostSeat() == true) {
                                    toast("你需要离开主持位")
                                } else {
                                    inviteBeManager(item, view, dialogInterface)
                                }

                            }
                            lastClickTime = currentClickTime
                        }
                    })
                }
                //展开详情
                dialogInterface.findViewById<View>(R.id.tv_why).setOnClickListener {
                    // The content's visibility serves as the toggle state: showing it sets the
                    // arrow to 0 degrees, and hiding it sets the arrow to 180.
                    if (tv_why_content.visibility == View.GONE) {
                        dialogInterface.findViewById<View>(R.id.iv_arrow).rotation = 0F
                        tv_why_content.visibility = View.VISIBLE
                    } else {
                        dialogInterface.findViewById<View>(R.id.iv_arrow).rotation = 180F
                        tv_why_content.visibility = View.GONE
                    }
                }
            }, false)
        }
        dialog.show()
        RoomChatEventUtilsV2.trackExpoGroupChatDetail_AdminInvitePopup()
    }

    /**
     * True while there is an activity that is neither destroyed nor finishing.
     */
    fun canShowDialog(): Boolean {
        return activity != null && !activity!!.isDestroyed && activity != null && !activity!!.isFinishing
    }

    fun cannotShowDialog(): Boolean {
        return !canShowDialog()
    }

    private fun inviteBeManager(item: RoomUser?, view: View, dialog: Dialog?) {
        RingHouseApi.inviteBeManager(mRoomId, DataCenter.genUserIdEcpt(item?.userId))
            .autoBindLifecycle(this)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<SetManagerModel>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }

                override fun onNext(result: SetManagerModel?) {
                    // The dialog is dismissed whatever the outcome, but only while the activity is
                    // alive. A failure then toasts result.content as a string, which reads "null"
                    // for a null result.
                    if (canShowDialog()) {
                        dialog?.dismiss()
                    }
                    if (result != null && result.success) {
                        updateOperation(view, item)
                    } else {
                        toast((result?.content).toString())
                    }
                }
            }))
    }

    /**
     * view must be the tapped TextView, or the cast throws. && binds tighter than ||, so the text
     * is the participated string when the item is a manager or the owner, and the invited string
     * otherwise. For example, a non-null item with isManager and isOwner both false gets the
     * invited text. Both outcomes get the same colour and background.
     */
    private fun updateOperation(view: View, item: RoomUser?) {
        val tvOperation = view as TextView
        tvOperation.text =
            if (item != null && item.isManager || item?.isOwner == true) resources.getString(R.string.c_vp_participated) else resources.getString(
                R.string.c_vp_invited
            )
        tvOperation.setTextColor(resources.getColor(R.color.color_s06))
        tvOperation.setBackgroundResource(R.drawable.c_vp_bg_color_04_corner_14)
    }

    /**
     * The defaults 0, "" and 0 ask for the first page. Heart-beat pages call getGameUserList with
     * source 4 and the others call getUserList; both share the callback below.
     */
    private fun loadData(roomId: String, offset: Long? = 0, sortOffset: String? = "", index: Int? = 0) {
        if (isHeartBeatPage()) {
            RingHouseApi.getGameUserList(
                mapOf(
                    "roomId" to roomId,
                    "pageType" to "4".cast2Int(),
                    "offset" to offset,
                    "source" to 4,
                    "pageType" to pageType,
                    "sortOffset" to sortOffset,
                    "index" to index
                )
            )
        } else {
            RingHouseApi.getUserList(
                mapOf(
                    "roomId" to roomId,
                    "pageType" to pageType,
                    "offset" to offset,
                    "sortOffset" to sortOffset,
                    "index" to index
                )
            )
        }
            .autoBindLifecycle(this)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<OnlineUserModel>>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing =
                        false
                    // With no rows shown, the failure switches to the error empty view with its
                    // reload action; with rows already shown, only the load-more footer is marked
                    // as failed.
                    if (mAdapter.data.isEmpty()) {
                        bindEmpty(true, true)
                    } else {
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                    toast(msg ?: "")
                }

                override fun onNext(result: RequestResult<OnlineUserModel>?) {
                    // The load-more footer and the refresh spinner are reset before the result is
                    // examined, so even a null result stops them.
                    mAdapter.loadMoreModule.loadMoreComplete()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing =
                        false
                    if (result != null) {
                        if (result.result) {
                            // The list is shown first and may be switched back to the empty view
                            // just below when a first page comes back empty.
                            bindEmpty(false, false)
                            val data = result.data
                            if (data != null) {
                                val listUsers = data.roomerModelList
                                if (listUsers != null) {
                                    // An empty adapter means a first page or a refresh: the rows
                                    // are replaced, or the empty view is shown if none came back.
                                    // Otherwise the page is appended; with 20 rows shown and 20
                                    // more returned, the adapter holds 40.
                                    if (mAdapter.data.isEmpty()) {
                                        if(listUsers.isEmpty()){
                                            bindEmpty(true)
                                        }else{
                                            mAdapter.setNewInstance(listUsers)
                                        }
                                    } else {
                                        mAdapter.addData(listUsers)
                                    }
                                    // The cursor advances only inside this branch, so a null list
                                    // leaves it unchanged and the next load-more sends the same
                                    // values again.
                                    mOffset = data.offset
                                    mSortOffset = data.sortOffset ?: ""
                                    mIndex = data.index
                                }
                                // hasNext false ends load-more even when the list was null.
                                if (!data.hasNext) {
                                    mAdapter.loadMoreModule.loadMoreEnd()
                                }
                            }
                        } else {
                            // A refused request shows the error empty view only when no rows are
                            // shown; the message is shown as a toast either way.
                            bindEmpty(mAdapter.data.isNullOrEmpty(), true)
                            ToastUtils.show(result.failedMsg)
                        }
                    }
                }

            }))
    }

    /**
     * View setup happens in onViewCreated, and this override has no body.
     */
    override fun initView() {
    }
}
