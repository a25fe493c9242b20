/*
 * Sends a user's code to the server to be resolved, and gives the reply, a ResolveCodeData, to the
 * caller's callback.
 */
package cn.syvefen.android.component.login.account.api

import cn.syvefen.android.component.login.account.bean.ResolveCodeData
import cn.syvefen.android.component.login.account.bean.ResolveCodeRequest
import cn.syvefen.android.lib.common.api.ApiConstants
import com.talnodor.rxretrofit.interfaces.IHttpCallback

object DiscernService {
    /**
     * 解析口令码
     * @param userId 用户id
     * @param discernCode 口令码
     */
    @JvmStatic
    fun resolveCode(userId: String?, discernCode: String?, listener: IHttpCallback<ResolveCodeData>) {
        ApiConstants.DISCERN.run {
            // Both arguments go into the request body unchecked, so null values are passed on as
            // they are.
            toSubscribe(service(IDiscernApi::class.java).resolveCode(ResolveCodeRequest(userId, discernCode)), listener)
        }
    }
}
