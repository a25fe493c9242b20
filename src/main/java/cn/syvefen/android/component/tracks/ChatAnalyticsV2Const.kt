/*
 * Builds analytics IPageParams from a page name and a flat array, pairing each even-index key with
 * the following value into a new HashMap on each params call.
 */
package cn.syvefen.android.component.tracks

import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.utils.EmptyUtils
import logging.Logger2


object ChatAnalyticsV2Const {

    /**
     * 聊天详情-详情
     */
    var ChatDetail_Main = "ChatDetail_Main"

    fun getIPageParams(pageName: String, pageParams: Array<String>): IPageParams {
        return object : IPageParams {
            override fun id(): String {
                return pageName
            }

            override fun params(): MutableMap<String, Any> {
                val params: MutableMap<String, Any> = java.util.HashMap()
                try {
                    // An empty or odd-length array yields an empty map, e.g. ["a","1","b"] gives
                    // {}.
                    if (EmptyUtils.arrayIsEmpty(pageParams) || pageParams.size % 2 != 0) return params
                    var i = 0
                    while (i < pageParams.size) {
                        val key = pageParams[i++]
                        val value = pageParams[i++]
                        // Blank keys are skipped, and a repeated key keeps its last value, e.g.
                        // ["k","1","k","2"] gives {k=2}.
                        if (!EmptyUtils.textIsEmpty(key)) {
                            params[key] = EmptyUtils.getTextIfNull(value)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception is only logged, and the entries added so far are returned.
                    Logger2.d("getIPageParams error", e)
                }
                return params;
            }
        }
    }

}
