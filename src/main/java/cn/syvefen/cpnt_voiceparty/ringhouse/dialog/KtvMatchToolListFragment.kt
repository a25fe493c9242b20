/*
 * Shows a paged list of KTV matches inside a parent KtvMatchToolDialog, using a RecyclerView
 * adapter with a load-more module and a pull-to-refresh view. loadData fetches one page through
 * RingHouseApi using the shared mPageCursor. An empty cursor marks the first page, which replaces
 * the adapter contents; any other cursor appends rows. Pull-to-refresh clears the cursor before
 * loading, while load-more only fires when a cursor is present. Child clicks either call back into
 * the parent dialog, open an H5 page, or show a confirm dialog that navigates to another room.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.util.TextUtils
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.KToolMatchListAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.MatchListJsonBean
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragmentKtvMatchToolListBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.myInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.roomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.widget.KToolLoadMoreView
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.lastClickTime

import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class KtvMatchToolListFragment(var dataBus: DataBus? = null)
    : BaseBindingFragment<CVpFragmentKtvMatchToolListBinding>() {
    /**
     * Cursor for the next page request. Empty means the next response is treated as the first
     * page. It is overwritten from every response.
     */
    private var mPageCursor = ""
    companion object {
        fun newInstance(dataBus: DataBus?): KtvMatchToolListFragment {
            return KtvMatchToolListFragment(dataBus)
        }
    }

    /**
     * Single adapter instance shared by the list, the load-more listener and the click handler,
     * built with this fragment's dataBus.
     */
    private val kToolMatchListAdapter by lazy { KToolMatchListAdapter(dataBus) }

    @SuppressLint("CheckResult")
    private fun loadData() {
        // Sends the current cursor together with the room id taken from the driver on dataBus.
        RingHouseApi.getMatchList(mPageCursor, dataBus.getRingHouseDriver()?.roomId)
            .autoBindLifecycle(this)
            .subscribeWith(HttpSubscriber.create(object :
                SimpleHttpCallback<RequestResult<MatchListJsonBean?>?>() {
                override fun onNext(matchListBean: RequestResult<MatchListJsonBean?>?) {
                    val matchList = mutableListOf<MatchListJsonBean.MatchListBean>()
                    // The first page always yields a type-1 row, a type-2 row and at least one
                    // type-3 row. A null roomMatch gives a blank type-1 placeholder, and a null
                    // matchList gives a blank type-3 placeholder. An empty matchList adds no
                    // placeholder, because forEach returns Unit rather than null, so the page has
                    // just two rows.
                    if (mPageCursor.isNullOrEmpty()){
                        // first page: current room match (1), header (2), then match items (3)
                        matchListBean?.data?.roomMatch?.apply {
                            itemType = 1
                            matchList.add(this)
                        } ?: matchList.add(MatchListJsonBean.MatchListBean().apply { itemType = 1 })
                        matchList.add(MatchListJsonBean.MatchListBean().apply { itemType = 2 })
                        matchListBean?.data?.matchList?.forEach { item ->
                            item.itemType = 3
                            matchList.add(item)
                        } ?: matchList.add(MatchListJsonBean.MatchListBean().apply { itemType = 3 })
                        kToolMatchListAdapter.setNewInstance(matchList)
                    }else{
                        // Later pages append only type-3 rows, and a null list appends nothing.
                        matchListBean?.data?.matchList?.forEach { item ->
                            item.itemType = 3
                            matchList.add(item)
                        }
                        kToolMatchListAdapter.addData(matchList)
                    }
                    binding.pullToRefresh.setRefreshing(false)
                    // A null cursor becomes "", which turns the load-more listener into a no-op
                    // until the next refresh.
                    mPageCursor = matchListBean?.data?.pageCursor ?: ""
                    kToolMatchListAdapter.loadMoreModule.loadMoreComplete()
                    // Only an explicit false ends paging. A null hasNextPage leaves load-more
                    // enabled.
                    if (matchListBean?.data?.hasNextPage == false) {
                        kToolMatchListAdapter.loadMoreModule.loadMoreEnd()
                    }
                }

            }))
    }

    override fun initViewsAndEvents(rootView: View?) {
        super.initViewsAndEvents(rootView)
        binding.matchListRecyclerview.adapter = kToolMatchListAdapter
        // Guards against adding the decoration again when views are re-initialised, which would
        // add a second bottom offset to each item.
        if (binding.matchListRecyclerview.itemDecorationCount == 0) {
            binding.matchListRecyclerview.addItemDecoration(object: RecyclerView.ItemDecoration(){
                override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                ) {
                    // Converts 8dp using the system display metrics. For example, a density of 2.0
                    // gives a 16px gap below every item.
                    val space : Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            8F, Resources.getSystem().displayMetrics).toInt()
                    outRect.bottom = space
                }
            })
        }
        kToolMatchListAdapter.loadMoreModule.setOnLoadMoreListener {
            // Without a cursor there is no next page to request.
            if (TextUtils.isEmpty(mPageCursor)){
                return@setOnLoadMoreListener
            }
            loadData()
        }
        kToolMatchListAdapter.loadMoreModule.loadMoreView = KToolLoadMoreView()
        loadData()
        kToolMatchListAdapter.addChildClickViewIds(
                R.id.history_match_title,
                R.id.cur_party_create_match_container,
                R.id.match_item_view,
                R.id.cur_party_match_item_view
        )
        kToolMatchListAdapter.setOnItemChildClickListener { _, view, position ->
            val matchListBean = kToolMatchListAdapter.data[position]
            when (view.id) {
                R.id.history_match_title -> {
                    (parentFragment as? KtvMatchToolDialog)?.onHistoryBtnClick()
                }
                R.id.cur_party_create_match_container -> {
                    val ringHouseDriver = dataBus.getRingHouseDriver()
                    val myInfoInRoom = ringHouseDriver?.myInfoInRoom
                    // Only a user known to be a non-owner is blocked. If the driver or the room
                    // info is null, the create action still goes ahead.
                    if (ringHouseDriver != null && myInfoInRoom != null && !myInfoInRoom.isOwner) {
                        return@setOnItemChildClickListener
                    }
                    (parentFragment as? KtvMatchToolDialog)?.onCreateMatchBtnClick()
                }
                R.id.cur_party_match_item_view -> {
                    // The query parameters come from the tapped row, which is the type-1
                    // room-match entry.
                    val params = mapOf(
                            Pair("roomId", matchListBean.roomId.toString()),
                            Pair("matchId", matchListBean.matchId.toString()),
                    )
                    ChatRoomRouter.openH5Router(H5Helper.buildUrl("${Const.BASE_H5_URL}chatroom-v3/#/ktv-tools", params))
                }
                R.id.match_item_view -> {
                    val ringHouseDriver = dataBus.getRingHouseDriver()
                    val myInfoInRoom = ringHouseDriver?.myInfoInRoom
                    // Owners get a toast and stay put. Everyone else, including users with no
                    // known room info, sees the confirm dialog.
                    if (ringHouseDriver != null && myInfoInRoom != null) {
                        if (myInfoInRoom.isOwner) {
                            ToastUtils.show("建群中，无法跳转")
                            return@setOnItemChildClickListener
                        }
                    }
                    val dialog = RingThemeDialog.build(RingThemeDialog.AttributeConfig().apply {
                        title = "离开派对"
                        content = "即将前往\"${matchListBean.roomName}\"派对"
                        cancelText = "取消"
                        dismissWhenConfirm = true
                        dismissWhenCancel = true
                        confirmText = "确定"
                        // On confirm, opens the room detail page with the row's roomId, then
                        // closes the parent dialog.
                        confirmListener = {
                            RingRouter.instance().build("/chat/chatRoomDetail")
                                    .withString("roomId", matchListBean.roomId.toString())
                                    .navigate()
                            (parentFragment as? KtvMatchToolDialog)?.dismiss()
                        }
                    })
                    // The dialog is only shown while the fragment is attached to an activity.
                    activity?.supportFragmentManager?.let { dialog.showDialog(it) }
                }
            }
        }
        binding.pullToRefresh.setOnRefreshListener {
            binding.pullToRefresh.isRefreshing = true
            // Clearing the cursor makes the next response replace the list instead of appending to
            // it.
            mPageCursor = ""
            loadData()
        }
        val tvRules = binding.tvRules
        tvRules.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The last click time is stored on the view itself, so the throttle is per view.
            if (currentTimeMillis - tvRules.lastClickTime > 500L) {
                tvRules.lastClickTime = currentTimeMillis
                ChatRoomRouter.openH5Router(Const.BASE_H5_URL
                        + "ashe/?activityIdEcpt=VG9NRUdMNmYxUDQ9&pageIdEcpt=Mm9OY3hlVXJJL009&pageType=3&off=1")
            }
        }
    }
}
