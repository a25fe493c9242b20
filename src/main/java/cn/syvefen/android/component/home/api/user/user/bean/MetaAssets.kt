package cn.syvefen.android.component.home.api.user.user.bean

import java.io.Serializable

/**
 * 请求主页的资产数据
 *
 */
data class MetaAssets(
    val ringShard: Int,
    val ringCoin: Int,
    val shardUrl: String,
    val flShardUrl: String
) : Serializable
