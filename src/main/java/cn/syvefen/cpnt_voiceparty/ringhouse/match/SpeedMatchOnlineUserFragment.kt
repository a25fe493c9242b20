/*
 * Shows a paged list of a room's online users and lets the viewer hand a permission over to one of
 * them. The list and the permission action both go through a BoardPermissionViewModel owned by the
 * parent fragment. Scrolling to the end asks that view model for the next page, sending the cursor
 * (index and sortOffset) kept from the previous response. Each response updates that cursor, so
 * pages are requested in order. Tapping an item's turn-over button opens a confirmation dialog,
 * and confirming sends the turn-over request for that user.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpSpeedMatchFragmentOnlineUserBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI

class SpeedMatchOnlineUserFragment : BaseBindingFragment<CVpSpeedMatchFragmentOnlineUserBinding>() {


    /**
     * Page index from the most recent response, sent back with the next load-more request; stays 0
     * until a response arrives.
     */
    private var index: Int = 0
    /**
     * Scoped to the parent fragment so that sibling fragments share this instance; it is null when
     * there is no parent, and then every load and turn-over call below does nothing.
     */
    internal val mViewModel by lazy {
        parentFragment?.run {
            ViewModelProvider(this).run { get(BoardPermissionViewModel::class.java) }
        }
    }

    /**
     * Created lazily, so it captures whatever dataBus holds on first use; newInstance sets dataBus
     * before that happens.
     */
    private val mAdapter: SpeedMatchOnlineUserAdapter by lazy {
        SpeedMatchOnlineUserAdapter(dataBus)
    }

    var dataBus: DataBus? = null

    companion object {

        fun newInstance(dataBus: DataBus?): SpeedMatchOnlineUserFragment {
            val fragment = SpeedMatchOnlineUserFragment()
            fragment.dataBus = dataBus
            return fragment
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)
        binding.rvOnlineUser.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        context?.let {
            mAdapter.setEmptyView(CommonEmptyView(it).apply {
                emptyCenter = true
            })
        }
        // Enabling load-more on a page that is not full lets a request fire even when the list is
        // short or empty.
        mAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            setOnLoadMoreListener {
                mViewModel?.loadUserList(mapOf(
                    "outerRoomId" to getRingHouseDriver(dataBus)?.getRoomId(), "outerRoomType" to "chat_live",
                    "pageType" to 2, "sortOffset" to sortOffset, "index" to index
                ))
            }
        }

        mAdapter.addChildClickViewIds(R.id.tvTurnOver)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            val user = item as? RoomUser
            if(view.id == R.id.tvTurnOver) {
                // The dialog hands the user back to onClickConfirm, and that parameter supplies
                // targetUserId.
                PermissionConfirmDialog.newInstance(user).apply {
                    actionListener = (object : PermissionConfirmDialog.ActionListener {
                        override fun onClickConfirm(user: RoomUser?) {
                            mViewModel?.turnOverPermission(mapOf(
                                "outerRoomId" to getRingHouseDriver(dataBus)?.getRoomId(),
                                "outerRoomType" to "chat_live",
                                "targetUserId" to user?.userId,
                            ))
                        }
                    })
                }.show(childFragmentManager)
            }
        }
        observerViewModels()
    }



    private fun observerViewModels() {
        mViewModel?.onlineUsers?.observe(viewLifecycleOwner) {
            vpLogI("SpeedMatchOnlineUserFragment", "收到消息 $it")
            // Ending the loading state here lets a later scroll request another page.
            mAdapter.loadMoreModule.loadMoreComplete()
            // A response with index 1 replaces the whole list; any other index is appended, so
            // index 2 adds its rows after those of page 1.
            if(it != null && it.index == 1){
                mAdapter.setNewInstance(it.roomerModelList)
            }else{
                it?.roomerModelList?.let {list ->
                    mAdapter.addData(list)
                }
            }
            // Only an explicit false stops paging; a null hasNext leaves load-more active.
            if(it?.hasNext == false){
                mAdapter.loadMoreModule.loadMoreEnd()
            }
            // Saves the cursor for the next request; a null response resets index to 0 and
            // sortOffset to empty.
            index = it?.index ?: 0
            sortOffset = it?.sortOffset ?: ""
        }
    }

    private var sortOffset = ""
}
