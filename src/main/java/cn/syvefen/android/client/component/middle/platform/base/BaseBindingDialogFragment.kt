/*
 * Base DialogFragment that inflates its content from the ViewBinding class in the subclass's type
 * argument and lets subclasses tune the window through overridable hooks. onCreateView inflates
 * the binding and may register with EventBus. onViewCreated calls initView, and onStart applies
 * dim, size, animation, background and gravity to the window. On dismissal the EventBus
 * registration is dropped and every Rx subscription passed to register is disposed. The show and
 * dismiss overrides log calls made off the main thread, use state-loss-tolerant commits and catch
 * their own exceptions.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.ReflectUtils
import com.syvefen.android.client.component.middle.platform.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class BaseBindingDialogFragment<T : ViewBinding> : DialogFragment() {
    /**
     * Holds subscriptions from register so they end with the dialog rather than outliving it.
     */
    private val disposables = CompositeDisposable()
    lateinit var binding: T
        protected set

    protected open fun needEventBus() = false

    /**
     * No-op unless the subclass returns true from needEventBus.
     */
    private fun registerEventBus(needRegister: Boolean) {
        if (!needEventBus()) return
        // A repeated register call leaves the registration in place.
        if (needRegister && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        } else if (!needRegister) {
            // Runs on every dismissal while needEventBus is true, even if the earlier register
            // call failed.
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        registerEventBus(false)
        // clear() keeps the composite usable, so register() still works when the dialog is shown
        // again.
        disposables.clear()
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getDialogTheme supplies the style, and removing the title feature keeps the content view
        // as the whole dialog body.
        val dialog = AppCompatDialog(context, getDialogTheme())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    open fun getDialogTheme(): Int {
        return R.style.BaseDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment manager calls this only when onCreateView returned a view, so initView can
        // rely on binding being set.
        initView()
    }

    abstract fun initView()

    open fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    open fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    protected open fun dimAmount(): Float {
        return 0.8f
    }

    protected open fun canceledOnTouchOutside(): Boolean {
        return true
    }

    protected open fun gravity(): Int {
        return Gravity.CENTER
    }

    protected open fun getWindowAnimationStyleResId(): Int {
        // -1 means "keep the theme's value"; onStart skips setWindowAnimations for it.
        return -1
    }

    open fun getWindowBackgroundResId(): Int {
        // -1 means "keep the theme's background"; onStart skips setBackgroundDrawableResource for
        // it.
        return -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // Inflate the ViewBinding type given as type argument via its static inflate method
            val viewBindingClass = ReflectUtils.getTypeClass(
                javaClass,
                ViewBinding::class.java
            ) as Class<T>
            binding = viewBindingClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            ).invoke(viewBindingClass, inflater, container, false) as T
            // EventBus throws if the subclass has no @Subscribe methods. That exception is caught
            // below, so the dialog gets no view.
            registerEventBus(true)
            return binding.root
        } catch (e: Exception) {
            SLogApi.e(javaClass.simpleName, "BaseVmFragment reflect exception:" + e.message)
            // A null view means onViewCreated and initView are not called.
            return null
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside())
        // This runs on every start, so hooks that return different values are picked up each time
        // the dialog shows.
        dialog?.window?.let {
            val lp = it.attributes
            lp.dimAmount = dimAmount()

            if (-1 != getWindowAnimationStyleResId()) {
                it.setWindowAnimations(getWindowAnimationStyleResId())
            }

            lp.width = getDialogWidth()
            lp.height = getDialogHeight()
            // The changed LayoutParams only reach the window when they are assigned back here.
            it.attributes = lp

            if (-1 != getWindowBackgroundResId()) {
                it.setBackgroundDrawableResource(getWindowBackgroundResId())
            }
            it.setGravity(gravity())
        }
    }

    override fun dismiss() {
        // Does nothing once the activity is gone or finishing, where dismissing could fail.
        if (activity != null && !requireActivity().isFinishing) {
            try {
                // Dialog dismiss on Main thread
                if (Looper.getMainLooper() !== Looper.myLooper()) {
                    // A call from another thread is only reported; the dismissal still goes ahead.
                    SLogApi.writeClientError(
                            100709001,
                            "dialog " + this.javaClass.simpleName + " dismiss on wrong thread " + Thread.currentThread().name
                    )
                }
                // Unlike dismiss(), this does not throw when the host state has already been
                // saved.
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                SLogApi.e(
                        "VoiceParty_dismiss",
                        "dialog dismiss exception : " + e.message + " "
                )
            }
        }
    }

    fun register(disposable: Disposable?) {
        if (disposable != null) {
            // A null argument is ignored. Added items are disposed by clear() in onDismiss.
            disposables.add(disposable)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Dialog show on Main thread
            if (Looper.getMainLooper() !== Looper.myLooper()) {
                SLogApi.writeClientError(
                        100709001,
                        "dialog " + this.javaClass.simpleName + " show 2 on wrong thread " + Thread.currentThread().name
                )
            }

            // An empty or null tag falls back to the class's simple name, the same tag the
            // single-argument show uses.
            val dT = if (tag.isNullOrEmpty()) this.javaClass.simpleName else tag
            val ft = manager.beginTransaction()
            ft.add(this, dT)
            ft.commitAllowingStateLoss()
            // Running pending transactions adds the dialog synchronously instead of on a later
            // frame. Any Throwable, for example from adding an instance that is already added, is
            // logged rather than rethrown.
            manager.executePendingTransactions()
        } catch (e: Throwable) {
            SLogApi.e(
                    "RingDialog_Show",
                    "dialog " + this.javaClass.simpleName + " show exception:" + e.message
            )
        }
    }

    open fun show(manager: FragmentManager?) {
        manager ?: return
        try {
            // Dialog show on Main thread
            if (Looper.getMainLooper() !== Looper.myLooper()) {
                SLogApi.writeClientError(
                        100709001,
                        "dialog " + this.javaClass.simpleName + " show on wrong thread " + Thread.currentThread().name
                )
            }
            val dT = this.javaClass.simpleName
            val fragment = manager.findFragmentByTag(dT)
            // Another instance of the same class under that tag is removed, so after showing B
            // while A is up, only B remains. This instance itself is never removed.
            if (fragment != null && fragment !== this) {
                val ft = manager.beginTransaction()
                ft.remove(fragment).commitAllowingStateLoss()
            }
            // Calling this again on an instance that is already added does nothing. showNow
            // commits the add immediately.
            if (!isAdded && !isVisible) {
                showNow(manager, dT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
