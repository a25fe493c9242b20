/*
 * Shows a bottom-anchored dialog whose subclass content comes from a ViewBinding inflated by
 * reflection into a shared drag container. onCreateView inflates the container and binding and
 * registers with EventBus. onViewCreated paints the rounded background and top line, then calls
 * initView. onStart applies the dim amount, animation and size. Rx subscriptions passed to
 * register, the EventBus registration and the action listener are all released in onDismiss.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.SyveFenCompatDialog
import cn.syvefen.android.client.component.middle.platform.utils.ReflectUtils
import cn.syvefen.android.lib.common.R as CommonR
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.lib.basic.utils.OSUtils
import com.syvefen.android.client.component.middle.platform.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

abstract class BaseBottomSheetBindingDialog<T : ViewBinding> : DialogFragment() {

    lateinit var binding: T
        protected set

    /**
     * Notified once from onDismiss and then dropped, so a listener must be set again for each
     * showing.
     */
    private var mActionListener: DialogActionListener? = null
    /**
     * Holds the container inflated in onCreateView; onViewCreated applies the background and top
     * line to it.
     */
    private var rootView: View? = null
    private val disposables: CompositeDisposable = CompositeDisposable()


    /**
     * Does nothing unless needEventBus is true. Registering is skipped when already registered,
     * while unregistering is unconditional.
     */
    private fun registerEventBus(needRegister: Boolean) {
        if (!needEventBus()) return
        if (needRegister && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        } else if (!needRegister) {
            EventBus.getDefault().unregister(this)
        }
    }

    open fun getDialogTheme(): Int {
        return CommonR.style.NoTitleDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Gravity.BOTTOM on the window attributes anchors the sheet to the screen bottom. The
        // outside-touch rule comes from the overridable canceledOnTouchOutside.
        val dialog = SyveFenCompatDialog(context, getDialogTheme())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            val attr = it.attributes
            attr.gravity = Gravity.BOTTOM
            it.attributes = attr
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside())
        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_touch_slide_container, container, false)
        rootView?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this@BaseBottomSheetBindingDialog)
        val flBindingContent = rootView?.findViewById<FrameLayout>(R.id.flBindingContent)
        // Returning true consumes touches on the content area, so by default they stop there. When
        // canDragAllArea returns true, touches are left unconsumed and can pass on to the
        // enclosing layouts.
        flBindingContent?.setOnTouchListener { _, _ -> !canDragAllArea() }
        registerEventBus(true)
        try {
            // Looks up the generated inflate(LayoutInflater, ViewGroup, boolean); Kotlin's
            // Boolean::class.java is the primitive boolean that signature needs. Passing true
            // attaches the binding root to flBindingContent. A failure is only logged, leaving
            // binding uninitialized while the container is still returned.
            val clz = ReflectUtils.getTypeClass(javaClass, ViewBinding::class.java)!!
            val method = clz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            binding = method.invoke(clz, layoutInflater, flBindingContent, true) as T
        } catch (ex: Exception) {
            SLogApi.e(javaClass.simpleName, "BaseBottomSheetBindingDialog reflect exception:${ex.message}")
        }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        registerEventBus(false)
        // clear cancels every registered subscription and keeps the container usable, so anything
        // added after the dialog is shown again is kept.
        disposables.clear()
        mActionListener?.onDismiss()
        mActionListener = null
    }

    override fun dismiss() {
        // Dismissal is skipped when there is no activity or it is finishing.
        // dismissAllowingStateLoss does not fail when the host state has already been saved.
        if (activity != null && !requireActivity().isFinishing)
        {
            try {
                // A call off the main thread is only reported; the dismissal still goes ahead.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    SLogApi.writeClientError(100709001,
                            "dialog ${this.javaClass.simpleName} dismiss on wrong " +
                                    "thread ${Thread.currentThread().name}")
                }
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                SLogApi.e("VoiceParty_dismiss", "dialog dismiss exception : ${e.message} ")
            }
        }
    }

    /**
     * 是否拖动窗口其他区域也可以拖拽移动
     */
    protected open fun canDragAllArea(): Boolean = false //默认点击其他区域不能拖动窗口

    /**
     * 窗口之外容器的点击事件是否可以取消所在容器
     */
    protected open fun canceledOnTouchOutside(): Boolean = true //默认点击其他区域可以取消容器

    /**
     * 需要真正初始化各个控件
     */
    abstract fun initView()

    /**
     * 是否需要自己修改dialog的动画
     * @return int
     */
    protected open fun getWindowAnimationStyleResId(): Int =
            CommonR.style.dialog_translate_animation

    /**
     * 窗口的背景透明度，默认0.6f
     */
    protected open fun dimAmount(): kotlin.Float = 0.6f

    /**
     * 需要自己修改dialog的View的背景色，直接返回需要的颜色即可，不需要则不需要重写此方法即可
     */
    protected open fun getBackgroundColorResId(): Int = R.color.color_ffffff

    /**
     * 修改dialog的View的背景Drawable
     */
    protected open fun getBackgroundDrawable(): Drawable? {
        return null
    }

    protected open fun getTopLineColorResId(): Int = R.color.color_s04

    /**
     * 获取窗体高度
     */
    open fun getDialogHeight(): Int {
        // With no supplement the result is 0 - 2 = -2, which equals
        // WindowManager.LayoutParams.WRAP_CONTENT, so onStart lets the window wrap its content in
        // height.
        return getMiSupplementHeight(context) - 2
    }

    protected open fun getMiSupplementHeight(context: Context?): Int {
        // Nonzero only on MIUI when the global setting force_fsg_nav_bar is nonzero, where an
        // absent setting counts as 0. It then returns the platform dimen navigation_bar_height in
        // pixels. A null context or an unresolved id of 0 gives 0.
        context ?: return 0
        return if (OSUtils.isMIUI() && Settings.Global.getInt(
                        context.contentResolver,
                        "force_fsg_nav_bar",
                        0,
                ) != 0
        ) {
            val resources = context.resources
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (id > 0) {
                resources.getDimensionPixelSize(id)
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * 是否需要订阅 EventBus, 如果需要，重写此方法
     */
    protected open fun needEventBus(): Boolean = false

    /**
     * 获取窗体宽度
     */
    open fun getDialogWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT


    override fun onStart() {
        super.onStart()
        this.dialog?.window?.let {
            val lp = it.attributes
            lp.dimAmount = dimAmount() //窗口的背景透明度
            // Returning -1 from getWindowAnimationStyleResId leaves the window animations
            // untouched.
            if (-1 != getWindowAnimationStyleResId()) {
                it.setWindowAnimations(getWindowAnimationStyleResId())
            }
            // A transparent window background lets the rounded corners set on rootView in
            // onViewCreated show through.
            it.setBackgroundDrawableResource(R.color.transparent)
            it.attributes = lp
            it.setLayout(getDialogWidth(), getDialogHeight())
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        context?.let { mContext ->
            //设置背景的圆角
            val radiusPx = 12.dp().toFloat()
            val topLeftRadius = radiusPx
            val topRightRadius = radiusPx
            val bottomRightRadius = 0f
            val bottomLeftRadius = 0f
            // GradientDrawable reads cornerRadii as x/y pairs for top-left, top-right,
            // bottom-right and bottom-left. Only the two top corners get the 12 dp radius, and the
            // bottom edge stays square.
            val radius = floatArrayOf(
                    topLeftRadius, topLeftRadius, topRightRadius,
                    topRightRadius, bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            )
            val viewColor = ContextCompat.getColor(mContext, getBackgroundColorResId())
            val bgDrawable = GradientDrawable().apply {
                setColor(viewColor)
                cornerRadii = radius
            }
            rootView?.background = bgDrawable
            // A non-null getBackgroundDrawable replaces the colored rounded background entirely.
            getBackgroundDrawable()?.let {
                rootView?.background = it
            }

            val topLineView = rootView?.findViewById<View>(R.id.touchLine)
            topLineView?.let { tempTopLineView ->
                val lineColor = ContextCompat.getColor(mContext, getTopLineColorResId())
                val topLineDrawable = GradientDrawable().apply {
                    setColor(lineColor)
                    cornerRadius = 18.dp().toFloat()
                }
                tempTopLineView.background = topLineDrawable
            }
        }
        // initView runs last, after the background is set, and also when context is null.
        // Subclasses can use binding there only if the reflective inflation succeeded.
        initView()
    }

    /**
     * 注册后自动取消订阅,
     */
    fun register(disposable: Disposable?) {
        // A null disposable is ignored; added ones are cancelled by disposables.clear() in
        // onDismiss.
        disposable?.let {
            disposables.add(it)
        }
    }

    fun setActionListener(actionListener: DialogActionListener?) {
        mActionListener = actionListener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(100709001,
                        "dialog ${this.javaClass.simpleName} show 2 on wrong " +
                                "thread ${Thread.currentThread().name}")
            }
            // A null or empty tag falls back to the class's simple name.
            val realTag = if (tag.isNullOrEmpty()) this.javaClass.simpleName else tag
            manager.beginTransaction().run {
                add(this@BaseBottomSheetBindingDialog, realTag)
                commitAllowingStateLoss()
                // executePendingTransactions runs the add right away, so the dialog is attached
                // when show returns. Any Throwable is only logged.
                manager.executePendingTransactions()
            }
        } catch (th: Throwable) {
            SLogApi.e("RingDialog_Show", "dialog ${this.javaClass.simpleName} show exception:${th.message}")
        }
    }

    open fun show(manager: FragmentManager?) {
        manager ?: return
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogApi.writeClientError(100709001,
                        "dialog ${this.javaClass.simpleName} show on wrong " +
                                "thread ${Thread.currentThread().name}")
            }
            val tag = this.javaClass.simpleName
            val preFragment = manager.findFragmentByTag(tag)
            // A different fragment already under this class-name tag is removed first, so this
            // overload shows one instance per dialog class at a time. The same instance is left
            // alone.
            preFragment?.takeIf { it !== this }?.let {
                manager.beginTransaction().run {
                    remove(it)
                    commitAllowingStateLoss()
                }
            }
            // Skipping when the dialog is already added or visible means repeated calls on one
            // instance do not add it twice. showNow commits synchronously.
            if (!this.isAdded && !this.isVisible) {
                this.showNow(manager, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
