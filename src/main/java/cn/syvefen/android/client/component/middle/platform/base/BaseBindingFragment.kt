/*
 * Gives fragments a typed view binding created by reflection. onCreateView finds the subclass's
 * ViewBinding type, calls its static inflate, and stores the result in binding and rootView. It
 * then runs initViewsAndEvents and initData, in that order.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.ReflectUtils
import cn.syvefen.lib.basic.mvp.MartianFragment

abstract class BaseBindingFragment<T : ViewBinding> : MartianFragment() {
    lateinit var binding: T
        protected set

    /**
     * Lets callers check before touching binding, which stays unset when reflective inflation
     * fails.
     */
    val isBindingInitialized: Boolean
        get() = ::binding.isInitialized

    override fun getRootLayoutRes(): Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            val clz = ReflectUtils.getTypeClass(javaClass, ViewBinding::class.java)!!
            val method = clz.getDeclaredMethod("inflate", LayoutInflater::class.java)
            val viewBinding = method.invoke(clz, layoutInflater) as T
            binding = viewBinding
            rootView = binding.root
            this.initViewsAndEvents(rootView)
            this.initData()
            return rootView
        } catch (th: Throwable) {
            // Any failure is only logged, including a missing type argument that hits the !!.
            // Returning null leaves binding unset.
            SLogApi.e(javaClass.simpleName, "BaseBindingActivity reflect exception:${th.message}")
            return null
        }
    }

    override fun initData() {
    }

    override fun initViewsAndEvents(view: View?) {
    }
}
