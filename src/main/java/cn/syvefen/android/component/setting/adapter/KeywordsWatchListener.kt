/*
 * Supplies the current search keywords to a binder that highlights matches.
 */
package cn.syvefen.android.component.setting.adapter

interface KeywordsWatchListener {
    fun getKeyWords():String
}
