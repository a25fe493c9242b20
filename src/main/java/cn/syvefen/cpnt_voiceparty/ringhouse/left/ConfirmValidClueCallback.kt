/*
 * Handles the response to confirming a clue as valid: transport errors and a false result are
 * logged under the MessageList tag, and a false result also shows failedDesc as a toast.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE

/**
 * 确认有效线索请求回调处理
 */
class ConfirmValidClueCallback : RingNetCallback<OperationResult>() {

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        vpLogE(TAG, "call confirmValidClue error, code = $code message = $msg")
    }

    override fun onNext(t: OperationResult?) {
        // A null response and a true result both end here with no visible effect.
        t?.let {
            if (!it.result) {
                vpLogE(
                    TAG,
                    "call confirmValidClue failed, failedCode = ${t.failedCode} failedDesc = ${t.failedDesc}"
                )
                it.failedDesc.toast()
            }
        }
    }

    companion object {
        private const val TAG: String = "MessageList"
    }
}
