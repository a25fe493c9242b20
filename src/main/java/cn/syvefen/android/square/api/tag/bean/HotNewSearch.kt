/*
 * Wraps a mutable HotRing list; @Keep stops shrinking tools from removing or renaming it.
 */
package cn.syvefen.android.square.api.tag.bean

import androidx.annotation.Keep

@Keep
data class HotNewSearch(var hotSearchList: MutableList<HotRing>)
