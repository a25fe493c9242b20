/*
 * Shows one switch that controls whether users may apply for a microphone in the room given by
 * roomId. When the view is created, it fetches the current setting from RingHouseApi and then
 * binds the switch listener. Each toggle sends the requested state to the server, and the switch
 * is set to that state only when the server reports success.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.view.SwitchButton
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import com.talnodor.rxretrofit.HttpSubscriber

class SeatApplySettingFragment : BaseKotlinFragment() {
    /**
     * Stays empty when no roomId argument was given, and both API calls are then sent with the
     * empty string.
     */
    private var roomId: String = ""

    companion object {
        private const val KEY_ROOM_ID = "roomId"
        fun newInstance(roomId: String): SeatApplySettingFragment {
            val bundle = Bundle()
            val fragment = SeatApplySettingFragment()
            bundle.putString(KEY_ROOM_ID, roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun bindListener() {
        requireView().findViewById<SwitchButton>(R.id.swcAllowCMM).setStatusCutoverListener(
            object : SwitchButton.OnStatusCutoverListener {
                override fun onStatusCutover(closed: SwitchButton?, isSwitchBefore: Boolean): Boolean {
                    // The requested state is the opposite of the state before the toggle. For
                    // example, a switch that was on sends 0 through setApplyForMicro.
                    setApplyForMicro(!isSwitchBefore)
                    return false
                }
            })
    }

    @SuppressLint("AutoDispose")
    private fun getApplySwitch() {
        RingHouseApi.getApplySwitch(roomId)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<Any?>() {
                override fun onError(i: Int, str: String?) {
                    super.onError(i, str)
                }

                override fun onNext(o: Any?) {
                    // Any response that is not a Double, including null, falls back to 1.0 and
                    // shows the switch on. A value of 0.0 shows it off.
                    view?.findViewById<SwitchButton>(R.id.swcAllowCMM)?.setSwitchOn(
                        (o as? Double ?: 1.0).toInt() == 1
                    )
                }
            }))
    }

    @SuppressLint("AutoDispose")
    private fun setApplyForMicro(open: Boolean) {
        // The boolean is mapped to 1 for open and 0 for closed for the request.
        RingHouseApi.setApplyForMicro(roomId, select(open, 1, 0))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>?>() {
                override fun onError(i: Int, str: String?) {
                    super.onError(i, str)
                }

                override fun onNext(requestResult: RequestResult<Any?>?) {
                    // A null response or result=false shows failedMsg, or an empty toast if that
                    // is null, and leaves the switch as the listener left it.
                    if (requestResult == null || !requestResult.result) {
                        toast(requestResult?.failedMsg ?: "")
                    } else {
                        // The view may already be gone when the response arrives, so the safe
                        // calls make this a no-op in that case.
                        view?.findViewById<SwitchButton>(R.id.swcAllowCMM)?.setSwitchOn(open)
                    }
                }
            }))
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_apply_mic_setting
    }

    override fun initView() {
        arguments?.also {
            roomId = it.getString(KEY_ROOM_ID) ?: ""
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The current setting is requested before the listener is attached.
        getApplySwitch()
        bindListener()
    }
}
