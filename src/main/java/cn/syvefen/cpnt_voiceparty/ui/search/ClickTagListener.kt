/*
 * Callback for a tag tap, given its position and a nullable entry name.
 */
package cn.syvefen.cpnt_voiceparty.ui.search

interface ClickTagListener {
    fun onTagClick(position: Int, entryName: String?)
}
