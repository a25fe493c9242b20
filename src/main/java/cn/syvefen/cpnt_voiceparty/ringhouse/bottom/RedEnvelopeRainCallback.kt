/*
 * Ignores the success payload; on error runs the base handler, toasts the message with null shown
 * as empty text, and logs the failure.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE

class RedEnvelopeRainCallback : RingNetCallback<Any>() {

    override fun onNext(t: Any?) {
    }

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        (msg ?: "").toast()
        vpLogE("GiftDialog", "GiftBlock 发送红包雨接口失败")
    }

}
