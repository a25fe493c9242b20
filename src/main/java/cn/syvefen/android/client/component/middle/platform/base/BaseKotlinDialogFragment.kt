/*
 * Shows subclass content in a dialog whose window placement comes from overridable hooks: gravity,
 * a size mode, a dim amount and an optional animation, all applied in onStart. The subclass layout
 * becomes mRootView in onCreateView, which also registers with EventBus when needEventBus opts in,
 * and initView runs from onViewCreated. onDismiss clears the subscriptions passed to register and
 * unregisters the bus. The show and dismiss overrides use transactions that tolerate state loss
 * and log failures through SLogApi; calls off the main thread are reported but still go ahead.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import cn.quarolor.insight.log.core.SLogApi

import com.syvefen.android.client.component.middle.platform.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

abstract class BaseKotlinDialogFragment : DialogFragment() {

    companion object {
        /**
         * Size modes for windowMode: FULL_SCREEN, FULL_WIDTH and FULL_HEIGHT set one or both
         * dimensions to MATCH_PARENT, while WINDOW_DEFAULT or any other value leaves the size
         * untouched.
         */
        const val WINDOW_FULL_SCREEN = 0
        const val WINDOW_FULL_WIDTH = 1
        const val WINDOW_FULL_HEIGHT = 2
        const val WINDOW_DEFAULT = 4
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, which
     * isRootViewInit lets callers check for first.
     */
    lateinit var mRootView: View
        protected set
    private val disposables = CompositeDisposable()

    protected open fun canceledOnTouchOutside() = true

    protected open fun dimAmount() = 0.2f

    protected open fun gravity() = Gravity.CENTER

    protected open fun windowMode() = WINDOW_DEFAULT

    /**
     * -1 means no custom animation, so onStart leaves the window animations unchanged.
     */
    protected open fun windowAnimation() = -1

    private fun matchParent() = ViewGroup.LayoutParams.MATCH_PARENT

    abstract fun getLayoutId(): Int

    protected open fun needEventBus() = false

    protected open fun initView() {
    }

    private fun registerEventBus(register: Boolean) {
        if (!needEventBus()) {
            return
        }
        // A repeat call with true while already registered does nothing, and a call with false
        // unregisters.
        if (register && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        } else if (!register) {
            EventBus.getDefault().unregister(this)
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
        mRootView = inflater.inflate(getLayoutId(), container, true)
        // Registration happens once the view exists and is undone in onDismiss.
        registerEventBus(true)
        return mRootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        registerEventBus(false)
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside())
        val window = dialog?.window
        if (window != null) {
            // Writing params back at the end is what applies the dim amount to the window.
            val params = window.attributes
            params.dimAmount = dimAmount()
            window.setGravity(gravity())
            // For example, WINDOW_FULL_WIDTH with the default CENTER gravity spans the screen
            // width, keeps its current height and stays centered vertically.
            when (windowMode()) {
                WINDOW_FULL_SCREEN -> {
                    window.attributes?.width = matchParent()
                    window.attributes?.height = matchParent()
                }
                WINDOW_FULL_WIDTH -> {
                    window.attributes?.width = matchParent()
                }
                WINDOW_FULL_HEIGHT -> {
                    window.attributes?.height = matchParent()
                }
            }

            if (-1 != windowAnimation()) {
                window.setWindowAnimations(windowAnimation())
            }
            // With a transparent window, the only visible fill is the subclass layout's own
            // background.
            window.setBackgroundDrawableResource(R.color.transparent)
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    fun register(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(
                    100709001, "dialog " + javaClass.simpleName + " show 2 on wrong thread "
                            + Thread.currentThread().name
                )
            }
            val simpleName = if (tag.isNullOrEmpty()) {
                javaClass.simpleName
            } else {
                tag
            }
            val ft = manager.beginTransaction()
            ft.add(this, simpleName)
            ft.commitAllowingStateLoss()
            manager.executePendingTransactions()
        }.onFailure {
            SLogApi.e("RingDialog_Show", "dialog " + javaClass.simpleName + " show exception:" + it.message)
        }
    }

    fun isRootViewInit(): Boolean {
        return this::mRootView.isInitialized
    }

    open fun show(manager: FragmentManager?) {
        if (manager == null) {
            // A null manager ends the call after logging, so the dialog is never shown.
            SLogApi.e(
                "RingDialog_Show",
                "dialog " + javaClass.simpleName + " show failed,fragmentManager is null"
            )
            return
        }
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(
                    100709001, "dialog " + javaClass.simpleName + " show on wrong thread "
                            + Thread.currentThread().name
                )
            }
            val simpleName = javaClass.simpleName
            val fragment = manager.findFragmentByTag(simpleName)
            // Removes a different instance of this class that already holds the tag, so only one
            // shows at a time; this instance is kept.
            if (fragment != null && fragment !== this) {
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            // showNow throws for a fragment that is already added, so an instance that is already
            // showing is left alone.
            if (!isAdded && !isVisible) {
                showNow(manager, simpleName)
            }
        } catch (e: Exception) {
            SLogApi.e("RingDialog_Show", "dialog " + javaClass.simpleName + " show exception:" + e.message)
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // A detached fragment or a finishing activity skips dismissal entirely; otherwise
        // dismissAllowingStateLoss lets it go through after state has been saved.
        if (activity != null && !requireActivity().isFinishing) {
            try {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    SLogApi.writeClientError(
                        100709001, "dialog " + javaClass.simpleName + " dismiss on wrong thread "
                                + Thread.currentThread().name
                    )
                }
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                SLogApi.e("RingDialog_Dismiss", "dialog " + javaClass.simpleName + " dismiss exception : " + e.message + " ")
            }
        }
    }
}
