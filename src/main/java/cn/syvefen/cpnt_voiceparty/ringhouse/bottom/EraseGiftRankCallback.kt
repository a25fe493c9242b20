/*
 * Reports a failed boolean network request by calling the base handler and then showing the server
 * message as a toast.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback

class EraseGiftRankCallback : RingNetCallback<Boolean>() {

    override fun onNext(t: Boolean?) {
        if (t == true) {
        }
    }

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        // toString() turns a null message into the text "null", which is what the toast then
        // shows.
        msg.toString().toast()
    }

}
