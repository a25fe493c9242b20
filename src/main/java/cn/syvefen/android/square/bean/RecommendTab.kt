/*
 * Describes the recommend tab bar as a mutable tab list plus a selected index that starts at 0.
 */
package cn.syvefen.android.square.bean

import java.io.Serializable

class RecommendTab(
    var defaultIndex: Int = 0,
    var tabList: MutableList<Tab> = mutableListOf(),
) : Serializable {
    data class Tab(
        var id:Int,
        var name: String,
    ): Serializable
    companion object{
        /**
         * Returns a bar holding only the tab with id 1, so the default index 0 points at that tab.
         */
        fun defaultRecommendTab():RecommendTab{
            val recommendTab = RecommendTab()
            recommendTab.tabList.add(defaultTab())
            return recommendTab
        }

        fun defaultTab(): Tab {
            return Tab(1,"最新")
        }
    }
}
