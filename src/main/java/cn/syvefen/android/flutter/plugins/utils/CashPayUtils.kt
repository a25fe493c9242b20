/*
 * Runs a cash payment: it registers for event-bus messages, fetches recharge types, shows a
 * channel dialog on the top resumed FragmentActivity, then turns the payment event that follows
 * into a numeric result for the caller. Results are 1 for actions 1001 and 1009, 2 for 1002, and 3
 * for 1003 or a failed fetch. Only one callback is held, so a later call replaces an earlier one.
 */
package cn.syvefen.android.flutter.plugins.utils

import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import androidx.fragment.app.FragmentActivity
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
object CashPayUtils {

    interface PaymentCallback {
        fun onPaymentResult(result: Int)
    }

    private var callback: PaymentCallback? = null
    /**
     * Unregisters before calling back, so no further event reaches the handler until the next
     * makeCashPayments registers again.
     */
    private fun callbackEvent(result: Int) {
        MartianEvent.unregister(this)
        callback?.onPaymentResult(result)
    }

    fun makeCashPayments(orderNo: String, orderType: String, result: PaymentCallback) {
        // Registers before the request; the onError path unregisters and returns 3.
        MartianEvent.register(this)
        RobotApiSerivce.getRechargeTypeList(object : SimpleHttpCallback<BrarilioPayChannel>() {
            override fun onError(code: Int, message: String?) {
                MartianEvent.unregister(this@CashPayUtils)
                result.onPaymentResult(3)
            }

            override fun onNext(t: BrarilioPayChannel) {
                PaymentChannelDialog.newInstance(t, orderNo, orderType).let {
                    // When no FragmentActivity is resumed the dialog is never shown; the flow
                    // unregisters, returns 3 and does not store the callback.
                    val fragmentActivity: FragmentActivity? = AppListenerHelper.getTopResumedActivity() as? FragmentActivity
                    fragmentActivity?.supportFragmentManager?.let { supportManager ->
                        it.show(supportManager, "PaymentChannelDialog")
                    } ?: run {
                        MartianEvent.unregister(this@CashPayUtils)
                        result.onPaymentResult(3)
                        return
                    }
                }
                // Stored only once the dialog is shown; handlePaymentResult reports to it.
                this@CashPayUtils.callback = result
            }
        })
    }

    @Subscribe
    fun handlePaymentResult(message: EventMessage?) {
        // Null messages and any other action are ignored and keep the registration; for example,
        // action 1002 unregisters and reports 2.
        when (message?.action) {
            1003 -> {
                callbackEvent(3)
            }
            1002 -> {
                callbackEvent(2)
            }
            1009, 1001 -> {
                callbackEvent(1)
            }
        }
    }
}
