/*
 * Lets a caller set keyword, source and result callback, then run a search.
 */
package cn.syvefen.cpnt_voiceparty.search

interface SearchResultChatRoom {
    fun search(keyword: String?)

    fun setResultSearchCallBack(callBack: ResultSearchCallBack)

    fun setSearchKeyWord(keyWord: String?)

    fun setSource(source: Int?)
}
