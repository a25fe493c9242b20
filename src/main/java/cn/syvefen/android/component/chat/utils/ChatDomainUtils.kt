/*
 * Exposes the ApiConstants API factories used by chat. The value is read from ApiConstants again
 * on every access, and @JvmStatic gives Java callers static getters.
 */
package cn.syvefen.android.component.chat.utils

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.RingApiFactory

object ChatDomainUtils {

    @JvmStatic
    val apiADomain: RingApiFactory
        get() = ApiConstants.APIA

    @JvmStatic
    fun getChatUserDomain(): RingApiFactory = ApiConstants.CHAT

    @JvmStatic
    val increaseDomain: RingApiFactory
        get() = ApiConstants.INCREASE
}
