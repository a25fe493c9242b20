/*
 * Base fragment that creates its ViewModel and view binding by reflection through ReflectUtils
 * when the view is created. onCreateView first obtains the ViewModel, then inflates the binding,
 * stores its root as rootView and vh, binds ButterKnife to that root and only then calls initView,
 * so subclasses can use binding and viewModel there.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import butterknife.ButterKnife

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.utils.ReflectUtils
import cn.syvefen.lib.basic.mvp.MartianFragment
import cn.syvefen.lib.basic.vh.MartianViewHolder
import kotlin.math.roundToInt

abstract class BaseVmFragment<T : ViewBinding, VM : BaseViewModel> : MartianFragment() {
    protected lateinit var binding: T
    protected lateinit var viewModel: VM

    abstract fun initView()

    open fun generateViewModel(): VM {
        val vmClass = ReflectUtils.getTypeClass(
            javaClass,
            BaseViewModel::class.java
        ) as Class<VM>
        // ViewModelProvider(this) scopes the instance to this fragment, so a new view on the same
        // fragment gets back the same ViewModel instead of a fresh one.
        val viewModel = ViewModelProvider(this).get(vmClass)
        return viewModel
    }

    /** dp to px by the resources' density, as BaseKotlinFragment.dpToPx. */
    fun dpToPx(dps: Int): Int {
        // For example, 10 dp at density 2.75 gives 27.5, which roundToInt rounds up to 28 px.
        return (dps * resources.displayMetrics.density).roundToInt()
    }

    fun isBindingInitialized(): Boolean {
        // binding stays unset if onCreateView has not run or its reflection failed, so callers
        // outside the normal view lifecycle should check this first.
        return this::binding.isInitialized
    }

    override fun initViewsAndEvents(view: View?) {

    }

    override fun initData() {

    }

    override fun getRootLayoutRes(): Int {
        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            this.viewModel = generateViewModel()

            val bindingClass = ReflectUtils.getTypeClass(javaClass, ViewBinding::class.java) as Class<T>

            // Create the binding through the generated static inflate(LayoutInflater, ViewGroup, boolean)
            val inflateMethod = bindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // The receiver argument is ignored for a static method; false keeps the inflater from
            // attaching the view, leaving that to the fragment manager.
            binding = inflateMethod.invoke(bindingClass, inflater, container, false) as T

            rootView =  binding.root
            vh  = MartianViewHolder(binding.root)

            ButterKnife.bind(this,binding.root);

            initView()
            return binding.root
        } catch (e: Exception ) {
            // Any failure in the steps above is logged under the subclass name and the fragment
            // gets no view.
            SLogApi.e("${this::class.java.simpleName}","BaseVmFragment reflect exception:${e.message}")
            return null
        }
}
}
