/*
 * Pairs a name with a Long time, and as a data class it compares by value.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class HistoryNameModel(
    var name: String?,
    var time: Long
) : Serializable
