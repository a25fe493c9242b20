/*
 * A DialogFragment base class: subclasses give a layout id and override hooks for gravity, dim
 * amount, size mode, animation and outside-touch cancelling, and onStart applies these to the
 * dialog window on every start. onCreateView inflates the layout and, when needEventBus is true,
 * registers with EventBus. onDismiss unregisters it and clears the RxJava subscriptions collected
 * through register. onActivityCreated does the dialog setup itself: it routes touches on the decor
 * view to onTouch and routes the back and escape keys to dismiss. The show and dismiss methods log
 * calls made off the main thread and log exceptions instead of throwing them.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.quarolor.insight.log.core.SLogApi
import com.syvefen.android.client.component.middle.platform.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * @description 全局 Fragment Dialog 基类(无内存泄漏)
 */
abstract class BaseKotlinDialogNoLeakFragment : DialogFragment(), View.OnTouchListener {
    /**
     * Set only in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mRootView: View
    /**
     * Gates only the dismissal in onTouch, and senCanCancel sets it; the back and escape keys
     * dismiss whatever its value.
     */
    private var mCancelable = true
    /**
     * Holds subscriptions passed to register until the next onDismiss.
     */
    private val disposables = CompositeDisposable()

    //layoutId
    abstract fun getLayoutId(): Int
    //是否用EventBus
    protected open fun needEventBus() = false

    /**
     * Does nothing unless needEventBus is true; the isRegistered check keeps a second onCreateView
     * from registering twice, which EventBus rejects with an exception.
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

    // 添加注册到当前页面的RxJava订阅，统一管理
    fun register(disposable: Disposable?) {
        // A null disposable is ignored.
        if (null != disposable) {
            disposables.add(disposable)
        }
    }

    protected open fun initView() {}

    // 点击外部能否取消
    protected open fun canceledOnTouchOutside(): Boolean {
        return true
    }

    protected open fun gravity(): Int {
        return Gravity.CENTER
    }

    protected open fun dimAmount(): Float {
        return 0.2f
    }

    protected open fun windowMode(): Int {
        return WINDOW_DEFAULT
    }

    /**
     * -1 means keep the window's default animations, and onStart skips setWindowAnimations for it.
     */
    protected open fun windowAnimation(): Int {
        return -1
    }

    private val matchParent: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // 作用：点击退出键关闭弹窗
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // With showsDialog cleared for the super call, DialogFragment skips its own dialog setup,
        // and the lines below do that setup instead; the flag is then restored so the fragment
        // still shows as a dialog.
        val isShowDialog = this.showsDialog
        this.showsDialog = false
        super.onActivityCreated(savedInstanceState)
        this.showsDialog = isShowDialog
        val view = view
        // androidx.fragment 1.3 puts the view into the dialog itself once it is created; only a
        // view not yet in this dialog's window is checked and set here.
        if (view != null && view.rootView !== dialog?.window?.decorView) {
            // A view that already has a parent was attached to a container, and cannot also be the
            // dialog's content.
            if (view.parent != null) {
                throw IllegalStateException("DialogFragment can not be attached to a container view")
            }
            dialog?.setContentView(view)
        }
        val activity = activity
        if (activity != null) {
            dialog?.setOwnerActivity(activity)
        }
        // The dialog itself stays cancelable; whether a touch outside cancels it is set separately
        // in onStart.
        dialog?.setCancelable(true)
        // 拦截dialog蒙层的触摸
        dialog?.window?.decorView?.setOnTouchListener(this)
        // Back and escape call this class's dismiss and are consumed; any other key returns false
        // and passes on.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) return@setOnKeyListener false
            dismiss()
            return@setOnKeyListener true
        }
        // The dialog state is restored here under the same bundle key DialogFragment uses, because
        // its own restore was skipped along with its setup.
        savedInstanceState?.run {
            getBundle("android:savedDialogState")?.let {
                dialog?.onRestoreInstanceState(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Once the view exists, the EventBus registration happens at this point.
        mRootView = inflater.inflate(getLayoutId(), container, true)
        registerEventBus(true)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener so the decor view no longer references this fragment after its view
        // is gone.
        dialog?.window?.decorView?.setOnTouchListener(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        registerEventBus(false)
        // clear disposes the current subscriptions but keeps the composite usable, so a Disposable
        // passed to register after the dialog is shown again is kept.
        disposables.clear()
    }

    /**
     * Fragment方法手动弹出
     *
     * @param fragmentManager manager
     * @param tag             tag
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // Any exception, including one from commit, is logged and not thrown to the caller.
        runCatching {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(
                    100709001,
                    "dialog ${javaClass.simpleName} show 2 on wrong thread ${Thread.currentThread().name}"
                )
            }
            // A null or empty tag falls back to the class's simple name, so a subclass named
            // FooDialog gets the tag "FooDialog".
            val mTag = if (tag.isNullOrEmpty()) javaClass.simpleName else tag
            val fragmentTransaction = fragmentManager.beginTransaction().add(this, mTag)
            fragmentTransaction.commit()
            // Running the pending transactions right away means the fragment is already added when
            // show returns.
            fragmentManager.executePendingTransactions()
        }.onFailure {
            SLogApi.e("RingDialog_Show", "dialog ${javaClass.simpleName} show exception:${it.message}")
        }
    }

    override fun onStart() {
        super.onStart()
        // The dim-area setting made through senCanCancel is kept across starts.
        //设置点击外部能否取消
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside())
        val window = dialog?.window
        val layoutParams = window?.attributes
        if (window != null && layoutParams != null) {
            // 透明蒙层
            layoutParams.dimAmount = dimAmount()
            //设置内容弹出位置
            window.setGravity(gravity())
            // Only the listed constants change the size; for example WINDOW_FULL_WIDTH sets the
            // width to MATCH_PARENT and leaves the height. WINDOW_DEFAULT and any other value
            // leave both as they are.
            when (windowMode()) {
                // 全屏
                WINDOW_FULL_SCREEN -> {
                    window.attributes?.width = matchParent
                    window.attributes?.height = matchParent
                }

                // 横向全屏
                WINDOW_FULL_WIDTH -> window.attributes?.width = matchParent
                // 垂直全屏
                WINDOW_FULL_HEIGHT -> window.attributes?.height = matchParent
                // 自适应
                WINDOW_DEFAULT -> {
                    // do nothing
                }
            }
            // 设置窗口弹出动画
            if (-1 != windowAnimation()) {
                window.setWindowAnimations(windowAnimation())
            }
            //去除西面的背景 左右两侧看起来的背景
            window.setBackgroundDrawableResource(R.color.transparent)
            // Writing the attributes back makes the window apply the dim amount and size set
            // above.
            window.attributes = layoutParams
        }
    }

    // 设置点击蒙层能否关闭弹窗
    fun senCanCancel(cancelable: Boolean) {
        this.mCancelable = cancelable
    }

    /**
     * When mCancelable is true and the dialog is showing, the touch dismisses it and is consumed;
     * otherwise false lets the event go on.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (mCancelable) {
            dialog?.let {
                if (it.isShowing) {
                    dismiss()
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null manager is logged and ignored. Any fragment already tagged with this class's simple
     * name is removed synchronously first, so showing through this method keeps at most one such
     * fragment per class.
     */
    open fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) {
            SLogApi.e("RingDialog_Show", "dialog ${javaClass.simpleName} show failed,fragmentManager is null")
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
            val fragment = fragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commitNow()
            }
            // If this instance is still added, for example under a different tag, nothing new is
            // shown.
            if (!isAdded && !isVisible) {
                showNow(fragmentManager, tag)
            }
        } catch (e: Exception) {
            SLogApi.e("RingDialog_Show", "dialog ${javaClass.simpleName} show exception:${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Returns silently when there is no activity or the activity is finishing.
     * dismissAllowingStateLoss also works after the state has been saved, and exceptions are only
     * logged.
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
        } catch (e: Exception) {
            SLogApi.e("RingDialog_Dismiss", "dialog ${javaClass.simpleName} dismiss exception : ${e.message} ")
        }
    }

    /**
     * The values accepted by windowMode, which onStart checks.
     */
    companion object {
        // 全屏
        const val WINDOW_FULL_SCREEN = 0x00
        // 横向全屏
        const val WINDOW_FULL_WIDTH = 0x01
        // 垂直全屏
        const val WINDOW_FULL_HEIGHT = 0x02
        // 默认自适应
        const val WINDOW_DEFAULT = 0x04
    }
}
