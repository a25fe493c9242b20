/*
 * Base for BaseQuickAdapter lists whose rows are ViewBindings, found by reflection from the
 * subclass's VB type argument. onCreateDefViewHolder wraps each new binding in a VBViewHolder, and
 * convert hands that binding and the item to the subclass's convertPlus.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.client.component.middle.platform.utils.ReflectUtils
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * -1 goes in as the layout id because rows come from onCreateDefViewHolder, not from a layout
 * resource.
 */
abstract class BaseBindingAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, VBViewHolder<VB>>(-1) {
    abstract fun convertPlus(binding: VB, item: T)

    override fun convert(holder: VBViewHolder<VB>, item: T) {
        convertPlus(holder.vb, item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        // Inflate the ViewBinding type given as type argument via its static inflate method
        val viewBindingClass = ReflectUtils.getTypeClass(
            javaClass,
            ViewBinding::class.java
        ) as Class<VB>
        // Boolean::class.java is the primitive boolean, matching the generated
        // inflate(LayoutInflater, ViewGroup, boolean). Passing false with the parent gives the row
        // layout params but leaves attaching it to RecyclerView. This lookup repeats for every
        // holder, and failures are not caught.
        return viewBindingClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        )
            .invoke(
                null,
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            .let {
                it as VB
                VBViewHolder(it, it.root)
            }
    }
}
