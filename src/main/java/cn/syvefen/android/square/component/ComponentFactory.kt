package cn.syvefen.android.square.component

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Builds a component for a parent view group.
 */
interface ComponentFactory<R : ViewBinding, T> {
    /**
     * create component
     *
     * @param parent parent
     * @return component
     */
    fun createComponent(parent: ViewGroup): BaseComponent<R, T>
}
