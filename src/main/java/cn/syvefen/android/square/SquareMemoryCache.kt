/*
 * Keeps square state in a process-wide singleton: rank entry info, excellent-recommendation entry
 * info and a flag for the tip. getAddExcellentCount reads 0 while no info is loaded.
 */
package cn.syvefen.android.square

import cn.syvefen.android.square.bean.GetAddExcellentBean
import cn.syvefen.android.square.bean.RankHomeBean

object SquareMemoryCache {
    /***
     * 排行榜入口相关信息
     */
    var rankHomeBean: RankHomeBean? = null


    /***
     * 推荐精选入口相关信息
     */
    var addExcellentInfo: GetAddExcellentBean? = null

    /***
    推荐精选弹窗是否已经展示
     */
    var hasAddExcellentTipShow = false

    /***
     * 获取可推荐精选次数
     */
    fun getAddExcellentCount(): Int {
        return addExcellentInfo?.remained ?: 0
    }

    /***
     * 扣减一次推荐精选次数
     */
    fun minusAddExcellentCount() {
        // Does nothing while addExcellentInfo is null.
        addExcellentInfo?.let {
            it.remained = it.remained - 1
        }
    }
}
