/*
 * Shows a paged list of the users in a voice room, each row with a send button for giving a medal,
 * and sends that medal through one of two request paths chosen by the level-ladder flag.
 * newInstance packs the room id, an optional record of users who already received a medal, and the
 * flag into the arguments, and initView reads them back before wiring the adapter and list.
 * loadData stores the cursor (offset, sortOffset, index) returned by each page so the load-more
 * listener can ask for the next page. Each page is mapped to SendPetMedalUserBean rows whose
 * hasSend comes from the received record or, without one, from the server. A successful send
 * updates the matching row and then calls the optional MedalActionListener.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.chatroom.bean.ReceiveMedalUserBean
import cn.syvefen.android.chatroom.bean.SendPetMedalUserBean
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.MedalActionListener
import cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog.MedalCurrentAdapter
import cn.syvefen.lib.basic.utils.ToastUtils
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 *@desc：当前语音房聊天用户列表
 */
class MedalCurrentFragment : BaseKotlinFragment() {

    companion object {
        private const val PARAM_RECEIVE_MEDAL_USER_BEAN = "receive_medal_user_bean"

        //是否是挂件等级勋章
        private const val PARAM_IS_LEVEL_LADDER = "isLevelLadderMedal"

        //房间id
        private const val PARAM_ROOM_ID = "room_id"

        /**
         * All three values travel in the argument bundle, and nothing is read from it until
         * initView runs; a null bean is stored as a null parcelable and read back as null.
         */
        @JvmStatic
        fun newInstance(
            roomId: String?,
            petMedalUserIdBean: ReceiveMedalUserBean? = null,
            isLevelLadderMedal: Boolean = false
        ): MedalCurrentFragment {
            val fragment = MedalCurrentFragment()
            val bundle = Bundle()
            bundle.putParcelable(PARAM_RECEIVE_MEDAL_USER_BEAN, petMedalUserIdBean)
            bundle.putBoolean(PARAM_IS_LEVEL_LADDER, isLevelLadderMedal)
            bundle.putString(PARAM_ROOM_ID, roomId)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * List of users who already received a medal; while null, hasSend falls back to each user's
     * own send flag from the server.
     */
    private var petMedalUserIdBean: ReceiveMedalUserBean? = null

    private val mAdapter by lazy {
        MedalCurrentAdapter(mutableListOf())
    }

    /**
     * Paging cursor for load more, overwritten only by a successful page whose roomerModelList is
     * present.
     */
    private var mOffset: Long = 0
    private var mSortOffset: String? = ""
    private var mIndex: Int? = 0
    private var mRoomId = ""
    private var isLevelLadderMedal: Boolean = false
    private var actionListener: MedalActionListener? = null


    fun getActionListener(): MedalActionListener? {
        return actionListener
    }

    fun setActionListener(actionListener: MedalActionListener?) {
        this.actionListener = actionListener
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_medal_current
    }

    override fun initView() {
        // Missing arguments fall back to an empty room id, a null record and the flag off.
        petMedalUserIdBean = arguments?.getParcelable(PARAM_RECEIVE_MEDAL_USER_BEAN)
        mRoomId = arguments?.getString(PARAM_ROOM_ID) ?: ""
        isLevelLadderMedal = arguments?.getBoolean(PARAM_IS_LEVEL_LADDER, false) ?: false
        mAdapter.isLevelLadderMedal = isLevelLadderMedal
        bindAdapter()
        bindRecyclerView()
        // In ladder mode nothing is requested here, so the list stays empty until reloadData is
        // called.
        if (!isLevelLadderMedal) {
            loadData(mRoomId)
        }
    }


    @SuppressLint("CheckResult")
    fun reloadData() {
        // loadData below is called with its default cursor values, so a reload always asks for the
        // first page whatever mOffset and mSortOffset hold.
        this.mIndex = 0
        if (isLevelLadderMedal) {
            loadData(mRoomId)
        } else {
            // Outside ladder mode the received record is fetched first and the list is loaded only
            // after it arrives; a null response leaves the list as it was.
            RingHouseApi.getMedalReceivedList().autoBindLifecycle(this@MedalCurrentFragment)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<ReceiveMedalUserBean>() {
                    override fun onError(errCode: Int, errMsg: String?) {
                        super.onError(errCode, errMsg)
                        (errMsg ?: "").toast()
                    }

                    override fun onNext(t: ReceiveMedalUserBean?) {
                        t?.let {
                            petMedalUserIdBean = it
                            loadData(mRoomId)
                        }
                    }
                }))
        }
    }

    /*
    * 初始化adapter
    * */
    private fun bindAdapter() {
        // Only taps on btnSend are routed here, and the tapped row's bean and position are passed
        // on to the send request.
        mAdapter.addChildClickViewIds(R.id.btnSend)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            onSendGroupUserMedal(position, item)
        }
        // Load more reuses the cursor saved from the last page, and isLoadMore true makes the
        // result append instead of replace.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(mRoomId, mOffset, mSortOffset, mIndex, true)
        }
    }


    /*
  * 绑定列表
  * */
    private fun bindRecyclerView() {
        // If the layout has no such RecyclerView the list is never attached and nothing is shown.
        rootView.findViewById<RecyclerView>(R.id.rvCurrentRoomUser)?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = mAdapter
        }
    }

    /**
     * 加载数据
     */
    @SuppressLint("AutoDispose")
    private fun loadData(
        roomId: String?,
        offset: Long? = 0,
        sortOffset: String? = "",
        index: Int? = 0,
        isLoadMore: Boolean = false
    ) {
        // pageType is fixed at 2; ladder mode adds type 1 and sends the same map to getRoomerList
        // instead of getUserList.
        val params = mutableMapOf(
            "roomId" to roomId,
            "pageType" to 2,
            "offset" to offset,
            "sortOffset" to sortOffset,
            "index" to index,
        )
        if (isLevelLadderMedal) {
            params["type"] = 1
        }
        val service = if (isLevelLadderMedal) RingHouseApi.getRoomerList(params) else RingHouseApi.getUserList(params)
        // Like the other requests this one is bound to the fragment lifecycle, so its
        // callback does not run after the fragment is gone.
        service.autoBindLifecycle(this@MedalCurrentFragment).subscribe(
            HttpSubscriber.create(object :
                RingNetCallback<RequestResult<OnlineUserModel>>() {
                override fun onError(errorCode: Int, msg: String?) {
                    super.onError(errorCode, msg)
                    (msg ?: "").toast()
                    // A failed first page only shows a toast; the load-more footer is told of a
                    // failure only on the append path.
                    if (isLoadMore) {
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                }

                override fun onNext(result: RequestResult<OnlineUserModel>?) {
                    // The footer is reset on every response, before the result flag is checked, so
                    // a refused request also stops the loading state.
                    mAdapter.loadMoreModule.loadMoreComplete()
                    result?.let {
                        if (it.result) {
                            // When roomerModelList is null no rows change and the cursor keeps its
                            // old values, but hasNext below is still checked.
                            result.data?.let { dt ->
                                dt.roomerModelList?.let { users ->
                                    if (isLoadMore) {
                                        mAdapter.addData(bindSendPetMedalUserList(petMedalUserIdBean, users))
                                    } else {
                                        // A first page or reload replaces every row, discarding
                                        // rows appended earlier.
                                        mAdapter.setNewInstance(bindSendPetMedalUserList(petMedalUserIdBean, users))
                                    }
                                    mOffset = dt.offset
                                    mSortOffset = dt.sortOffset
                                    mIndex = dt.index
                                }
                                // Once the server reports no further pages, the load-more listener
                                // stops firing until the data is replaced.
                                if (!dt.hasNext) {
                                    mAdapter.loadMoreModule.loadMoreEnd()
                                }
                            }
                        } else {
                            ToastUtils.show(it.failedMsg)
                        }
                    }
                }
            })
        )
    }

    private fun bindSendPetMedalUserList(
        petMedalUserIdBean: ReceiveMedalUserBean? = null,
        users: List<RoomUser>
    ): ArrayList<SendPetMedalUserBean> {
        val sendList = arrayListOf<SendPetMedalUserBean>()
        // One bean per user in server order; the same received record is applied to every page,
        // including appended ones.
        val medalUserIdList = petMedalUserIdBean?.medalReceivedList
        sendList.addAll(users.map { bindSendPetMedalUserBean(it, medalUserIdList) })
        return sendList
    }

    /*
   * 绑定SendPetMedalUserBean
   * */
    private fun bindSendPetMedalUserBean(
        roomUser: RoomUser,
        medalReceivedList: ArrayList<Long>? = null
    ): SendPetMedalUserBean {
        // roomId on every row is this fragment's mRoomId, not a value from the server.
        return SendPetMedalUserBean(
            userId = roomUser.userId,
            nickName = roomUser.nickName,
            avatarName = roomUser.avatarName,
            avatarColor = roomUser.avatarColor,
            roomId = mRoomId,
            isManager = roomUser.isManager,
            isOwner = roomUser.isOwner,
            hasSend = if (medalReceivedList == null) {
                // With no record at all, the server's send flag decides.
                roomUser.send
            } else if (medalReceivedList.isEmpty()) {
                // An empty record marks every user as not yet sent.
                false
            } else {
                // Otherwise membership decides: with a record of 1001 and 1002, a user whose
                // userId converts via toLong to 1002 shows as sent, and 1003 does not.
                medalReceivedList.contains(roomUser.userId.toLong())
            })
    }


    /**
     * 送勋章
     */
    private fun onSendGroupUserMedal(position: Int, userBean: SendPetMedalUserBean) {
        // Ladder mode sends with the plain userId and takes no room id; the other path sends the
        // row's roomId together with DataCenter.genUserIdEcpt of the userId.
        if (isLevelLadderMedal) {
            //挂件/等级勋章
            RingHouseApi.sendLevelMedal(userBean.userId).autoBindLifecycle(this)
                .subscribe(
                    HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>>() {
                        override fun onError(errorCode: Int, msg: String?) {
                            super.onError(errorCode, msg)
                            (msg ?: "").toast()
                        }

                        override fun onNext(result: RequestResult<Any?>?) {
                            result?.let {
                                // The row to flag is found by userId, so the flag reaches the
                                // right bean even if the list changed while the request was
                                // pending; the redraw still uses the tapped position and is
                                // skipped only when that position is out of range.
                                if (it.result) {
                                    "赠送成功".toast()
                                    //更新数据
                                    mAdapter.data.find { dt -> dt.userId == userBean.userId }
                                        ?.hasSend = true
                                    if (position in 0 until mAdapter.data.size) {
                                        mAdapter.notifyItemChanged(position)
                                    }
                                    // The listener hears of the send only after the local row is
                                    // updated, and not at all when the server refuses.
                                    actionListener?.onActionSend()
                                } else {
                                    it.failedDesc.toast()
                                }
                            }
                        }
                    })
                )
        } else {
            // Same success handling as the ladder path, but the response is a SetCommonResult, and
            // a null failedDesc is shown as an empty toast.
            RingHouseApi.onSendGroupUserMedal(
                userBean.roomId,
                DataCenter.genUserIdEcpt(userBean.userId)
            )
                .autoBindLifecycle(this@MedalCurrentFragment)
                .subscribe(HttpSubscriber.create(object : RingNetCallback<SetCommonResult?>() {
                    override fun onError(errCode: Int, msg: String?) {
                        super.onError(errCode, msg)
                        (msg ?: "").toast()
                    }

                    override fun onNext(result: SetCommonResult?) {
                        result?.let {
                            if (it.result) {
                                "赠送成功".toast()
                                //更新数据
                                mAdapter.data.find { dt -> dt.userId == userBean.userId }
                                    ?.hasSend = true
                                if (position in 0 until mAdapter.data.size) {
                                    mAdapter.notifyItemChanged(position)
                                }
                                actionListener?.onActionSend()
                            } else {
                                (it.failedDesc ?: "").toast()
                            }
                        }
                    }
                }))
        }
    }
}
