package cn.syvefen.cpnt_voiceparty.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

import loadmore.LoadMoreModule2

/**
 * This swaps in SelfLoadMoreView as the footer for every adapter that uses this module.
 */
class SelfBaseLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) :
    LoadMoreModule2(baseQuickAdapter) {

    init {
        loadMoreView = SelfLoadMoreView()
    }

}
