/*
 * An activity base that, in create, gets a ViewModel and a ViewBinding whose classes are found by
 * reflection from the subclass's type arguments, then sets the binding's root as the content view.
 * bindEvent forwards to the subclass's initView.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.utils.ReflectUtils
import cn.syvefen.lib.basic.mvp.MartianActivity

/**
 * @description 对MartianActivity的again(适用于ViewBinding)
 */
abstract class BaseVmActivity<T : ViewBinding, VM : BaseViewModel> : MartianActivity() {
    lateinit var viewModel: VM
        protected set
    lateinit var binding: T
        protected set

    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)
        // On any failure the exception is only logged, which can leave viewModel or binding unset
        // so that a later access throws.
        try {
            viewModel = generateViewModel()
            val parameterizedTypeClass = ReflectUtils.getTypeClass(javaClass, ViewBinding::class.java) as Class<T>
            // Calls the binding class's static inflate(LayoutInflater); the receiver passed to
            // invoke does not matter for a static method.
            binding = parameterizedTypeClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(parameterizedTypeClass, layoutInflater) as T
            setContentView(binding.root)
        } catch (e: Exception) {
            e.printStackTrace()
            SLogApi.e(javaClass.simpleName, "BaseVmActivity reflect exception:" + e.message)
        }
    }

    open fun generateViewModel(): VM {
        // The provider is scoped to this activity, so it returns the same instance across
        // configuration changes.
        return ViewModelProvider(this)[(ReflectUtils.getTypeClass(
            javaClass,
            BaseViewModel::class.java
        ) as Class<VM>)]
    }

    /**
     * 回调入口
     */
    override fun bindEvent() {
        initView()
    }

    abstract fun initView()
}
