/*
 * Maps one kind of dialog element to a row view: onCreateView inflates the layout from
 * getLayoutId(getType(data)), and bindView fills it through onBindView with that same type value,
 * so an overridden getType keeps layout and binding matched.
 */
package cn.quarolor.lib_dialog.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import cn.quarolor.lib_dialog.element.BaseElement

abstract class BaseProvider<T : BaseElement> {

    open fun isTabItem(data: T): Boolean {
        return false
    }

    /**
     * Casts the base element to T without a runtime check, so callers must pass the element type
     * this provider was built for.
     */
    fun tabItem(data: BaseElement): Boolean {
        return isTabItem(data as T)
    }

    @LayoutRes
    abstract fun getLayoutId(type: Int): Int

    open fun getType(dialogElement: T): Int {
        return 0
    }

    abstract fun onBindView(view: View, data: T, type: Int)

    open fun onCreateView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        data: BaseElement
    ): View {
        return layoutInflater.inflate(
            getLayoutId(getType(data as T)),
            parent,
            false
        )
    }

    open fun bindView(itemView: View, data: BaseElement) {
        onBindView(itemView, data as T, getType(data))
    }
}
