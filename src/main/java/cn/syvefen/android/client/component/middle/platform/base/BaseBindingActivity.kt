/*
 * Base activity that builds its layout from the ViewBinding class named in a subclass's type
 * argument. onCreate gets that class from ReflectUtils, calls its static one-argument inflate
 * method, stores the result in binding and sets its root as content. Subclasses wire up their
 * views in initView, which runs from bindEvent.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.ReflectUtils
import cn.syvefen.lib.basic.mvp.MartianActivity

abstract class BaseBindingActivity<T : ViewBinding> : MartianActivity() {
    lateinit var binding: T
        protected set

    companion object {
        /**
         * Runs once, when the class is initialized and before any subclass instance exists, so
         * AppCompat can load vector drawables referenced from resources in every subclass.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    override fun bindEvent() {
        initView()
    }

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Inflate the ViewBinding type given as type argument via its static inflate method
            val viewBindingClass = ReflectUtils.getTypeClass(
                javaClass,
                ViewBinding::class.java
            ) as Class<T>
            binding = viewBindingClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java
            ).invoke(viewBindingClass, layoutInflater) as T
            setContentView(binding.root)
        } catch (e: Throwable) {
            // The failure is only logged. No content view is set and binding stays unassigned, so
            // reading it later throws UninitializedPropertyAccessException.
            SLogApi.e(javaClass.simpleName, "BaseBindingActivity reflect exception:" + e.message)
        }
    }
}
