/*
 * Callback that reports whether a keyword search found any results.
 */
package cn.syvefen.cpnt_voiceparty.search

interface ResultSearchCallBack {
    fun hasResult(hasResult: Boolean, keyword: String)
}
