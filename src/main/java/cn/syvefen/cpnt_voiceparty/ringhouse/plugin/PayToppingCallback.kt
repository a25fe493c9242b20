/*
 * Handles the reply to a pay-to-top song request for the given KtvPlugin. On success the plugin
 * updates its choose-song state. A failure toasts its description. A null reply does nothing, and
 * network errors go only to the base class.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.RequestOperationResult
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter

class PayToppingCallback(private val plugin: KtvPlugin) : RingNetCallback<RequestOperationResult<Any>>() {
    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
    }

    override fun onNext(result: RequestOperationResult<Any>?) {
        result?.let {
            if (it.result) {
                plugin.updateChooseSongState()
            } else {
                // failedCode is converted to Int before comparing. Code 45 means a recharge is
                // needed, so the payment H5 page is opened with this room's source code and the
                // user's payment mode.
                if (it.failedCode.toInt() == 45) {
                    //需要充值
                    ChatRoomRouter.openH5WithPayStatus(
                        H5Helper.buildUrl(
                            Const.H5URL.NEW_PAY,
                            mapOf(
                                "sourceCode" to "1803",
                                "paymentMode" to DataCenter.getPaymentMode().toString()
                            )
                        ),
                        3
                    )
                }
                // Shown for every failure, including code 45 after the payment page has been
                // opened.
                toast("${it.failedDesc}")
            }
        }
    }
}
