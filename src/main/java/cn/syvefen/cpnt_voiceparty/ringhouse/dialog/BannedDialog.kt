/*
 * Lists the users returned by getSilentList in a paged bottom sheet, and a row's button sends a
 * silentByMaster request that removes that row on success. onViewCreated reads the room id, wires
 * the adapter and list, then requests the first page. Later pages come through the adapter's
 * load-more callback, and each response's offset is carried to the next request.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.BannedListAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.talnodor.rxretrofit.HttpSubscriber

class BannedDialog : BaseBottomDialogFragment() {

    private val mAdapter by lazy {
        BannedListAdapter()
    }

    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext())
    }
    /**
     * Read from the arguments in onViewCreated, and empty when no id was passed.
     */
    private var roomId = ""

    /**
     * Paging cursor from the last response. It stays null until a page with a non-null list
     * arrives, and the request leaves the key out while it is null.
     */
    private var offset: Long? = null

    private var dataBus: DataBus? = null

    private fun initAdapter() {
        mAdapter.addChildClickViewIds(R.id.btnCancelBanned)
        mAdapter.setEmptyView(commonEmptyView)
        // The clicked position is passed on so the row can be removed once the request succeeds.
        mAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            silentByMaster(item as? RoomUser, position)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadBannedUserList()
        }
    }

    override fun initViews(view: View?) {

    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvBannedUsers).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvBannedUsers).adapter = mAdapter
    }

    @SuppressLint("AutoDispose")
    private fun loadBannedUserList() {
        val map = HashMap<String, Any>()
        // Uses the driver's room id, while silentByMaster uses the roomId argument; the roomId
        // argument is sent when there is no driver.
        map["roomId"] = dataBus.getRingHouseDriver()?.getRoomId() ?: roomId
        offset?.let {
            map["offset"] = it
        }
        RingHouseApi.getSilentList(map)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<OnlineUserModel>>() {

                override fun onNext(result: RequestResult<OnlineUserModel>?) {
                    // Load more is marked complete before the result is examined, so the footer
                    // leaves its loading state even for a null or failed result.
                    mAdapter.loadMoreModule.loadMoreComplete()
                    result?.let {
                        if (it.result) {
                            it.data?.let { data ->
                                val roomerModelList = data.roomerModelList
                                if (roomerModelList != null) {
                                    // Since offset starts null, the first page is added through
                                    // addData onto the empty list, and setNewInstance replaces the
                                    // list only when the stored offset is 0. A null list leaves
                                    // offset unchanged, so the next load repeats that cursor.
                                    if (offset == 0L) {
                                        mAdapter.setNewInstance(roomerModelList)
                                    } else {
                                        mAdapter.addData(roomerModelList)
                                    }
                                    offset = data.offset
                                }
                                if (!data.hasNext) {
                                    mAdapter.loadMoreModule.loadMoreEnd()
                                }
                            }
                        } else {
                            toast(it.failedMsg)
                            commonEmptyView.emptyDesc = it.failedMsg
                        }
                        // This runs after both branches, so a failed load that leaves no rows has
                        // its failedMsg description replaced by the fixed text.
                        if (mAdapter.data.isNullOrEmpty()) {
                            commonEmptyView?.emptyDesc = "当前暂无人被禁言"
                        }
                    }
                }

                // On a network error the empty-view text changes and load more is marked failed.
                override fun onError(code: Int, msg: String?) {
                    mAdapter.loadMoreModule.loadMoreFail()
                    commonEmptyView.emptyDesc = msg
                }
            }))

    }

    @SuppressLint("AutoDispose")
    private fun silentByMaster(user: RoomUser?, position: Int) {
        // This uses the roomId argument rather than the driver's room id, and a null user passes
        // an empty string to genUserIdEcpt.
        RingHouseApi.silentByMaster(roomId, DataCenter.genUserIdEcpt(user?.userId ?: ""), "1")
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                // A null or failed result toasts failedMsg, or an empty string for a null result.
                // On success the row at the captured position is removed and the list is redrawn.
                override fun onNext(result: RequestResult<Any>?) {
                    if (result == null || !result.result) {
                        toast(result?.failedMsg ?: "")
                    }
                    else {
                        toast("取消禁言成功")
                        mAdapter.removeAt(position)
                        mAdapter.notifyDataSetChanged()
                    }

                }
            }))
    }


    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_banned
    }

    /**
     * Sizes the window once, to full width and 560 dp tall, and mAlreadySetLayout stops later
     * starts from setting it again.
     */
    override fun onDialogStart() {
        dialog?.window?.apply {
            if (!mAlreadySetLayout) {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(560f).toInt())
                mAlreadySetLayout = true
            }
        }
    }

    /**
     * roomId is read before the first load so the load can fall back to it, and the adapter and
     * list are wired before loadBannedUserList fills them.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        requireView().findViewById<TouchSlideLinearLayout>(R.id.tslLayout).setDialogFragment(this)
        roomId = arguments?.getString(KEY_ROOM_ID) ?: ""
        initAdapter()
        initRecyclerView()
        loadBannedUserList()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        private const val KEY_ROOM_ID = "roomId"
        const val TAG = "BannedDialog"
        @JvmStatic
        fun newInstance(dataBus: DataBus?, roomId: String): BannedDialog {
            val args = Bundle()
            val fragment = BannedDialog()
            args.putString(KEY_ROOM_ID, roomId)
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }
}
