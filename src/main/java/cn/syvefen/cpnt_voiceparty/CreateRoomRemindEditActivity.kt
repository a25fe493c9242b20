/*
 * Shows the rooms the user has created as a paged list, with pull-to-refresh, retry, loading ahead
 * while scrolling and a footer that shows load, error and no-more states. init sets up the views
 * and listeners and asks for the first page. getRoomList sends each request through safeListRoom,
 * using lastId as the cursor. Its callbacks update the shared state (onLoading, noMore,
 * mPageIndex, lastId) and ignore any response that is not from the newest request.
 * handleRefreshEvent removes rows whose userIdEcpt matches the id carried by an incoming
 * RemindEditRefreshBean.
 */
package cn.syvefen.cpnt_voiceparty

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.adapter.NewLoadMoreFooterModel
import cn.syvefen.android.chatroom.adapter.NewLoadMoreFooterViewHolderProvider
import cn.syvefen.android.chatroom.api.RoomApiService
import cn.syvefen.android.chatroom.bean.SimpleRoomModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.cpnt_voiceparty.adapter.CreateRoomRemindEditItemProvider
import cn.syvefen.cpnt_voiceparty.bean.RemindEditRefreshBean
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.utils.ListUtils
import com.belnonor.lightadapter.LightAdapter
import com.belnonor.lightadapter.view.SuperRecyclerView
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.Subscribe

class CreateRoomRemindEditActivity : BaseActivity<IPresenter>() {

    private lateinit var rvRoomList: SuperRecyclerView
    private lateinit var adapter: LightAdapter<SimpleRoomModel>
    private lateinit var footerModel: NewLoadMoreFooterModel
    /**
     * True from the start of a request until either callback runs; only the scroll listener checks
     * it before loading more.
     */
    private var onLoading = false
    private var noMore = false
    // 分页游标：上一页最后一个房间的 id
    private var lastId: String? = null
    // 当前页码，从 1 开始
    private var mPageIndex = 1
    // 请求序号，只处理最近一次请求的结果
    private var requestSeq = 0

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var createRoomRemindEditItemProvider: CreateRoomRemindEditItemProvider

    companion object {
        /**
         * Number of rooms asked for in each request.
         */
        private const val mSize = 30
    }

    /**
     * A first-page load, from the first call or a refresh, clears the cursor. Later pages send the
     * id of the last room already loaded.
     */
    private fun getRoomList() {
        onLoading = true
        // Each call takes a new number. A slow answer to an earlier refresh or retry then fails
        // the seq check and cannot overwrite newer data.
        val seq = ++requestSeq
        if (mPageIndex == 1) {
            lastId = null
        }
        safeListRoom(mSize, object : SimpleHttpCallback<List<SimpleRoomModel>>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                if (seq != requestSeq) return
                super.onError(errorCode, errorMsg)
                footerModel.errorOccur()
                rvRoomList.setRefreshing(false)
                onLoading = false
                // An error leaves mPageIndex and lastId as they were, so retrying asks for the
                // same page again.
                if (mPageIndex == 1) {
                    showEmptyView()
                }
            }

            override fun onNext(chatRooms: List<SimpleRoomModel>) {
                if (seq != requestSeq) return
                onLoading = false
                rvRoomList.setRefreshing(false)
                // An empty page after the first falls through. addData gets nothing and the footer
                // switches to no more data.
                if (ListUtils.isEmpty(chatRooms) && mPageIndex == 1) {
                    showEmptyView()
                    return
                }
                if (mPageIndex == 1) {
                    adapter.setDatas(chatRooms)
                } else {
                    adapter.addData(chatRooms)
                }
                mPageIndex++
                if (!ListUtils.isEmpty(chatRooms) && chatRooms.size >= 20) {
                    lastId = chatRooms[chatRooms.size - 1].id
                } else {
                    noMore = true
                    footerModel.noMoreData()
                }
            }
        })
    }

    /**
     * The cursor is read when the request is sent, and both results are passed straight to the
     * caller's callback.
     */
    private fun safeListRoom(pageSize: Int, callback: SimpleHttpCallback<List<SimpleRoomModel>>) {
        RoomApiService.getCreateRoomSimpleListNew(
            lastId,
            pageSize,
            object : SimpleHttpCallback<List<SimpleRoomModel>>() {
                override fun onError(code: Int, errorMessage: String?) {
                    callback.onError(code, errorMessage);
                }

                override fun onNext(routModel: List<SimpleRoomModel>?) {
                    callback.onNext(routModel)
                }
            });
    }

    @Subscribe
    fun handleRefreshEvent(bean: RemindEditRefreshBean?) {
        if (bean == null || (TextUtils.isEmpty(bean.id))) return
        // i tracks the adapter position of the current row and only advances when a row is kept.
        // For rows A, B, C where B matches, B is removed at position 1 and C then takes position
        // 1.
        if (adapter.getDatas().size > 0) {
            var i = 0
            val iterator = adapter.getDatas().iterator()
            while (iterator.hasNext()) {
                if (iterator.next().userIdEcpt == bean.id) {
                    iterator.remove()
                    adapter.notifyItemRemoved(i)
                } else {
                    i++
                }
            }
        }
    }


    override fun init(bundle: Bundle?) {
        setContentView(R.layout.c_vp_act_create_room_remind_edit)

        `$clicks`(R.id.img_back) {
            finish()
        }
        createRoomRemindEditItemProvider = CreateRoomRemindEditItemProvider(this)

        rvRoomList = findViewById(R.id.rvRoomList)
        rvRoomList.getRecyclerView().isVerticalScrollBarEnabled = false
        layoutManager = LinearLayoutManager(this)
        rvRoomList.setLayoutManager(layoutManager)
        // A refresh clears noMore and restarts at page 1, which also resets lastId in getRoomList.
        rvRoomList.setRefreshListener {
            noMore = false
            mPageIndex = 1
            getRoomList()
        }
        rvRoomList.setOnRetryClickListener {
            getRoomList()
        }
        footerModel = NewLoadMoreFooterModel()
        adapter = LightAdapter(this, false)
        adapter.register(SimpleRoomModel::class.java, createRoomRemindEditItemProvider)
        adapter.register(NewLoadMoreFooterModel::class.java, NewLoadMoreFooterViewHolderProvider())
        adapter.addFooter(footerModel)
        footerModel.setOnFooterClickListener { footerState ->
            when (footerState) {
                // State 2 resets the footer and asks for the same page again.
                2 -> {
                    footerModel.canLoadMore()
                    getRoomList()
                }
                // State 1 stops any further loading and shows the no-more footer.
                1 -> {
                    noMore = true
                    footerModel.canLoadMore()
                    footerModel.noMoreData()
                }
                else -> {
                }
            }
        }
        rvRoomList.d(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                // With 31 adapter items this gives 30. If the last visible position is 24, then 30
                // − 24 = 6, which meets the threshold of 6 and starts a load.
                val totalItemCount = adapter.itemCount - 1
                // Scroll callbacks with no movement are ignored, so only a real scroll can start a
                // load.
                if (dx == 0 && dy == 0) {
                    return
                }
                // 距离底部不超过 6 项时预加载下一页
                if (totalItemCount - lastVisibleItemPosition <= 6) {
                    if (!onLoading && !noMore) {
                        footerModel.canLoadMore()
                        getRoomList()
                    }
                }
            }
        })
        rvRoomList.setAdapter(adapter)
        getRoomList()
    }

    fun showEmptyView() {
        // Only the first page replaces the list with the empty message. A failed or empty later
        // page keeps the rows already shown.
        if (mPageIndex == 1) {
            rvRoomList.n(
                CornerStone.getContext().getString(R.string.have_no_focus_create_room),
                R.drawable.img_empty_chat
            )
        }
    }


    override fun bindEvent() {
    }

    /**
     * No presenter is used; all loading runs in this activity.
     */
    override fun createPresenter(): IPresenter? {
        return null;
    }
}
