/*
 * HTTP result handler that shows the server's resMsg as a toast on success and the error msg on
 * failure, passing an empty string when either is null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.bean.RequestResult

import com.talnodor.rxretrofit.HttpSubscriber

class PvpViewApplyConfirmClickSubscriber: HttpSubscriber<RequestResult<Any>>() {
    override fun success(result: RequestResult<Any>?) {
        toast(result?.resMsg ?: "")
    }

    override fun error(code: Int, msg: String?) {
        toast(msg ?: "")
    }
}
