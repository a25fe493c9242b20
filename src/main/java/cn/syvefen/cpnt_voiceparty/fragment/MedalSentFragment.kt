/*
 * Shows one of two lists of sent medals, picked by a flag in the fragment arguments: the
 * level-ladder list (UserSentMedalAdapter, filled from getPresentedList) or the love-pet list
 * (MedalSentAdapter, first filled from a list passed in, then from getMedalReceivedList).
 * newInstance packs the room id, list and flag into a Bundle. initView unpacks them, binds and
 * attaches the matching adapter, then calls loadData. A row button sends a recall or revoke
 * request tied to the fragment lifecycle. On success the row is removed or marked revoked, and the
 * count of unrevoked level-ladder entries is passed to a parent SendMedalDialog.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.chatroom.bean.ReceiveMedalUserBean
import cn.syvefen.android.chatroom.bean.SentMedalModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.MedalSentAdapter
import cn.syvefen.cpnt_voiceparty.adapter.UserSentMedalAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.UserSendInfo
import cn.syvefen.cpnt_voiceparty.bean.UserSendListModel
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.MedalActionListener
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.SendMedalDialog
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Each instance binds and attaches only one of the two lazy adapters, but getSendCount and
 * updateTabCount still create the level-ladder adapter if they are called.
 */
class MedalSentFragment : BaseKotlinFragment() {

    /**
     * 红心宠物相关的勋章送出的列表
     */
    private var medalModelReceivedList: MutableList<SentMedalModel>? = null

    /**
     * 懒加载
     */
    private val mAdapter by lazy { MedalSentAdapter(ArrayList()) }

    /**
     * 等级阶梯勋章适配器
     */
    private val mUserSendMedalAdapter by lazy { UserSentMedalAdapter(ArrayList()) }

    /**
     * isLevelLadderMedal 是否送出勋章的等级阶梯勋章
     */
    private var isLevelLadderMedal = false
    /**
     * Read from the arguments in initView, and kept as an empty string when the key is missing.
     */
    private var mRoomId: String = ""



    companion object {
        const val PARAMS_KEY_LIST = "sent_list"
        private const val PARAM_ROOM_ID = "room_id"
        private const val PARAM_IS_LEVEL_LADDER = "isLevelLadderMedal"

        /**
         * @param roomId                   房间id
         * @param medalModelReceivedList   红心宠物勋章列表
         * @param isLevelLadderMedal 等级阶梯勋章
         */
        @JvmStatic
        fun newInstance(
            roomId: String?,
            medalModelReceivedList: ArrayList<SentMedalModel>? = null,
            isLevelLadderMedal: Boolean = false
        ): MedalSentFragment {
            // Java callers see only the full three-parameter method, because @JvmStatic alone does
            // not expose the Kotlin default values as overloads.
            val bundle = Bundle()
            bundle.putString(PARAM_ROOM_ID, roomId)
            bundle.putParcelableArrayList(PARAMS_KEY_LIST, medalModelReceivedList)
            bundle.putBoolean(PARAM_IS_LEVEL_LADDER, isLevelLadderMedal)
            return MedalSentFragment().apply { arguments = bundle }
        }
    }

    /**
     *  绑定红心宠物送出勋章适配器
     */
    private fun bindLovePetMedalAdapter() {
        mAdapter.addChildClickViewIds(R.id.btnRecycle)
        // If the clicked item is not a SentMedalModel, the safe cast yields null, and the recall
        // request is still sent with a null user id.
        mAdapter.setOnItemChildClickListener { adapter, _, position ->
            onRecycleUserMedal(position, adapter.getItem(position) as? SentMedalModel)
        }
        // When the fragment has no context, no empty view is set and an empty list shows nothing.
        context?.let {
            val emptyView = CommonEmptyView(it).apply {
                emptyDesc = "暂时没有赠送记录"
                emptyImage = R.drawable.img_empty_chat
                emptyMarginTop = dp(55)
            }
            mAdapter.setEmptyView(emptyView)
        }
    }

    private fun bindUserSendMedalAdapter() {
        mUserSendMedalAdapter.addChildClickViewIds(R.id.btnRecycle)
        mUserSendMedalAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? UserSendInfo
            // Comparing with false skips both a null item and an entry that is already revoked, so
            // only live entries can be revoked.
            if (item?.hasRevoke == false) {
                onRevokeMedal(position, item)
            }
        }
        context?.let {
            val emptyView = CommonEmptyView(it).apply {
                emptyDesc = "暂时没有赠送记录"
                emptyImage = R.drawable.img_empty_chat
                emptyMarginTop = dp(55)
            }
            mUserSendMedalAdapter.setEmptyView(emptyView)
        }
    }

    /**
     * The value returned by subscribeWith is discarded.
     */
    @SuppressLint("CheckResult")
    private fun loadData() {
        // Each branch hits its own endpoint, and a successful response replaces the whole adapter
        // list with setNewInstance.
        if (isLevelLadderMedal) {
            RingHouseApi.getPresentedList().autoBindLifecycle(this)
                .subscribeWith(
                    HttpSubscriber.create(object : SimpleHttpCallback<UserSendListModel?>() {
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            toast(msg ?: "")
                        }

                        override fun onNext(o: UserSendListModel?) {
                            // A null body leaves the current rows and the tab count as they were.
                            // The count is computed only after the new data is set, so it reflects
                            // that data.
                            o?.let {
                                mUserSendMedalAdapter.setNewInstance(it.receivedList)
                                updateTabCount()
                            }
                        }
                    })
                )
        } else {
            RingHouseApi.getMedalReceivedList().autoBindLifecycle(this)
                .subscribeWith(
                    HttpSubscriber.create(object : SimpleHttpCallback<ReceiveMedalUserBean?>() {
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            toast(msg ?: "")
                        }

                        override fun onNext(o: ReceiveMedalUserBean?) {
                            // Unlike the level-ladder branch, this path does not update the parent
                            // tab count.
                            o?.let { mAdapter.setNewInstance(it.medalModelReceivedList) }
                        }
                    })
                )
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_medal_sent
    }

    /**
     * 回收勋章
     */
    private fun onRecycleUserMedal(position: Int, item: SentMedalModel?) {
        // The numeric user id is turned into a string and passed through DataCenter.genUserIdEcpt
        // before it is sent.
        RingHouseApi.recallUserMedal(
            DataCenter.genUserIdEcpt(item?.userId?.toString())
        ).autoBindLifecycle(this)
            .subscribe(
                object : HttpSubscriber<Any?>() {
                    override fun error(code: Int, msg: String?) {
                        toast(msg ?: "")
                    }

                    override fun success(t: Any?) {
                        // The position was captured at click time, and the list may have been
                        // replaced since then. For example, if a reload shrinks 3 rows to 1, a
                        // late reply for position 2 removes nothing.
                        if (position in 0 until mAdapter.data.size) {
                            mAdapter.removeAt(position)
                        }
                        // The listener is notified after any successful recall, even when the
                        // removal was skipped.
                        actionListener?.onActionPick()
                    }
                }
            )
    }

    private fun onRevokeMedal(position: Int, item: UserSendInfo?) {
        RingHouseApi.revokeLevelMedal(item?.userId)
            .autoBindLifecycle(this)
            .subscribe(object : HttpSubscriber<RequestResult<Any>>() {
                override fun error(code: Int, msg: String?) {
                    toast(msg ?: "")
                }

                override fun success(t: RequestResult<Any>?) {
                    // Only an explicit true result counts as success. Anything else, including a
                    // null body, shows failedDesc, or an empty toast when that is missing.
                    if (t?.result == true) {
                        toast("撤回成功")
                        // The entry is updated in place and only its row is refreshed. Then the
                        // tab count drops, for example from 3 unrevoked entries to 2.
                        item?.hasRevoke = true
                        mUserSendMedalAdapter.notifyItemChanged(position, 1)
                        updateTabCount()
                    } else {
                        toast(t?.failedDesc ?: "")
                    }
                }
            })
    }

    /**
     * Counts the same way as updateTabCount: unrevoked level-ladder entries only.
     */
    fun getSendCount(): Int {
        return mUserSendMedalAdapter.data.filter { !it.hasRevoke }.size
    }

    private fun updateTabCount() {
        val sentCount = mUserSendMedalAdapter.data.filter { !it.hasRevoke }.size
        val receivedFragment = parentFragment
        // Any other parent, or no parent at all, gets no count update.
        if (receivedFragment is SendMedalDialog) {
            receivedFragment.updateTabCount(sentCount)
        }
    }

    /**
     * Set by the owner, and called only from a successful love-pet recall.
     */
    var actionListener: MedalActionListener? = null

    override fun initView() {
        // With no arguments the defaults stay in place: the love-pet mode, a null list and an
        // empty room id.
        arguments?.let { bundle ->
            medalModelReceivedList = bundle.getParcelableArrayList<SentMedalModel>(PARAMS_KEY_LIST)
            isLevelLadderMedal = arguments?.getBoolean(PARAM_IS_LEVEL_LADDER, false) ?: false
            mRoomId = bundle.getString(PARAM_ROOM_ID) ?: ""
        }
        if (isLevelLadderMedal) {
            bindUserSendMedalAdapter()
        } else {
            bindLovePetMedalAdapter()
        }

        // Both lookups use safe calls, so if the RecyclerView is missing, no layout manager or
        // adapter is attached.
        rootView.findViewById<RecyclerView>(R.id.rvSentRoomUser)?.layoutManager =
            LinearLayoutManager(requireContext())
        rootView.findViewById<RecyclerView>(R.id.rvSentRoomUser)?.adapter = if (isLevelLadderMedal) {
            mUserSendMedalAdapter
        } else {
            mAdapter
        }

        // The passed-in list is shown right away. The loadData call below replaces it when the
        // response arrives.
        if (!isLevelLadderMedal) {
            mAdapter.setNewInstance(medalModelReceivedList)
        }
        loadData()
    }

    /**
     * Public entry point that refetches whichever list this instance shows.
     */
    fun reloadData() {
        loadData()
    }
}
