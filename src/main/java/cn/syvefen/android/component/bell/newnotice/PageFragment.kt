/*
 * Abstract lazy-loading page whose subclasses must provide pause and resume hooks; onDestroyView
 * only defers to its parent.
 */
package cn.syvefen.android.component.bell.newnotice

import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.lib.basic.mvp.IPresenter

abstract class PageFragment<T : IPresenter?> : LazyFragment<T>() {

    // 页面暂停
    abstract fun pause()

    // 页面显示
    abstract fun resume()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
