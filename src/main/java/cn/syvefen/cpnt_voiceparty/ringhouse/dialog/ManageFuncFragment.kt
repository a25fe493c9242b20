/*
 * Builds a four-column grid of administrator actions for the current room and runs the matching
 * action when a cell is tapped. The list is built once in initView from room state read through
 * the ring-house driver that getRingHouseDriver derives from dataBus, so newInstance must set
 * dataBus before the view is created. Each item's onclick either shows another dialog on the
 * hosting activity's fragment manager or sends a BlockMessage to the driver's container. Every
 * item also dismisses the parent DialogFragment that hosts this fragment.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction
import cn.syvefen.cpnt_voiceparty.bean.RoomRedDotInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

/**
 * 管理员功能弹框
 */
class ManageFuncFragment : BaseKotlinFragment() {

    /**
     * Set only as a field and never put in the arguments Bundle, so a fragment that the system
     * recreates starts with this still null.
     */
    var dataBus: DataBus? = null
    private val bottomMoreAdapter by lazy {
        BottomMoreAdapter()
    }

    companion object {
        /**
         * 创建对象
         */
        fun newInstance(dataBus: DataBus?): ManageFuncFragment {
            val args = Bundle()
            val fragment = ManageFuncFragment()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_bottom_more
    }

    /**
     * Recomputed on each access, so it reflects the driver at click time, and falls back to an
     * empty string when the driver or its room id is missing.
     */
    private val roomId:String get() {
        val driver = getRingHouseDriver(dataBus)
        return driver?.getRoomId()?:""
    }

    override fun initView() {
        initAdapter()
    }

    private fun initAdapter() {
        // With four columns, the four fixed items fill one row, and the optional auction item
        // pushes the last entry onto a second row.
        val manager = GridLayoutManager(context, 4).apply {
        }
        mRootView.findViewById<RecyclerView>(R.id.rvFunction).layoutManager = manager
        mRootView.findViewById<RecyclerView>(R.id.rvFunction).adapter = bottomMoreAdapter

        val list = ArrayList<BottomMoreFunction>()
        val seatApply = BottomMoreFunction()
        seatApply.icon = R.drawable.c_vp_icon_more_seat_manage
        seatApply.name = "连麦管理"
        // Absent red-dot info counts as false, so the dot shows only when showSeatApply is
        // explicitly true.
        seatApply.showRedDot = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ROOM_RED_DOT_INFO)?.showSeatApply == true
        seatApply.onclick = {
            (context as? FragmentActivity)?.apply {
                SeatApplyFragment.newInstance(dataBus, roomId).show(this.supportFragmentManager, "SeatApplyFragment")
                // Opening seat applications clears showSeatApply through the observable's update
                // so that observers see the dot as read. A null value is passed back unchanged.
                getRingHouseDriver(dataBus)?.observeX(ProviderKey.KEY_ROOM_RED_DOT_INFO)?.update(object : IUpdate<RoomRedDotInfo> {
                    override fun update(data: RoomRedDotInfo?): RoomRedDotInfo? {
                        data?.apply {
                            showSeatApply = false
                        }
                        return data
                    }
                })
                (parentFragment as DialogFragment?)?.dismiss()
            }
        }
        list.add(seatApply)
        // The auction entry is added only when auction info exists and auctionStatus is nonzero.
        // For example, status 0 or no info leaves four items.
        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_ROOM_AUCTION_INFO)?.apply {
            if (this.auctionStatus != 0) {
                val auction = BottomMoreFunction()
                auction.icon = R.drawable.c_vp_icon_more_auction
                auction.name = "拍拍设置"
                auction.onclick = {
                    getRingHouseDriver(dataBus)?.apply {
                        (parentFragment as DialogFragment?)?.dismiss()
                        // The auctioneer dialog is not shown from here. Instead, the container is
                        // asked to show it through a message after the host is dismissed.
                        this.container?.sendMessage(BlockMessage.MSG_SHOW_AUCTIONEER_DIALOG)
                    }
                }
                list.add(auction)
            }
        }

        val entryAnim = BottomMoreFunction()
        entryAnim.icon = R.drawable.c_vp_icon_gift_anim_open
        entryAnim.name = "进场动画管理"
        entryAnim.onclick = {
            (context as? FragmentActivity)?.apply {
                EnterAnimManageDialog.newInstance(dataBus).show(this.supportFragmentManager, "进场动画管理")
                (parentFragment as DialogFragment?)?.dismiss()
            }
        }
        list.add(entryAnim)

        val serial = BottomMoreFunction()
        serial.icon = R.drawable.c_vp_icon_more_mute
        serial.name = "禁言管理"
        // Unlike the other items, this one dismisses the host before showing BannedDialog.
        serial.onclick = {
            (context as? FragmentActivity)?.apply {
                (parentFragment as DialogFragment?)?.dismiss()
                BannedDialog.newInstance(dataBus, roomId)
                    .show(this.supportFragmentManager, "BannedDialog")
            }
        }
        list.add(serial)

        val enterMerge = BottomMoreFunction()
        enterMerge.icon = R.drawable.c_vp_icon_more_merge_message
        enterMerge.name = "进场消息合并"
        enterMerge.onclick = {
            (context as? FragmentActivity)?.apply {
                EnterMessageMergeDialog.newInstance(dataBus)
                    .apply {
                        switchListener = object : EnterMessageMergeDialog.SwitchListener {
                            override fun onSwitchChanged(isOpen: Boolean) {
                                // Only switching merging off notifies the container, and switching
                                // it on sends nothing from here.
                                if (!isOpen) {
                                    getRingHouseDriver(dataBus)?.container
                                        ?.sendMessage(BlockMessage.MSG_CLOSE_ENTER_MERGE)
                                }
                            }
                        }
                    }
                    .show(this.supportFragmentManager)
                (parentFragment as? DialogFragment)?.dismiss()
            }
        }
        list.add(enterMerge)

        // The click listener looks up the item at the tapped position and runs that item's own
        // onclick, so list order decides which action each cell triggers.
        bottomMoreAdapter.setNewInstance(list)
        bottomMoreAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.data[position] as BottomMoreFunction?)?.apply {
                onclick()
            }
        }
    }
}
