/*
 * Contract for error views that accept a reload action; getView returns the implementer itself
 * when it is a View, otherwise null.
 */
package cn.syvefen.android.square.view

import android.view.View

interface ErrorView {
    fun onReload(reload: () -> Unit)

    fun getView(): View?{
        return this as? View
    }
}
