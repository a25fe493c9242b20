/*
 * Holds three Retrofit services, each created once on first access from its ApiConstants entry and
 * then reused. @JvmStatic exposes them to Java as static getters.
 */
package cn.syvefen.android.square

import cn.syvefen.android.lib.common.api.ApiConstants

object SquareApiManager {
    @JvmStatic
    val apiA: SquareAApi by lazy {
        ApiConstants.APIA.service(SquareAApi::class.java)
    }
    @JvmStatic
    val newApiaApi: SquareApi by lazy {
        ApiConstants.NEW_APIA.service(SquareApi::class.java)
    }

    @JvmStatic
    val increaseApi: IncreaseApi by lazy {
        ApiConstants.INCREASE.service(IncreaseApi::class.java)
    }
}
