/*
 * A DialogFragment base that, in onCreateView, gets a ViewModel and a ViewBinding found by
 * reflection from the subclass's type arguments, and returns the binding's root as the view.
 * onViewCreated then calls initView, and onStart applies the overridable dim, animation, size and
 * gravity settings to the window. Optional EventBus registration starts with the view and ends in
 * onDismiss, where the subscriptions collected by register are also cleared. The show and dismiss
 * methods log calls made off the main thread and catch exceptions.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.android.client.component.middle.platform.utils.ReflectUtils
import com.syvefen.android.client.component.middle.platform.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * @description 对DialogFragment的封装(适用于ViewBinding)
 */
abstract class BaseVmDialogFragment<T : ViewBinding, VM : BaseViewModel> : DialogFragment() {
    lateinit var viewModel: VM
        protected set
    lateinit var binding: T
        protected set
    /**
     * Holds subscriptions passed to register until the next onDismiss.
     */
    private val disposables = CompositeDisposable()

    //是否用EventBus
    protected open fun needEventBus() = false

    /**
     * Does nothing unless needEventBus is true; the isRegistered check stops a second registration
     * of the same instance.
     */
    private fun registerEventBus(r: Boolean) {
        if (needEventBus()) {
            if (r && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            } else if (!r) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    /**
     * The provider is scoped to this fragment, not to its activity.
     */
    open fun generateViewModel(): VM {
        return ViewModelProvider(this)[(ReflectUtils.getTypeClass(
            javaClass,
            BaseViewModel::class.java
        ) as Class<VM>)]
    }

    /**
     * 回调入口
     */
    abstract fun initView()

    // 添加注册到当前页面的RxJava订阅，统一管理
    fun register(disposable: Disposable?) {
        if (null != disposable) {
            disposables.add(disposable)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the reflection or inflate fails, the exception is logged and null is returned. With
        // no view, onViewCreated and so initView never run.
        try {
            viewModel = generateViewModel()
            val parameterizedTypeClass = ReflectUtils.getTypeClass(javaClass, ViewBinding::class.java) as Class<T>
            binding = parameterizedTypeClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            ).invoke(parameterizedTypeClass, inflater, container, false) as T
            registerEventBus(true)
            return binding.root
        } catch (e: Exception) {
            SLogApi.e(javaClass.simpleName, "BaseVmFragment reflect exception:" + e.message)
        }
        return null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        registerEventBus(false)
        // clear keeps the composite usable, so register still works after the dialog is shown
        // again.
        disposables.clear()
    }

    /**
     * Returns silently when there is no activity or the activity is finishing. Otherwise it
     * dismisses allowing state loss and only logs exceptions.
     */
    override fun dismiss() {
        if (null == activity) {
            return
        } else if (requireActivity().isFinishing) {
            return
        }
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(
                    100709001,
                    "dialog ${javaClass.simpleName} dismiss on wrong thread ${Thread.currentThread().name}"
                )
            }
            dismissAllowingStateLoss()
        } catch (ex: Exception) {
            SLogApi.e("VoiceParty_dismiss", "dialog dismiss exception : ${ex.message} ")
        }
    }

    protected open fun gravity(): Int {
        return Gravity.CENTER
    }

    protected open fun dimAmount(): Float {
        return 0.8f
    }

    //点击外部能否取消
    protected open fun canceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * -1 means keep the window's default animations.
     */
    protected open fun getWindowAnimationStyleResId(): Int {
        return -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    open fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    open fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside())
        val window = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            //透明蒙层
            layoutParams.dimAmount = dimAmount()
            if (-1 != getWindowAnimationStyleResId()) {
                window.setWindowAnimations(getWindowAnimationStyleResId())
            }
            //设置窗口大小
            layoutParams.width = getDialogWidth()
            layoutParams.height = getDialogHeight()
            //去除西面的背景 左右两侧看起来的背景
            window.setBackgroundDrawableResource(R.color.transparent)
            // Writing the attributes back applies the dim amount and size; gravity is set after
            // this through setGravity.
            window.attributes = layoutParams
            //设置内容弹出位置
            window.setGravity(gravity())
        }
    }

    /**
     * Fragment方法手动弹出
     *
     * @param manager manager
     * @param tag     tag
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from committing the transaction is logged and not thrown to the caller.
        runCatching {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(
                    100709001,
                    "dialog ${javaClass.simpleName} show 2 on wrong thread ${Thread.currentThread().name}"
                )
            }
            // A null or empty tag falls back to the class's simple name.
            val mTag = if (tag.isNullOrEmpty()) javaClass.simpleName else tag
            manager.beginTransaction().add(this, mTag).commit()
            // Running the pending transactions right away means the fragment is added before show
            // returns.
            manager.executePendingTransactions()
        }.onFailure {
            SLogApi.e("RingDialog_Show", "dialog ${javaClass.simpleName} show exception:${it.message}")
        }
    }

    /**
     * A null manager returns without logging, and other exceptions only print a stack trace.
     */
    open fun show(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(
                    100709001,
                    "dialog ${javaClass.simpleName} show on wrong thread ${Thread.currentThread().name}"
                )
            }
            val tag = javaClass.simpleName
            // Any fragment tagged with this class's simple name is removed synchronously first, so
            // showing through this method keeps at most one such fragment per class.
            val fragment = manager.findFragmentByTag(tag)
            if (fragment != null) {
                manager.beginTransaction().remove(fragment).commitNow()
            }
            // If this instance is still added, for example under another tag, nothing new is
            // shown.
            if (!isAdded && !isVisible) {
                showNow(manager, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
