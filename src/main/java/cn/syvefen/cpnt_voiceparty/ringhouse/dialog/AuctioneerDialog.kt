/*
 * Shows the room's on-seat users in a bottom sheet, where tapping an avatar opens that user's card
 * and tapping a row's state view runs approveAuction. Users and the room id come from the ring
 * house driver reached through the DataBus. The fields dataBus and curAuctioneer are set only in
 * newInstance, so the dialog has to be built through it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getOnSeatUsers
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AuctionAssistant
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog.AuctioneerAdapter
import cn.syvefen.lib.widget.toast.MateToast
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

class AuctioneerDialog : BottomTouchSlideDialogFragment() {

    /**
     * Built lazily on first access in initViews, by which time newInstance has already set
     * curAuctioneer, so the adapter gets that user rather than the initial null.
     */
    private val onSeatUserAdapter by lazy {
        AuctioneerAdapter(curAuctioneer)
    }
    /**
     * The user passed in as the current auctioneer, or null; approveAuction checks every tap
     * against it.
     */
    private var curAuctioneer: RoomUser? = null
    private var dataBus: DataBus? = null

    override fun getLayoutId(): Int =
            R.layout.c_vp_dialog_on_seat_user

    companion object {
        fun newInstance(dataBus: DataBus?, curAuctioneer: RoomUser?): AuctioneerDialog {
            val args = Bundle()
            val fragment = AuctioneerDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            fragment.curAuctioneer = curAuctioneer
            return fragment
        }
    }

    override fun initViews(rootView: View) {
        rootView.findViewById<RecyclerView>(R.id.rvUser).setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.rvUser).adapter = onSeatUserAdapter
        // The list is filled once, when the views are built, and nothing in this dialog refreshes
        // it while it stays open.
        onSeatUserAdapter.setNewInstance(getOnSeatUsers()?.toMutableList())
        onSeatUserAdapter.addChildClickViewIds(R.id.flAvatar, R.id.tvState)
        // Taps whose position falls outside the current data are ignored, so a stale click cannot
        // index past the end.
        onSeatUserAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position < 0 || position > adapter.data.size - 1) return@setOnItemChildClickListener
            val user = adapter.data[position] as RoomUser?
            val id = view.id
            when (id) {
                R.id.flAvatar -> {
                    if (user != null && user.isValidUser) {
                        val ringHouseDriver = dataBus.getRingHouseDriver()
                        ringHouseDriver?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
                    }
                }
                R.id.tvState -> {
                    approveAuction(user?.userId)
                }
            }
        }
    }

    /**
     * Checks run in order. An empty id is ignored, a tap on the current auctioneer does nothing,
     * and any other tap while a valid auctioneer is seated shows a toast and stops. For example,
     * with valid auctioneer A, tapping A returns silently at the second check, while tapping B
     * hits the toast. An auctioneer that is not a valid user does not block the request.
     */
    private fun approveAuction(userId: String?) {
        if(TextUtils.isEmpty(userId)) return
        if (curAuctioneer?.userId == userId)return
        if(curAuctioneer != null && curAuctioneer?.isValidUser() == true ){
            toast("当前拍拍位还有人哦~")
            return
        }
        val driver = dataBus.getRingHouseDriver()
        // A room manager choosing themselves opens the auction content dialog instead of an invite
        if (driver != null && driver.canManageRoom() && userId == DataCenter.getUserId()) {
            AssistantManager.get(AuctionAssistant::class.java)?.showAuctionContentDialog(dataBus, activity, null)
            dismiss()
        } else {
            // The id passes through DataCenter.genUserIdEcpt before sending, and AutoDispose ties
            // the request to the activity's lifecycle.
            RingHouseApi.approveAuctionV2(dataBus.getRingHouseDriver()?.getRoomId(), "0", 1, DataCenter.genUserIdEcpt(userId))
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(object : HttpSubscriber<OperationResult>() {
                    // Errors are logged with the code and message, a toast appears only for a
                    // non-empty message, and the dialog stays open.
                    override fun error(i: Int, str: String?) {
                        SLogApi.writeClientError(100703001, "邀请用户上拍失败,code=$i,message=$str")
                        if (!str.isNullOrEmpty()) {
                            MateToast.showToast(str)
                        }
                    }

                    override fun success(userInviteResult: OperationResult?) {
                        // A null result leaves the dialog open. Any other result dismisses it, and
                        // a failed one also toasts and logs failedDesc.
                        if (userInviteResult == null) return
                        dismiss()
                        if (!userInviteResult.result) {
                            toast(userInviteResult.failedDesc)
                            SLogApi.writeClientError(100703001, "邀请用户上拍失败:${userInviteResult.failedDesc}")
                        }
                    }
                })
        }
    }

    private fun getOnSeatUsers(): ArrayList<RoomUser>? {
        return dataBus.getRingHouseDriver()?.getOnSeatUsers()
    }

    /**
     * commitAllowingStateLoss keeps the add from throwing after the host has saved its state, and
     * executing pending transactions attaches the dialog before show returns.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
