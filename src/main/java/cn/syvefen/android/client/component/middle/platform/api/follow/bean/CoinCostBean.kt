/*
 * getCoinConfig payload, itself carrying a code, result flag, failure message and data.
 */
package cn.syvefen.android.client.component.middle.platform.api.follow.bean

import java.io.Serializable

data class CoinCostBean (

    val code: Int?,
    val data: Data?,
    val failedMsg: String?,
    val result: Boolean?

):Serializable
