/*
 * Inflates the ViewBinding subclass given as the type argument T by finding its static
 * inflate(LayoutInflater) method through reflection, then runs initViewsAndEvents and initData
 * inside onCreateView. Each onResume calls canRequestData. That call runs requestData once the
 * binding and the view exist, then sets hasRequestedData.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.ReflectUtils
import cn.syvefen.lib.basic.mvp.MartianFragment

/**
 * Fragment whose view binding is inflated by reflection from the generic type T. requestData runs
 * once, on the first resume after the binding and the view exist.
 */
abstract class BaseLazyBindingFragment<T : ViewBinding> : MartianFragment() {
    protected lateinit var binding: T


    /**
     * Stays true for the life of this instance, so requestData is not repeated on later resumes,
     * even after the view is recreated.
     */
    private var hasRequestedData: Boolean = false

    /**
     * 懒加载数据
     */
    private fun canRequestData() {
        if (isBindingInitialized() && view != null && !hasRequestedData) {
            requestData()
            hasRequestedData = true
        }
    }

    open fun requestData() {

    }


    fun isBindingInitialized(): Boolean {
        return this::binding.isInitialized
    }

    override fun getRootLayoutRes(): Int {
        // The layout comes from the binding, not from a resource id.
        return -1
    }

    override fun initViewsAndEvents(view: View?) {

    }

    override fun initData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any throwable here, including one from the two init hooks, is logged and the fragment
        // gets no view. With view null, canRequestData never calls requestData.
        try {
            val t = ReflectUtils.getTypeClass(javaClass, ViewBinding::class.java) as Class<T>
            val inflateMethod = t.getDeclaredMethod("inflate", LayoutInflater::class.java)
            binding = inflateMethod.invoke(t, layoutInflater) as T
            rootView = binding.root
            initViewsAndEvents(rootView)
            initData()
            return rootView
        } catch (e: Throwable) {
            SLogApi.e(javaClass.simpleName, "BaseBindingActivity reflect exception:${e.message}")
        }
        return null
    }



    override fun onResume() {
        super.onResume()
        canRequestData()
    }


}
