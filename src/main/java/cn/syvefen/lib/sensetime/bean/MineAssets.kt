/*
 * Serializable, immutable snapshot of the user's shard and coin balances, shard image URLs and
 * dress-up share flag.
 */
package cn.syvefen.lib.sensetime.bean

import java.io.Serializable

data class MineAssets(
        val ringShard: Int,
        val ringCoin: Int,
        val shardUrl: String,
        val flShardUrl: String,
        val dressUpShareFlag: Boolean
) : Serializable
