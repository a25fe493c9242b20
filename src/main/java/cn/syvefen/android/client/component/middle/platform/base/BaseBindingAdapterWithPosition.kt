/*
 * Reflective ViewBinding adapter base that also gives convertPlus the row's position. Each holder
 * is built by calling the VB class's static three-argument inflate with attachToParent false, and
 * each bind forwards the holder's binding, the item and its bindingAdapterPosition.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.client.component.middle.platform.utils.ReflectUtils
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingAdapterWithPosition<T, VB : ViewBinding> : BaseQuickAdapter<T, VBViewHolder<VB>>(-1) {
    abstract fun convertPlus(binding: VB, item: T, position: Int)

    override fun convert(holder: VBViewHolder<VB>, item: T) {
        // This is the position in this adapter, so header views added through BaseQuickAdapter
        // shift it from the item's index in the data list. It can be RecyclerView.NO_POSITION (-1)
        // when the holder is not bound to this adapter.
        convertPlus(holder.vb, item, holder.bindingAdapterPosition)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        // Inflate the ViewBinding type given as type argument via its static inflate method
        val viewBindingClass = ReflectUtils.getTypeClass(
                javaClass,
                ViewBinding::class.java
        ) as Class<VB>
        // Any reflection failure propagates out of holder creation, because nothing here catches
        // it.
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
