/*
 * Shows a room's paged match history in a pull-to-refresh list, fetching pages from RingHouseApi
 * with the room id resolved through the bound DataBus. Refresh resets to page 1. Load-more
 * advances the page only when the last response reported a next page. loadData either replaces the
 * adapter's list (page 1) or appends to it, and an empty first page swaps the list for an empty
 * view. Tapping an item opens an H5 page for that match. bindDataBus should run before loadData so
 * the room id can be found, and requests are disposed when the view detaches.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_voiceparty.adapter.KToolMatchHistoryAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.MatchListJsonBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragmentKtvMatchToolHistoryBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.widget.KToolLoadMoreView
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.uber.autodispose.AutoDispose
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import com.uber.autodispose.android.ViewScopeProvider

class KToolMatchHistoryPlugin @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var binding: CVpFragmentKtvMatchToolHistoryBinding? = null
    private var dataBus: DataBus? = null
    /**
     * Lazy, so the adapter captures the dataBus value current at first access; since init touches
     * it first, that is the null initial value, and bindDataBus hands it the bound one later.
     */
    private val kToolMatchHistoryAdapter: KToolMatchHistoryAdapter by lazy { KToolMatchHistoryAdapter(dataBus) }
    /**
     * These are the page cursor and size sent with each request. Page 1 means the response
     * replaces the list instead of appending to it.
     */
    private var mPageNo = 1
    private var mPageSize = 20
    /**
     * This is set from the last response's hasNextPage, with a missing value read as false, and it
     * decides whether load-more advances the page.
     */
    private var mHasNextPage = false
    var callBack: ((RequestResult<HashMap<String, String>>) -> Unit)? = null

    init {
        binding = CVpFragmentKtvMatchToolHistoryBinding.inflate(LayoutInflater.from(context), this, true)
        // 8dp spacing below each item
        val mDividerDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // This converts 8dp to pixels with the system display metrics, so a density of 3.0
                // gives 24px.
                val mHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                outRect.bottom = mHeight
            }
        }
        binding?.matchListRecyclerview?.adapter = kToolMatchHistoryAdapter
        binding?.matchListRecyclerview?.layoutManager = WrapContentLinearLayoutManager(context)
        // Load-more starts enabled. Further down, loadMoreEnd marks the end once a response
        // reports no next page.
        kToolMatchHistoryAdapter.loadMoreModule.isEnableLoadMore = true
        kToolMatchHistoryAdapter.loadMoreModule.loadMoreView = KToolLoadMoreView()
        // Without a reported next page, mPageNo stays the same and that page is requested again.
        kToolMatchHistoryAdapter.loadMoreModule.setOnLoadMoreListener {
            if (mHasNextPage) {
                mPageNo++
            }
            loadData()
        }

        // The count check means the divider is added at most once, so spacing is never doubled.
        val itemCount: Int? = binding?.matchListRecyclerview?.itemDecorationCount
        if (itemCount == 0) {
            binding?.matchListRecyclerview?.addItemDecoration(mDividerDecoration)
        }
        // Refresh resets to page 1 with size 20, so the next onNext replaces the list instead of
        // appending.
        binding?.pullToRefresh?.setOnRefreshListener {
            binding?.pullToRefresh?.isRefreshing = true
            mPageNo = 1
            mPageSize = 20
            loadData()
        }
        // The tapped match is read from the adapter's current data at the clicked position.
        kToolMatchHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            val item = kToolMatchHistoryAdapter.data[position]

            // roomId is reached through safe calls and may be null. matchId is sent as a string.
            val params = mapOf(
                "roomId" to dataBus.getRingHouseDriver()?.getRoomId(),
                "matchId" to item.matchId.toString()
            )
            // The URL is the ktv-tools route under Const.BASE_H5_URL with roomId and matchId as
            // parameters, and it is then opened through the chat room router.
            val url = H5Helper.buildUrl(Const.BASE_H5_URL + "chatroom-v3/#/ktv-tools", params)
            ChatRoomRouter.openH5Router(url)
        }
    }

    /**
     * Both copies are updated: this view's copy supplies the room id, and the adapter's copy
     * replaces the value it was built with.
     */
    fun bindDataBus(dataBus: DataBus?){
        this.dataBus= dataBus
        kToolMatchHistoryAdapter.dataBus = dataBus
    }
    @SuppressLint("CheckResult")
    fun loadData() {
        // The request is tied to this view's scope, so AutoDispose drops it on detach. Only onNext
        // is handled here.
        RingHouseApi.getMatchHistoryList(mPageNo, mPageSize, dataBus.getRingHouseDriver()?.getRoomId())
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
            .subscribeWith(
                HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<MatchListJsonBean?>?>() {
                    override fun onNext(t: RequestResult<MatchListJsonBean?>?) {
                        // An empty list on page 1 shows the empty view. An empty later page goes
                        // to the else branch and appends nothing.
                        if (ListUtils.isEmpty(t?.data?.historyMatchList) && mPageNo == 1) {
                            binding?.emptyView?.letVisible()
                            binding?.matchListRecyclerview?.letGone()
                            binding?.pullToRefresh?.isRefreshing = false
                        } else {
                            binding?.emptyView?.letGone()
                            binding?.matchListRecyclerview?.letVisible()
                            // Page 1 replaces the adapter's list, for example after a refresh.
                            // Later pages append, and a null list appends an empty one.
                            if (mPageNo == 1) {
                                kToolMatchHistoryAdapter.setNewInstance(t?.data?.historyMatchList?.toMutableList())
                            } else {
                                kToolMatchHistoryAdapter.addData(t?.data?.historyMatchList ?: arrayListOf())
                            }
                            // The refresh spinner is stopped on both branches.
                            binding?.pullToRefresh?.isRefreshing = false
                            // If hasNextPage is false or missing, for example after page 3,
                            // loadMoreComplete is followed by loadMoreEnd, and mPageNo no longer
                            // advances.
                            mHasNextPage = t?.data?.hasNextPage ?: false
                            kToolMatchHistoryAdapter.loadMoreModule.loadMoreComplete()
                            if (!mHasNextPage) {
                                kToolMatchHistoryAdapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                })
            )
    }
}
