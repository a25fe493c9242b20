/*
 * Immutable serializable record of nine nullable strings, each defaulting to empty, so omitted
 * constructor arguments give empty strings.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * Time values and ttl are held as strings, not numbers.
 */
data class ReceiveGiftBean(
        val id: String? = "",
        val orderNo: String? = "",
        val sender: String? = "",
        val recevier: String? = "",
        val state: String? = "",
        val createTime: String? = "",
        val commodityPicUrl: String? = "",
        val ttl: String? = "",
        val commodtiyId: String? = ""
):Serializable
