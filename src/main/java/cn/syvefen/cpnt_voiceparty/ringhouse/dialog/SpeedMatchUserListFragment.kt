/*
 * Shows a paged list of room members and lets the user invite one of them to a seat. onViewCreated
 * reads the room id from the driver on the DataBus, and the seat type, seat tag and page type from
 * the arguments. It then sets up the adapter with load-more and requests the first page. loadData
 * sends a paging cursor (offset, sortOffset, index), and each response's cursor is kept in three
 * fields for the next load-more, retry or refresh. Tapping a row's operation view calls
 * inviteToSeat and, on success, restyles that view, while tapping the row itself sends a
 * show-user-card message.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.SpeedMatchUserListAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_voiceparty.bean.UserListResult
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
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
 * Each of these lookups calls requireView, so it throws if used before the view is created or
 * after it is destroyed.
 */
private val androidx.fragment.app.Fragment.refreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.refreshLayout)
private val androidx.fragment.app.Fragment.rvBannedUsers: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(cn.syvefen.cpnt_voiceparty.R.id.rvBannedUsers)

/**
 * 文件描述：在线成员
 */
class SpeedMatchUserListFragment : BaseKotlinFragment() {
    // Stays empty until onViewCreated. The first load, load-more, retry and refresh all send this
    // value.
    private var mRoomId: String = ""
    // Sent as "seatType" in both requests and handed to the adapter as selectSeatId.
    private var  selectSeatType: Int = 0
    private var  pageType: Int = PAGE_TYPE_ONLINE_DEFAULT
    private var heartBeatModel: HeartBeatModel? = null
    private var dataBus: DataBus? = null
    // When this is null, inviteToSeat sends "normal" as the seat tag instead.
    private var seatTag: String? = null

    companion object {
        const val PAGE_TYPE_ONLINE_LEVEL = 3
        const val PAGE_TYPE_ONLINE_MY_FOLLOW = 4
        const val PAGE_TYPE_ONLINE_DEFAULT = 2
        const val PARAMS_PAGE_TYPE = "pageType"
        const val TAG = "OnlineUsersDialog"
        @JvmStatic
        fun newInstance(dataBus: DataBus?, pageType: Int = PAGE_TYPE_ONLINE_DEFAULT, selectSeatType: Int? = 0, seatTag: String? = null): SpeedMatchUserListFragment {
            return SpeedMatchUserListFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAMS_PAGE_TYPE, pageType)
                    putInt("selectSeatType", selectSeatType?:0)
                    putString("seatTag", seatTag)
                }
                this.dataBus = dataBus
            }
        }
    }

    // Because this is lazy, the adapter is built on first use in onViewCreated, after newInstance
    // has set dataBus.
    private val mAdapter: SpeedMatchUserListAdapter by lazy { SpeedMatchUserListAdapter(dataBus,) }
    // mOffset, mSortOffset and mIndex hold the cursor returned by the last page that had a user
    // list. They start the next load-more or retry, and refresh resets them to 0, "" and 0.
    private var mOffset = 0L
    private var mSortOffset = ""
    private var mIndex = 0

    // bindEmpty(true, true), as called from onError, hides the list and shows the network-error
    // text with a reload action. bindEmpty() shows the no-members text only when the network is
    // connected, and has no action text.
    private fun bindEmpty(isEmpty: Boolean = true, isError: Boolean = false) {
        if (isEmpty) {
            refreshLayout.letGone()
            emptyView.run {
                emptyDesc = (
                        if (NetUtils.isNetworkConnected() && !isError) "还没有符合条件的群成员哦~"
                        else "网络错误\n请检查网络连接后重试")
                visibility = View.VISIBLE
                emptyActionText = if (isError) "重新加载" else ""
                onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                    override fun onActionClick(v: View) {
                        // The retry reuses the stored cursor, so after a failed first load it asks
                        // for the first page again.
                        loadData(mRoomId, mOffset, mSortOffset, mIndex)
                    }

                })
            }

        } else {
            refreshLayout.letVisible()
            emptyView.letGone()
        }
    }

    private fun bindListener() {
        mAdapter.addChildClickViewIds(R.id.tvOperation)
        // The tapped child view is passed along so that updateOperation can restyle that exact
        // view once the invite succeeds.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val user = adapter.getItem(position) as SpeedMatchUserModel
            this.onUpdateSeatStatus(user, view)
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val user = adapter.getItem(position) as? RoomUser
            user?.run {
                getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, this)
            }
        }
        // Clearing the adapter before loading makes onNext take the setNewInstance branch instead
        // of appending.
        refreshLayout.setOnRefreshListener {
            mAdapter.setNewInstance(ArrayList())
            mOffset = 0L
            mSortOffset = ""
            mIndex = 0
            loadData(mRoomId)
        }
    }

    // The default arguments request the first page.
    private fun loadData(roomId: String, offset: Long = 0, sortOffset: String = "", index: Int = 0) {
        RingHouseApi.queryOnlineUserList(hashMapOf(
                "outerRoomType" to "chat_live",
                "outerRoomId" to roomId,
                "seatType" to selectSeatType,
                "pageType" to pageType,
                "offset" to offset,
                "sortOffset" to sortOffset,
                "index" to index
        ))
                .autoBindLifecycle(this)
                .subscribe(HttpSubscriber.create(object : RingNetCallback<UserListResult>() {
                    // Any failure stops the spinner and switches to the error empty state, which
                    // hides the list even if pages were already loaded.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        refreshLayout.isRefreshing = false
                        bindEmpty(true, true)
                        toast(msg ?: "")
                    }

                    override fun onNext(t: UserListResult?) {
                        // Each successful response finishes the current load-more first, whatever
                        // it contains.
                        mAdapter.loadMoreModule.loadMoreComplete()
                        refreshLayout.isRefreshing = false
                        t?.run {
                            // A null userList leaves the list and the cursor as they were.
                            userList?.let { users ->
                                bindEmpty(false)
                                mAdapter.run {
                                    // With an empty adapter, an empty page shows the empty state
                                    // and a non-empty page replaces the data. For example, refresh
                                    // clears the list, a 20-user reply goes through
                                    // setNewInstance, and the next 20-user reply is appended with
                                    // addData.
                                    if (data.isNullOrEmpty()) {
                                        if (users.isEmpty()) {
                                            bindEmpty()
                                        } else {
                                            setNewInstance(users)
                                        }
                                    } else {
                                        addData(users)
                                    }
                                }
                                // The cursor advances only when a user list was returned.
                                mOffset = t.offset
                                mSortOffset = t.sortOffset ?: ""
                                mIndex = t.index
                            }

                            // A hasNext of null or false stops any further load-more.
                            if (t.hasNext != true) {
                                mAdapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                }))
    }

    private fun onUpdateSeatStatus(roomUser: RoomUser?, view: View) {
        // The two maps differ only in the seatTag value: "normal" when the field is null,
        // otherwise the field's value.
        val params: HashMap<String, Any?> = (if (seatTag == null) hashMapOf(
            "outerRoomType" to "chat_live",
            "outerRoomId" to mRoomId,
            "applyUserId" to roomUser?.userId,
            "seatType" to selectSeatType,
            "seatTag" to "normal"
        )
        else hashMapOf(
            "outerRoomType" to "chat_live",
            "outerRoomId" to mRoomId,
            "applyUserId" to roomUser?.userId,
            "seatType" to selectSeatType,
            "seatTag" to seatTag
        )
                )
        RingHouseApi.inviteToSeat(params)
                .autoBindLifecycle(this)
                .subscribe(HttpSubscriber.create(object : RingNetCallback<SpeedMatchUpdateResult>() {
                    // On failure the operation view is left unchanged.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)

                    }

                    // Only an explicit false result shows the server message. A null bean or a
                    // null result counts as success and restyles the view.
                    override fun onNext(resultBean: SpeedMatchUpdateResult?) {
                        // 邀请到麦上

                        if (resultBean?.result == false) {
                            toast(resultBean?.resMsg ?: "")
                        } else {
                            updateOperation(view, roomUser)
                        }
                    }
                }))
    }

    // The view is cast to TextView. Its label becomes "participated" if the user is on a seat or
    // is the owner, and "invited" otherwise.
    private fun updateOperation(view: View , roomUser: RoomUser?) {
        (view as TextView).run {
            text = getString(if (roomUser?.userIsOnSeat() == true || roomUser?.isOwner == true) R.string.c_vp_participated else R.string.c_vp_invited)
            setTextColor(resources.getColor(R.color.color_s06))
            setBackgroundResource(R.drawable.c_vp_bg_color_ed_corner_14)
        }
    }

    // Returns false when no activity is attached, or when the activity is destroyed or finishing.
    fun canShowDialog(): Boolean {
        activity?.run {
            return !isDestroyed && !isFinishing
        }
        return false
    }

    fun cannotShowDialog() = !canShowDialog()

    override fun initView() {
    }


    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_online_users

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty room id when there is no driver or it has no room id.
        mRoomId = getRingHouseDriver(dataBus)?.getRoomId() ?: ""
        selectSeatType = arguments?.getInt("selectSeatType")?: 0
        seatTag = arguments?.getString("seatTag")
        pageType = arguments?.getInt(PARAMS_PAGE_TYPE) ?: PAGE_TYPE_ONLINE_DEFAULT
        // This value is read only here and passed to the adapter below.
        heartBeatModel = getRingHouseDriver(dataBus)?.getX(ProviderKey.HEART_BEAT_MODE_BEAN)
        rvBannedUsers?.layoutManager = LinearLayoutManager(context)
        rvBannedUsers?.adapter = mAdapter

        context?.let {
            mAdapter.setEmptyView(CommonEmptyView(it))
        }
        mAdapter.run {
            loadMoreModule.run {
                loadMoreView = CustomLoadMoreView()
                setOnLoadMoreListener {
                    loadData(mRoomId, mOffset,mSortOffset,mIndex)
                }
            }
            selectSeatId = selectSeatType
            pageType = this@SpeedMatchUserListFragment.pageType
            heartBeatModel = this@SpeedMatchUserListFragment.heartBeatModel
            // The adapter's own empty view is turned off, so bindEmpty alone controls what shows
            // when the list is empty.
            isUseEmpty = false
        }
        bindListener()
        loadData(mRoomId)
        // Runs right after the request is sent, so the list is shown while loading until onNext
        // or onError decides the empty state.
        bindEmpty(false)
    }

}
