/*
 * Shows a bottom sheet that lists the room's on-seat users, and each row's button adds that user
 * to a PVP match or removes them from it. initViews first builds wrapper rows from the driver
 * found through dataBus and marks users already in the match's seat list, then binds those rows to
 * LocalAdapter. Each button's text and style follow its row state. A click calls the seat-up or
 * seat-down API, and on a true result the state changes and the button is redrawn in place. Avatar
 * taps instead post a user-card message to the driver's container.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.PvpInfo
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogPvpOnSeatUserBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getOnSeatUsers
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpTrack
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnodor.rxretrofit.HttpSubscriber

class PvpInviteDialog : BottomTouchSlideDialogFragment() {
    /**
     * Set only by newInstance rather than through the arguments bundle; every driver, slice and
     * tracking lookup in the dialog goes through it.
     */
    private var dataBus: DataBus? = null
    /**
     * Captured once in initData, so the seat-down request sends the round id from when the dialog
     * opened.
     */
    private var pvpInfo: PvpInfo? = null
    private val onSeatUserAdapter by lazy { LocalAdapter() }
    /**
     * The same list instance is handed to the adapter by setNewInstance, so it must be filled
     * before initViews binds it.
     */
    private val onSeatUsers = mutableListOf<WrapItemData>()


    companion object {
        private const val STATE_ON_SEAT = 1
        private const val STATE_INVITED = 2
        // The arguments bundle stays empty, so all state the dialog needs comes from dataBus.
        fun newInstance(dataBus: DataBus?): PvpInviteDialog {
            val args = Bundle()
            val fragment = PvpInviteDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }


    private fun initData() {
        pvpInfo = getRingHouseDriver(dataBus)?.getSlice<PvpSlice>(SliceManager.PVP_SLICE)?.pvpInfo
        // This local shadows the field, so the field below is reached through this.onSeatUsers.
        val onSeatUsers = getRingHouseDriver(dataBus)?.getOnSeatUsers() ?: emptyList<RoomUser>()
        val list = mutableListOf<RoomUser>().apply {
            addAll(onSeatUsers)
        }
        // The rows are cleared first so a repeated call does not duplicate them.
        this.onSeatUsers.clear()
        list.forEach { user ->
            this.onSeatUsers.add(
                WrapItemData().apply {
                    roomUser = user
                    // A row becomes on-seat when its user id matches any seatUserId in the match's
                    // seat list; otherwise its state stays null, which means not yet joined.
                    pvpInfo?.seatInfoList?.forEach {
                        if (it.seatUserId == roomUser?.userId) {
                            state = STATE_ON_SEAT
                        }
                    }
                }
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_pvp_on_seat_user
    }

    override fun initViews(rootView: View) {
        // Must run before setNewInstance so the adapter receives the filled list.
        initData()
        val binding = CVpDialogPvpOnSeatUserBinding.bind(rootView)
        binding.rvUser.setHasFixedSize(true)
        binding.rvUser.adapter = onSeatUserAdapter
        onSeatUserAdapter.setNewInstance(onSeatUsers)
        onSeatUserAdapter.addChildClickViewIds(
            R.id.flAvatar,
            R.id.tvState
        )
        onSeatUserAdapter.setOnItemChildClickListener() { _, view, position ->
            if (position < 0 || position > onSeatUserAdapter.data.size - 1) {
                return@setOnItemChildClickListener
            }
            val item = onSeatUserAdapter.data[position] as? WrapItemData
            when (view.id) {
                R.id.flAvatar -> {
                    // The card message is sent only for a user that isValidUser accepts.
                    if (item?.roomUser?.isValidUser() == true) {
                        getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, item.roomUser)
                    }
                }
                R.id.tvState -> {
                    invite(item)
                }
            }
        }
        // Logs one exposure event each time the view is built.
        PvpTrack.trackExpPvp(dataBus, "bisaimaixu")
    }

    private fun invite(data: WrapItemData?) {
    }

    private fun mineIsOwnerOrManager(user: RoomUser): Boolean {
        // True only when the row's user is the current user and that row user is owner or manager.
        // For example, a manager viewing another member's row gets false, so the label on that row
        // reads as an invite.
        return DataCenter.getUserId() == user.userId && (user.isOwner || user.isManager)
    }

    inner class LocalAdapter : BaseQuickAdapter<WrapItemData, BaseViewHolder>(R.layout.c_vp_item_pvp_on_seat_user) {

        /**
         * Maps the row state to a label, colour and background, and then rebinds the click
         * handler. Because of this, it can be called again after a request to refresh the button
         * without rebinding the whole row.
         */
        fun checkState(
            view: TextView,
            data: WrapItemData,
            user: RoomUser
        ) {
            if (data.state == STATE_ON_SEAT) {
                if (mineIsOwnerOrManager(user)) {
                    view.text = "退出比赛"
                } else {
                    view.text = "抱下比赛"
                }
                view.setTextColor(resources.getColor(R.color.color_s_01))
                view.setBackgroundResource(R.drawable.c_vp_tag_bg_stoke_s01_corner_14)
            } else if (data.state == STATE_INVITED) {
                view.text = "已邀请"
                view.setTextColor(resources.getColor(R.color.color_s_19))
                view.setBackgroundResource(R.drawable.c_vp_tag_bg_s04_corner_14)
            } else {
                if (mineIsOwnerOrManager(user)) {
                    view.text = "参赛"
                } else {
                    view.text = "邀请参赛"
                }
                view.setTextColor(resources.getColor(R.color.color_s_00))
                view.setBackgroundResource(R.drawable.c_vp_tag_bg_s01_corner_14)
            }
            // Clicks within 500 ms of the last one are dropped, so a double tap does not send two
            // requests.
            view.singleClick(500L) {
                stateClick(view, data, user)
            }
        }

        @SuppressLint("CheckResult")
        private fun stateClick(
            view: TextView,
            data: WrapItemData,
            user: RoomUser
        ) {
            if (data.state == STATE_ON_SEAT) {
                // Target 2 means the current user is removing themselves from the match; target 1
                // means they are removing someone else.
                val target = if (DataCenter.getUserId() != user.userId) 1 else 2
                val targetId = DataCenter.genUserIdEcpt(user.userId)
                val roomId = getRingHouseDriver(dataBus)?.getRoomId()
                val roundId = pvpInfo?.pkRoundInfo?.roundId
                RingHouseApi.pvpSeatDown(target, targetId, roomId, roundId)
                    .subscribeWith(object : HttpSubscriber<RequestResult<Any?>?>() {
                        override fun error(errCode: Int, errorMessage: String?) {
                            toast(errorMessage ?: "")
                        }

                        override fun success(result: RequestResult<Any?>?) {
                            // The server message is shown even when result is false; the state
                            // changes only on true.
                            toast(result?.resMsg ?: "")
                            // The isAdded check stops the view being touched after the dialog has
                            // been removed.
                            if (result?.result == true && isAdded) {
                                // Null sends the row back to the join state, so the button offers
                                // joining again.
                                data.state = null
                                checkState(view, data, user)
                            }
                        }
                    })
                PvpTrack.trackClickPvp(dataBus, "bisaimaixu_baoxiabisai")
            } else if (data.state == STATE_INVITED) {
            } else {
                // Seat-up always sends target 1, whoever the row user is.
                val target = 1
                val targetId = DataCenter.genUserIdEcpt(user.userId)
                val roomId = getRingHouseDriver(dataBus)?.getRoomId()
                // Unlike seat-down, this reads the round id fresh from the slice at click time.
                val roundId = getRingHouseDriver(dataBus)?.getSlice<PvpSlice>(SliceManager.PVP_SLICE)?.roundId
                RingHouseApi.pvpSeatUp(target, targetId, roomId, roundId)
                    .subscribeWith(object : HttpSubscriber<RequestResult<Any?>?>() {
                        override fun error(errCode: Int, errorMessage: String?) {
                            toast(errorMessage ?: "")
                        }

                        override fun success(result: RequestResult<Any?>?) {
                            toast(result?.resMsg ?: "")
                            if (result?.result == true && isAdded) {
                                // When owners or managers join on their own row, state becomes
                                // on-seat, so the button switches to "leave" instead of
                                // "invited".
                                data.state = if (mineIsOwnerOrManager(user)) STATE_ON_SEAT else STATE_INVITED
                                checkState(view, data, user)
                            }
                        }
                    })
                PvpTrack.trackClickPvp(dataBus, "bisaimaixu_yaoqingbisai")
            }
        }

        override fun convert(holder: BaseViewHolder, data: WrapItemData) {
            val user = data.roomUser
            // A row without a user is hidden and returns before any view is bound.
            if (user == null) {
                holder.itemView.letGone()
                return
            } else {
                holder.itemView.letVisible()
            }
            val context = context
            val tvLabel = holder.getView<TextView>(R.id.tvLabel)
            val tvState = holder.getView<TextView>(R.id.tvState)
            val ivAvatar = holder.getView<RingAvatarView>(R.id.ivAvatar)
            // The button is redrawn on every bind, so recycled rows show their own state.
            checkState(tvState, data, user)
            if (user.isOwner) { // 群主
                tvLabel.text = "群\n主"
                tvLabel.textSize = 10f
                tvLabel.setTextColor(Color.WHITE)
                tvLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue)
            } else if (user.isManager) { // 管理员
                tvLabel.text = "管\n理"
                tvLabel.setTextColor(Color.WHITE)
                tvLabel.textSize = 10f
                tvLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
            } else {
                // Ordinary users get a plain rank number from the adapter position; the third row,
                // for example, shows 3. The background is cleared because a recycled row may still
                // hold an owner or manager badge.
                tvLabel.textSize = 15f
                tvLabel.setTextColor(context.resources.getColor(R.color.color_s_03))
                tvLabel.text = (holder.layoutPosition + 1).toString()
                tvLabel.background = null
            }
            holder.setText(R.id.tvName, user.nickName)
            HeadHelper.setNewAvatar(ivAvatar, user.avatarName, user.avatarColor)
        }
    }


    /**
     * Adds the dialog with the given tag and commits; commit is asynchronous, so the dialog is not
     * attached when this returns.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Pairs a room user with a row state. Null means not in the match, STATE_ON_SEAT means in it,
     * and STATE_INVITED is set only after a seat-up request succeeds.
     */
    class WrapItemData() {
        var state: Int? = null
        var roomUser: RoomUser? = null
    }
}
