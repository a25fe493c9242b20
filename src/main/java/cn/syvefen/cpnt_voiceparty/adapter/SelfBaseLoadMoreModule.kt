/*
 * Swaps the library's default load-more footer for a SelfLoadMoreView as soon as the module is
 * built.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

import com.chad.library.adapter.base.module.BaseLoadMoreModule

class SelfBaseLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) :
    BaseLoadMoreModule(baseQuickAdapter) {

    init {
        loadMoreView = SelfLoadMoreView()
    }

}
