/*
 * Lazily created singleton holding the SquareUserApi proxy. The nested Holder builds the instance
 * on the first getInstance call, and newApiaApi is created from NEW_APIA on first access.
 */
package cn.syvefen.android.component.square.post

import cn.syvefen.android.lib.common.api.ApiConstants

class SquareUserApiManager private constructor() {

    val newApiaApi: SquareUserApi by lazy { ApiConstants.NEW_APIA.service(SquareUserApi::class.java) }

    private object Holder{
        val INSTANCE = SquareUserApiManager()
    }

    companion object {
        fun getInstance(): SquareUserApiManager {
            return Holder.INSTANCE
        }
    }

}
