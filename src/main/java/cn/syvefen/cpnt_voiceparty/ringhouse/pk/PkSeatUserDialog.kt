/*
 * Shows a bottom sheet that lists the room's on-seat users whose microState is "1", marks those
 * already in a PK, and reports invite taps to the caller. newInstance stores the location type in
 * arguments and the DataBus in a field. initViews reads both, resolves the room id through the
 * RingHouseDriver, wires the list and its click handlers, then requests the PK user id list. That
 * response, or its failure, only decides which rows are marked; the rows themselves always come
 * from the driver's seat list.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pk

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getOnSeatUsers
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

class PkSeatUserDialog : BaseBottomDialogFragment() {
    private var dataBus: DataBus? = null
    private var mLocationType = 0
    private var rvPkSeat: RecyclerView? = null
    private val mAdapter: PkSeatListAdapter by lazy { PkSeatListAdapter() }
    private var mRoomId = ""

    /**
     * Receives the room id, the location type and the id produced by DataCenter.genUserIdEcpt when
     * a row's PK button is tapped; nothing happens while it is unset.
     */
    var inviteListener: InviteListener? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_pk_seat_users
    }

    override fun initViews(view: View?) {
        mLocationType = arguments?.getInt(PARAM_LOCATION, 0) ?: 0
        view?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this)
        val driver:RingHouseDriver? = getRingHouseDriver(dataBus)
        mRoomId = driver?.getRoomId().orEmpty()
        rvPkSeat = view?.findViewById(R.id.rvPkSeat)
        rvPkSeat?.layoutManager = LinearLayoutManager(context)
        rvPkSeat?.adapter = mAdapter
        context?.let {
            mAdapter.setEmptyView(CommonEmptyView(it))
        }
        mAdapter.addChildClickViewIds(R.id.flAvatar, R.id.tvState)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val user = adapter.getItem(position) as? RoomUser ?: return@setOnItemChildClickListener
            if(view.id == R.id.flAvatar){
                // Avatar taps are forwarded through the driver's container as a user-card message.
                getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
            }
            else if(view.id == R.id.tvState){
                // tvState is disabled for users already in a PK, and Android delivers no clicks to
                // a disabled view, so invites go only to the other users.
                inviteListener?.onInvite(mRoomId, mLocationType, DataCenter.genUserIdEcpt(user.userId))
            }
        }
        //----请求数据 start----
        loadData(getRingHouseDriver(dataBus)?.getRoomId())
        //----请求数据 end-----
    }

    private fun loadData(roomId:String?){
        // AutoDispose ties the subscription to the activity lifecycle, so it is disposed along
        // with it.
        RingHouseApi.getPkUserList(roomId).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(object : HttpSubscriber<RequestResult<List<String>>>() {
                    override fun error(code: Int, message: String?) {
                        vpLogE("PK","getPkUserList error ,roomId = $roomId code = $code message = $message")
                        // On failure pkUserIds keeps its previous value, which starts as null, so
                        // every row shows as invitable.
                        val seatList = getRingHouseDriver(dataBus)?.getOnSeatUsers()?.filter { it.microState == "1" }
                        mAdapter.setNewInstance(seatList?.toMutableList())
                    }

                    override fun success(result: RequestResult<List<String>>?) {
                        // pkUserIds is set before setNewInstance because convert reads it while
                        // the new rows bind; a null data field leaves it unchanged.
                        result?.data?.let { idList ->
                            mAdapter.pkUserIds = idList
                        }
                        val oldList = getRingHouseDriver(dataBus)?.getOnSeatUsers()?.filter { it.microState == "1" }
                        mAdapter.setNewInstance(oldList?.toMutableList())
                    }
                })
    }

    override fun onDialogStart() {
        val window: Window? = dialog?.window
        // mAlreadySetLayout limits the full-width, 535 dp sizing to the first start.
        if (window != null && !mAlreadySetLayout) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(535f).toInt())
            mAlreadySetLayout = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "PkSeatUserDialog"
        const val PARAM_LOCATION = "location"
        @JvmStatic
        fun newInstance(dataBus: DataBus?, locationType:Int): PkSeatUserDialog {
            val args = Bundle()
            args.putInt(PARAM_LOCATION, locationType)
            val fragment = PkSeatUserDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    interface InviteListener {
        fun onInvite(roomId:String?, locationType:Int, ecptId:String?)
    }
}
