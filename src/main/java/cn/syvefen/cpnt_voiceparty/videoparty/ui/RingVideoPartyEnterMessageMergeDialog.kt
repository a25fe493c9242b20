/*
 * Bottom sheet with one switch that turns the merging of room enter messages on or off for the
 * current video party. The switch mirrors msgCombineStatus on the driver's room model, where 1
 * means on. A click sends the other state to the server, and only on success does it update the
 * switch, the shared model and the optional listener.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import cn.melvono.lib.ring_view.SwitchView
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.lib.basic.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber

class RingVideoPartyEnterMessageMergeDialog : BaseBottomSheetDialogFragment() {

    var switchListener: SwitchListener? = null
    private var mSwitchView: SwitchView? = null

    companion object {
        @JvmStatic
        fun newInstance() = RingVideoPartyEnterMessageMergeDialog()
    }

    override fun getDialogHeight(): Int = dp(322)

    override fun getDialogWidth(): Int = -1

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_enter_message_merge

    override fun initView() {
        mSwitchView = mRootView?.findViewById(R.id.switchView)
        // A missing model or status shows the switch as off.
        mSwitchView?.setSwitch(RingVideoPartyDriver.getInstance()?.getVideoRoomModel()?.msgCombineStatus == 1)
        mSwitchView?.setOnClickListener {
            // The switch is not flipped here; the requested value is picked between -1 and 1 from
            // whether the status is currently 1, with a null status counted as 0.
            requestForSwitch(((RingVideoPartyDriver.getInstance()?.getVideoRoomModel()?.msgCombineStatus
                ?: 0) == 1).select(-1, 1))
        }
    }

    private fun requestForSwitch(switchState: Int) {
        val roomId = RingVideoPartyDriver.getInstance()?.getRoomId()
        // Without a room id no request is sent and the switch stays as it is.
        if (roomId == null) {
            return
        }

        RingVideoPartyApi.toggleMergeEnterMessage(roomId, switchState)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(object : HttpSubscriber<String?>() {
                override fun error(code: Int, error: String?) {
                    // Failures are only logged, so the switch keeps showing the previous state.
                    vpLogE("EnterMerge", "toggleMergeEnterMessage error: $code ," + error)
                }

                override fun success(data: String?) {
                    mSwitchView?.setSwitch(switchState == 1)
                    RingVideoPartyDriver.getInstance()?.getVideoRoomModel()?.msgCombineStatus =
                        switchState
                    // Any non-empty text returned by the server is shown as a toast.
                    if (!data.isNullOrEmpty()) {
                        ToastUtils.show(data)
                    }
                    switchListener?.onSwitchChanged(switchState == 1)
                }
            })
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the listener is not called afterwards.
        switchListener = null
    }

    interface SwitchListener {
        fun onSwitchChanged(isChecked: Boolean)
    }
}
