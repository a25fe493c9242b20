/*
 * Handles the server reply to a join-chorus request. A network error is only written to the client
 * error log under a fixed code. A reply with a true result flag ends quietly.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import android.text.TextUtils
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.OperationResult

class AccompanyPlayCallback : RingNetCallback<OperationResult>() {
    override fun onError(code: Int, message: String?) {
        SLogApi.writeClientError(
            100705002,
            "requestJoinChorus onError code:$code msg: $message"
        )
    }

    override fun onNext(result: OperationResult?) {
        if (result != null && result.result) {
            return;
        }
        // A null reply also reaches this check, but its message reads as empty, so no toast is
        // shown and the `!!` is never reached.
        if (!TextUtils.isEmpty(result?.failedMsg)) {
            toast(result!!.failedMsg)
        }
    }
}
