package cn.syvefen.android.square.component

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Subclasses supply realComponent, and createComponent delegates to it unchanged.
 */
abstract class BaseComponentFactory<VB : ViewBinding, T> : ComponentFactory<VB, T> {
    /**
     * real component
     *
     * @param parent parent
     * @return component holder
     */
    abstract fun realComponent(parent: ViewGroup): BaseComponent<VB, T>

    /**
     * @param parent parent
     * @return holder
     */
    override fun createComponent(parent: ViewGroup): BaseComponent<VB, T> {
        return realComponent(parent)
    }
}
