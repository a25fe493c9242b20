/*
 * Serializable result of a claim request: a status code plus optional message.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

/**
 * A default-constructed instance reports success, not failure.
 */
data class ApplyMemberBenefitsMo(var code: Int? = APPLY_STATE_SUCCESS,var message: String? = null) : Serializable {
    companion object {
        // 领取成功
        const val APPLY_STATE_SUCCESS = 10001

        // 余额不足
        const val APPLY_STATE_BALANCE_NOT_ENOUGH = 10002

        // 领取失败
        const val APPLY_STATE_FAILURE = 10003
    }
}
