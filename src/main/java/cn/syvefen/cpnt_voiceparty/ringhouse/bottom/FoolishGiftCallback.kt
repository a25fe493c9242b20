/*
 * On every successful response, whatever its payload, posts a FoolishGiftRefreshEvent on the
 * default EventBus so subscribers can reload.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import cn.syvefen.android.net.RingNetCallback
import org.greenrobot.eventbus.EventBus
import giftevent.FoolishGiftRefreshEvent

class FoolishGiftCallback : RingNetCallback<Any>() {
    override fun onNext(t: Any?) {
        EventBus.getDefault().post(FoolishGiftRefreshEvent())
    }
}
