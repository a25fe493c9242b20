/*
 * Shows subclass content as a bottom-anchored sheet. onCreateDialog builds a title-less dialog
 * pinned to the bottom edge, and onCreateView wraps the subclass layout inside a shared
 * touch-slide container. onStart then applies dim, animation, a transparent background and the
 * size, and onViewCreated paints rounded top corners before calling initView. Rx subscriptions
 * passed to register and the optional action listener last until onDismiss, which clears both. The
 * show and dismiss overrides use transactions that tolerate state loss, and they only log, never
 * throw, when called off the main thread or when the transaction fails.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.lib.basic.utils.OSUtils

import com.syvefen.android.client.component.middle.platform.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

abstract class BaseBottomSheetDialogFragment : DialogFragment() {
    /**
     * Holds the touch-slide container inflated in onCreateView, not the subclass layout, which
     * sits inside its flBindingContent frame; null until onCreateView runs.
     */
    protected var mRootView: View? = null

    /**
     * Cleared rather than disposed in onDismiss, so the container stays usable if the same
     * instance is shown again and registers more subscriptions.
     */
    private val disposables = CompositeDisposable()
    /**
     * Told once per dismissal and then dropped, so it must be set again before each show that
     * should report its dismissal.
     */
    private var mActionListener: DialogActionListener? = null

    protected open fun canceledOnTouchOutside() = true

    protected open fun dimAmount() = 0.6f

    open fun getDialogHeight(): Int {
        // Off MIUI the supplement is 0 and the result is -2, which equals
        // ViewGroup.LayoutParams.WRAP_CONTENT, so the sheet wraps its content; a supplement of 130
        // would instead give a fixed height of 128 pixels.
        return getMiSupplementHeight(context) - 2
    }

    open fun getDialogWidth() = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getDialogTheme() = cn.syvefen.android.lib.common.R.style.NoTitleDialog

    /**
     * Returns the system navigation bar height in pixels only on MIUI with the global
     * force_fsg_nav_bar setting nonzero; a null context, any other system or a missing dimen
     * resource all give 0.
     */
    protected open fun getMiSupplementHeight(context: Context?): Int {
        if (context == null) return 0
        // 对MIUI虚拟全面屏处理
        return if (OSUtils.isMIUI() && Settings.Global.getInt(
                context.contentResolver,
                "force_fsg_nav_bar", 0
            ) != 0
        ) {
            val resources = context.resources
            val resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            var height = if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
            height
        } else {
            0
        }
    }

    /**
     * Returning -1 makes onStart leave the window animations unchanged.
     */
    protected open fun getWindowAnimationStyleResId() =
        cn.syvefen.android.lib.common.R.style.dialog_translate_animation

    protected open fun getBackgroundColorResId() = R.color.color_ffffff

    protected open fun getTopLineColorResId() = R.color.color_s04

    abstract fun getLayoutId(): Int

    protected open fun needEventBus() = false

    abstract fun initView()

    private fun registerEventBus(register: Boolean) {
        if (!needEventBus()) {
            return
        }
        // The isRegistered check keeps EventBus from rejecting a second registration of the same
        // subscriber.
        if (register && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        } else {
            EventBus.getDefault().unregister(this)
        }
    }

    protected open fun canDragAllArea() = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context, getDialogTheme())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            val windowParams = window.attributes
            // onStart sets the size later, so with a WRAP_CONTENT height the sheet rises from the
            // bottom only as far as its content.
            windowParams.gravity = Gravity.BOTTOM
            window.attributes = windowParams
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside())
        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView =
            inflater.inflate(R.layout.dialog_touch_slide_container, container, false)
        val tslLayout = contentView.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)
        tslLayout?.setDialogFragment(this)
        val contentLayout = contentView.findViewById<FrameLayout>(R.id.flBindingContent)
        // Returning true consumes every touch on the content frame so it goes no further; when
        // canDragAllArea is true, false is returned and unhandled touches bubble up to the
        // enclosing layouts.
        contentLayout.setOnTouchListener { _, _ -> !canDragAllArea() }
        // Attached straight into the frame, so the subclass layout's params are resolved as
        // FrameLayout params.
        inflater.inflate(getLayoutId(), contentLayout, true)
        mRootView = contentView
        return contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        registerEventBus(false)
        disposables.clear()
        mActionListener?.onDismiss()
        mActionListener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                val params = window.attributes
                params.dimAmount = dimAmount()
                if (-1 != getWindowAnimationStyleResId()) {
                    window.setWindowAnimations(getWindowAnimationStyleResId())
                }
                // A transparent window lets the rounded GradientDrawable from onViewCreated show
                // its corners instead of a square window fill.
                window.setBackgroundDrawableResource(R.color.transparent)
                window.attributes = params
                window.setLayout(getDialogWidth(), getDialogHeight())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = context
        if (context != null) {
            // cornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top two corners get the 12dp curve and the bottom edge stays square.
            val r = dp(12).toFloat()
            val radius =
                floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            val bgDrawable = GradientDrawable()
            bgDrawable.setColor(ContextCompat.getColor(context, getBackgroundColorResId()))
            bgDrawable.cornerRadii = radius
            mRootView?.background = bgDrawable
            val touchLine = mRootView?.findViewById<View>(R.id.touchLine)
            if (touchLine != null) {
                val lineDrawable = GradientDrawable()
                lineDrawable.setColor(ContextCompat.getColor(context, getTopLineColorResId()))
                // An 18dp radius fully rounds the ends of any handle up to 36dp tall.
                lineDrawable.cornerRadius = dp(18).toFloat()
                touchLine.background = lineDrawable
            }
        }
        // Runs after the backgrounds are set, so a subclass can still replace them in initView.
        initView()
    }

    fun register(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    fun setActionListener(actionListener: DialogActionListener?) {
        mActionListener = actionListener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(
                    100709001, "dialog " + javaClass.simpleName + " show 2 on wrong thread "
                            + Thread.currentThread().name
                )
            }
            // A null or empty tag falls back to the class simple name, the same tag that
            // show(FragmentManager?) uses.
            val simpleName = if (tag.isNullOrEmpty()) {
                javaClass.simpleName
            } else {
                tag
            }
            val ft = manager.beginTransaction()
            ft.add(this, simpleName)
            // commitAllowingStateLoss avoids the exception that commit throws after the host has
            // saved its state; executePendingTransactions then applies the transaction before show
            // returns.
            ft.commitAllowingStateLoss()
            manager.executePendingTransactions()
        }.onFailure {
            SLogApi.e("RingDialog_Show", "dialog " + javaClass.simpleName + " show exception:" + it.message)
        }
    }

    open fun show(manager: FragmentManager?) {
        if (manager == null) {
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
            // Another instance of this class shown through here carries the same tag, so it is
            // removed and only one copy stays on screen; this instance itself is kept.
            val fragment = manager.findFragmentByTag(simpleName)
            if (fragment != null && fragment !== this) {
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            // showNow throws for a fragment that is already added, so an instance that is already
            // showing is left alone.
            if (!isAdded && !isVisible) {
                showNow(manager, simpleName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // Does nothing when the fragment is detached or its activity is finishing; otherwise it
        // dismisses even after state has been saved.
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
                SLogApi.e("VoiceParty_dismiss", "dialog dismiss exception : " + e.message + " ")
            }
        }
    }
}
