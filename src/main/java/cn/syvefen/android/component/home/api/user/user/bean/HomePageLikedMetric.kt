/*
 * Immutable, Serializable holder of the liked total and added counts, both kept as strings, plus
 * the hasShowHistoryDynamic flag.
 */
package cn.syvefen.android.component.home.api.user.user.bean

import java.io.Serializable

data class HomePageLikedMetric(
    val likedTotalNum: String,
    val addNum: String,
    val hasShowHistoryDynamic: Boolean
) : Serializable
