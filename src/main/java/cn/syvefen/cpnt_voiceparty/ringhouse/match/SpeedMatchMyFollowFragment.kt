/*
 * Shows a paged list of the room users the current user follows, and lets the user pass a
 * permission to one of them. The list is loaded and paged through a view model shared with the
 * parent fragment. The first request is sent when the views are set up. Each page that comes back
 * replaces or extends the adapter's data and updates the `index` and `sortOffset` cursor, which
 * the next load-more request sends back. Confirming in the dialog for a row asks the same view
 * model to turn the permission over to that row's user.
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
import cn.syvefen.cpnt_voiceparty.databinding.CVpSpeedMatchFragmentMyFollowBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI

class SpeedMatchMyFollowFragment : BaseBindingFragment<CVpSpeedMatchFragmentMyFollowBinding>() {

    companion object {
        /**
         * The bus is set as a field on the new instance, not passed through fragment arguments.
         */
        fun newInstance(dataBus: DataBus?): SpeedMatchMyFollowFragment {
            return SpeedMatchMyFollowFragment().apply {
                this.dataBus = dataBus
            }
        }
    }

    internal var dataBus: DataBus? = null
    /**
     * Built lazily so that it picks up the `dataBus` set by `newInstance`.
     */
    private val mAdapter by lazy {
        SpeedMatchOnlineUserAdapter(dataBus)
    }
    /**
     * Scoped to the parent fragment, so the parent and its other children share this view model
     * and its data. With no parent it is null, and every load and turn-over call below does
     * nothing.
     */
    internal val mViewModel by lazy {
        parentFragment?.run {
            ViewModelProvider(this).get(BoardPermissionViewModel::class.java)
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)
        // 1. 初始化RecyclerView
        binding.rvMyFollow.run {
            layoutManager = LinearLayoutManager(this@SpeedMatchMyFollowFragment.context)
            this.adapter = mAdapter
        }
        context?.let {
            mAdapter.setEmptyView(CommonEmptyView(it).apply {
                emptyCenter = true
            })
        }
        mAdapter.loadMoreModule.run {
            isEnableLoadMore = true
            // Lets paging fire even when the first page does not fill the screen.
            isEnableLoadMoreIfNotFullPage = true
            // Sends back the cursor taken from the last page received, so the server continues
            // after it.
            setOnLoadMoreListener {
                // 加载更多
                mViewModel?.loadUserList(
                    mapOf(
                        Pair("outerRoomId", getRingHouseDriver(dataBus)?.getRoomId()),
                        Pair("outerRoomType", "chat_live"),
                        Pair("pageType", 4),
                        Pair("sortOffset", sortOffset),
                        Pair("index", index),
                    )
                )
            }

        }
        mAdapter.addChildClickViewIds(R.id.tvTurnOver)
        // Only `tvTurnOver` is registered above, so that is the only view id handled here.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? RoomUser
            when (view.id) {
                // 变更权限
                R.id.tvTurnOver -> {
                    PermissionConfirmDialog.newInstance(item).apply {
                        actionListener = (object : PermissionConfirmDialog.ActionListener {
                            override fun onClickConfirm(user: RoomUser?) {
                                // Uses the user passed back by the dialog, not `item` from the
                                // click.
                                mViewModel?.turnOverPermission(
                                    mapOf(
                                        Pair("outerRoomId", getRingHouseDriver(dataBus)?.getRoomId()),
                                        Pair("outerRoomType", "chat_live"),
                                        Pair("targetUserId", user?.userId)
                                    )
                                )
                            }
                        })
                    }.show(childFragmentManager)
                }
            }
        }
        // Starts observing before the first request so that its result is handled by the observer.
        observerViewModels()
        // The first page is requested without `sortOffset` or `index`.
        mViewModel?.loadUserList(
            mapOf(
                Pair("outerRoomId", getRingHouseDriver(dataBus)?.getRoomId()),
                Pair("outerRoomType", "chat_live"),
                Pair("pageType", 4),
            )
        )
    }

    /**
     * Paging cursor, overwritten by every page received and read only by the load-more request.
     */
    private var index = 0
    private var sortOffset = ""

    private fun observerViewModels() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        mViewModel?.myFollowUsers?.observe(viewLifecycleOwner) { pageBean ->
            vpLogI(
                this@SpeedMatchMyFollowFragment,
                "SpeedMatchMyFollowFragment",
                "收到消息 $pageBean"
            )
            mAdapter.loadMoreModule.loadMoreComplete()
            // Index 1 is treated as a fresh first page and replaces the list. Any other index is
            // appended, for example index 2 after index 1. A null page falls to `else` and adds
            // nothing.
            when (pageBean?.index) {
                1 -> {
                    mAdapter.setNewInstance(pageBean.roomerModelList)
                }

                else -> {
                    pageBean?.roomerModelList?.let {
                        mAdapter.addData(it)
                    }
                }
            }
            if (pageBean?.hasNext == false) {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
            // A null page resets the cursor to its defaults.
            index = pageBean?.index ?: 0
            sortOffset = pageBean?.sortOffset ?: ""
        }

    }


}
