/*
 * Network subscriber for a join-change request that reports true to the optional callback when the
 * join succeeded, false when the failure code is 30, and shows the server's failure text
 * otherwise.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import cn.syvefen.cpnt_voiceparty.bean.ChangeJoinModel
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber

class ChangeJoinCallback(private val successCallback: ((isSuccess: Boolean) -> Unit)?) :
    HttpSubscriber<ChangeJoinModel>() {
    override fun error(code: Int, msg: String?) {
        MateToast.showToast(msg)
    }

    /**
     * A null response fails both checks and falls through to the last branch.
     */
    override fun success(response: ChangeJoinModel?) {
        if (response?.joinResult == true) {
            successCallback?.invoke(true)
        } else if (response?.joinFailedCode == 30) {
            //没权限进房
            successCallback?.invoke(false)
        } else {
            //失败
            MateToast.showToast(response?.joinFailedDesc)
        }
    }
}
