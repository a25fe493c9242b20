/*
 * Handles the reply to confirming a paid topping. A network error is passed to the base class and
 * its message is toasted. A reply whose flag is false toasts its failure text.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.event.KtvSongEvent
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

class ConfirmPayToppingStateCallback : RingNetCallback<OperationResult>()  {
    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        toast("$message")
    }

    override fun onNext(result: OperationResult?) {
        if (result != null && !result.result) {
            toast(result.failedDesc)
        } else {
            // A null reply also lands here, so a missing body counts as success and the song-list
            // delete event is still posted.
            MartianEvent.post(KtvSongEvent("delete_ktv_song"))
        }
    }
}
