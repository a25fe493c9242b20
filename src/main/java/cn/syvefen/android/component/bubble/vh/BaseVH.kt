/*
 * Base for bubble screen view holders that lazily inflate one root view and add it to a parent.
 * The first attachParent call inflates through the subclass and later calls reuse that root, so
 * subclasses whose updateViewHolder touches inflated views need an attach first.
 */
package cn.syvefen.android.component.bubble.vh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.lib.utils.ext.visiable

abstract class BaseVH<T>(context: Context) {
    var callback: Callback? = null
    protected var rootView: View? = null
    var context: Context = context
    protected val inflater: LayoutInflater = LayoutInflater.from(context)


    protected abstract fun inflateView(parent: ViewGroup): View

    abstract fun updateViewHolder(dto: T?)

    fun updateExtView(ext: Any?) {}

    open fun destroy() {}

    fun attachParent(parent: ViewGroup?) {

        if (parent == null) return
        if (rootView == null) {
            rootView = inflateView(parent)
        }
        parent.addView(rootView)
    }

    /**
     * Removes every child of the root's current parent, not only the root itself; a root without a
     * ViewGroup parent is left alone.
     */
    fun detachParent() {
        val parent = if (rootView != null) rootView!!.parent else null
        if (parent is ViewGroup) {
            parent.removeAllViews()
        }
    }

    fun hidenViewHolder() {
        rootView?.gone()
    }

    fun showViewHolder() {
        rootView?.visiable()
    }
}
