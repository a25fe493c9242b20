/*
 * Manages floating views laid over the current Activity's decor view inside one shared
 * FloatContainer. show() registers a provider by its class, inflates its view, places it at the
 * configured start position when canShow allows, and wires drag-to-dismiss into the container.
 * attachActivity and detachActivity must follow the activity lifecycle: attaching moves the
 * container to the new decor view and re-adds the views that may show there, and replays a show()
 * that arrived while no activity was attached. dismiss unregisters one provider and drops the
 * container once none remain, while destroy clears all state.
 */
package cn.quarolor.android.lib.floatwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import cn.quarolor.android.lib.floatwindow.annotation.FloatBlacklist
import cn.quarolor.android.lib.floatwindow.callback.OperationCallback
import cn.quarolor.android.lib.floatwindow.config.IFloatProvider
import cn.quarolor.android.lib.floatwindow.config.TemporaryHideConfig
import cn.quarolor.android.lib.floatwindow.config.ViewInfo
import cn.quarolor.android.lib.floatwindow.view.FloatContainer
import cn.syvefen.lib.utils.core.BarUtils

/**
 * @description 浮窗管理类
 */
@SuppressLint("StaticFieldLeak")
class FloatWindow private constructor() {

    companion object {
        /**
         * Built on first access; Kotlin's default lazy is synchronized, so only one instance is
         * ever built.
         */
        val instance by lazy { FloatWindow() }

        // The form part of the Kotlin callers use.
        @JvmName("getInstanceCompat")
        fun getInstance(): FloatWindow = instance
    }


    private var floatContainer: FloatContainer? = null
    private var curActivity: Activity? = null
    private var curDecorView: FrameLayout? = null
    /**
     * Keyed by provider class, so at most one provider per class; insertion order sets the order
     * in which attachActivity re-adds views.
     */
    private val providers = LinkedHashMap<Class<out IFloatProvider>, IFloatProvider>()
    /**
     * Filled by updateViewInfo; dismiss removes a view's entry.
     */
    private val viewMap = LinkedHashMap<View, ViewInfo>()

    /**
     * 临时隐藏浮窗
     */
    private val temporaryHideArea = LinkedHashMap<Class<out IFloatProvider>, TemporaryHideConfig>()

    // 兜底恢复
    private var lastProvider: IFloatProvider? = null
    /**
     * Set with lastProvider when show() runs without an attached activity; cleared by a later
     * show() with an activity, or by destroy.
     */
    private var needRestore = false


    /**
     * Does nothing while no container exists; the view is detached from any old parent first,
     * because addView throws if the view still has a parent.
     */
    private fun addChildToContainer(target: View, x: Int, y: Int) {
        floatContainer?.let {
            (target.parent as? ViewGroup)?.removeView(target)
            val layoutParams: ViewGroup.LayoutParams? = target.layoutParams
            val params: ViewGroup.MarginLayoutParams =
                layoutParams as? ViewGroup.MarginLayoutParams ?: layoutParams?.let { lp ->
                    ViewGroup.MarginLayoutParams(lp)
                } ?: ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Position comes from margins only: x=20, y=300 puts the view 20px from the left and
            // 300px down from the container's top, which itself sits below the status bar.
            params.setMargins(x, y, 0, 0)
            it.addView(target, params)
        }
    }

    /**
     * 是否当前页面符合条件 可以展示
     * [curActivity]
     */
    private fun canShow(provider: IFloatProvider): Boolean {
        // With no activity the result is false, and an activity without FloatBlacklist always
        // allows showing.
        return curActivity?.let {
            val anno =
                it.javaClass.getAnnotation(FloatBlacklist::class.java) ?: return true
            // 是否临时隐藏过 如果临时隐藏过，只要不是当前隐藏页面，并且不是all，展示
            val temporaryAlias = temporaryHideArea[provider::class.java]?.run {
                // A config without pageAlias is treated as hiding everywhere.
                pageAlias ?: Constant.ALIAS_DEFAULT
            }
            // For example, with alias "video" and otherShowCondition true, the provider shows on a
            // page with alias "home" but not on "video"; with "all" it never shows on an annotated
            // page.
            if (temporaryAlias != null) {
                return temporaryHideArea[provider::class.java]!!.otherShowCondition
                        && Constant.ALIAS_DEFAULT != temporaryAlias
                        && !TextUtils.equals(anno.alias, temporaryAlias)
            }
            // 页面作用域为整个应用，直接返回false
            if (anno.scope == Constant.SCOPE_APP) {
                return false
            }
            // activity设置，provider也配置黑名单，直接false
            val blacklist = provider.getFloatConfig().blacklist
            // Each set is one blacklist group: blacklist [{"pay"}] with page alias "pay" gives
            // false, and with alias "home" gives true.
            return if (blacklist.isNullOrEmpty()) {
                true
            } else blacklist.none { set -> set.contains(anno.alias) }
        } ?: false
    }

    /**
     * Replays the pending show() only when that provider class is not already registered.
     */
    private fun checkAndRestore() {
        // 兜底方案 恢复显示
        if (needRestore) {
            lastProvider?.let { provider ->
                getProvider(provider::class.java) ?: run {
                    show(provider)
                }
            }
        }
    }


    /**
     * A container still in a view hierarchy is kept; otherwise a new one replaces it and the old
     * instance is discarded.
     */
    private fun checkFloatContainer() {
        if (floatContainer?.parent != null) {
            return
        }
        val context = FloatWindowCore.context()
        val fc = FloatContainer(context)
        floatContainer = fc

        val topMargin = getFloatContainerTopMargin()
        fc.updateYOffset(topMargin)

        if (fc.parent == null) {
            // With no decor view the container stays detached until attachActivity adds it.
            curDecorView?.addView(fc, getFloatContainerWindowParams())
        }
    }

    /**
     * 获取Activity的DecorView
     *
     * @param activity
     * @return Activity的DecorView
     */
    private fun getActivityDecorView(activity: Activity?): FrameLayout? {
        // Gives null when the activity is null or its decor view is not a FrameLayout, whose
        // ClassCastException is caught.
        return activity?.let {
            try {
                it.window.decorView as FrameLayout
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    private fun getFloatContainerTopMargin(): Int {
        return BarUtils.getStatusBarHeight()
    }

    private fun getFloatContainerWindowParams(): ViewGroup.LayoutParams {
        val mp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The full-size container starts below the status bar.
        mp.topMargin = getFloatContainerTopMargin()

        return mp
    }


    /**
     * 临时隐藏浮窗
     */
    fun addToTemporaryHideArea(
        cls: Class<out IFloatProvider>,
        config: TemporaryHideConfig
    ) {
        // Replaces any earlier config for the class; it is only read by later canShow calls, so
        // views already shown stay.
        temporaryHideArea[cls] = config
    }

    fun attachActivity(activity: Activity) {
        curActivity = activity
        val decorView = getActivityDecorView(activity)
        // 获取不到DecorView时直接返回
        decorView ?: return
        curDecorView = decorView
        // 容器是否被切换
        val isContainerSwitch = floatContainer != null && floatContainer?.parent != decorView

        if (isContainerSwitch) {
            floatContainer?.let { container ->
                (container.parent as? ViewGroup)?.removeView(container)
                // The container is emptied and rebuilt so canShow is checked again against the new
                // activity.
                container.removeAllViews()
                providers.forEach {
                    if (canShow(it.value)) {
                        val review = it.value.getFloatView()
                        review?.run {
                            // Each view keeps its last laid-out position, passed back in as
                            // margins.
                            addChildToContainer(this, left, top)
                        }
                    }
                }

                // An empty container is not re-attached.
                if (providers.isNotEmpty()) {
                    curDecorView?.addView(container, getFloatContainerWindowParams())
                }
            }
        }
        checkAndRestore()
    }

    fun destroy() {
        (floatContainer?.parent as? ViewGroup)?.removeView(floatContainer)
        floatContainer = null
        lastProvider = null
        needRestore = false
        curActivity = null
        curDecorView = null
        providers.clear()
        viewMap.clear()
        temporaryHideArea.clear()
    }

    /**
     * A detach from an activity that is no longer current is ignored, so it cannot pull the
     * container off the page now shown.
     */
    fun detachActivity(activity: Activity) {
        if (activity != curActivity) return
        curActivity = null

        val decorView = getActivityDecorView(activity)
        floatContainer?.let { container ->
            decorView?.let { view ->
                // 只有已附加到窗口时才移除view
                if (ViewCompat.isAttachedToWindow(container)) {
                    view.removeView(container)
                }
            }
        }
        // Cleared only when the stored decor view belongs to the detaching activity.
        if (curDecorView === decorView) {
            curDecorView = null
        }
    }


    /**
     * 移除浮窗provider
     *
     * @param tag
     */
    fun dismiss(tag: Class<out IFloatProvider>) {
        // 手动移除浮窗 清除自动恢复
        lastProvider = null
        // An unknown tag returns here, but any pending restore has already been cancelled.
        val fp = providers[tag] ?: return
        // Without a container the provider is unregistered and onDismiss is not called.
        if (floatContainer == null) {
            providers.remove(tag)
            return
        }
        // The container is torn down once no provider remains; the next show() creates a new
        // one through checkFloatContainer.
        providers.remove(tag)
        val review = fp.getFloatView()
        // When the provider has no view, it is unregistered without onDismiss and the container is
        // kept.
        review?.run {
            floatContainer?.removeView(this)
            floatContainer?.detachProvider(this)
            // Dropping the container when no provider remains.
            if (providers.isEmpty()) {
                (floatContainer?.parent as? ViewGroup)?.removeView(floatContainer)
                floatContainer = null
            }
            fp.onDismiss()
            viewMap.remove(this)
        }
    }

    fun getAllFloatWindow(): List<IFloatProvider> {
        // A copy, so later show or dismiss calls do not change the returned list.
        return providers.values.toList()
    }


    fun getProvider(tag: Class<out IFloatProvider>?): IFloatProvider? {
        return tag?.let { providers[it] }
    }

    /**
     * 获取正在展示的浮窗provider
     */
    fun getShowingFloatWindow(): ArrayList<IFloatProvider> {
        val list = arrayListOf<IFloatProvider>()
        if (providers.isNotEmpty()){
            providers.forEach {
                if (it.value.showing()){
                    list.add(it.value)
                }
            }
        }
        return list
    }

    fun getViewInfo(): Map<View, ViewInfo> {
        // Returns the backing map itself, so later updateViewInfo results show up in it.
        return viewMap
    }


    /**
     * 是否有浮窗展示 [IFloatProvider.showing]
     *
     * @return true 有 false 没有
     */
    fun haveFloatShowing(): Boolean {
        if (providers.isEmpty()) {
            return false
        }
        providers.forEach {
            if (it.value.showing()) return true
        }
        return false
    }


    /**
     * 移除临时隐藏
     * @param cls
     */
    fun removeFromTemporaryHideArea(cls: Class<out IFloatProvider>) {
        temporaryHideArea.remove(cls)
    }

    /**
     * 显示浮窗
     *
     * @param provider 浮窗provider
     */
    fun show(provider: IFloatProvider) {
        // Runs before the activity check, so a container may be built even when the call is only
        // queued for restore.
        checkFloatContainer()
        curActivity?.let { activity ->
            needRestore = false
            // Any provider of the same class, even another instance, is ignored.
            if (providers.containsKey(provider::class.java)) {
                // 已经添加了同一个provider
                return
            }
            // Registered before inflating; if getFloatView then returns null, the provider stays
            // registered with no view.
            providers[provider::class.java] = provider

            floatContainer?.let {
                // Inflated with the application context, not the activity.
                provider.inflateFloatView(activity.applicationContext, it)

                val target = provider.getFloatView() ?: return

                provider.onInit(target)

                // When canShow is false the provider stays registered without onShow; a later
                // attachActivity can add its view.
                if (target.parent == null && canShow(provider)) {
                    addChildToContainer(target, provider.getFloatConfig().startX, provider.getFloatConfig().startY)
                    provider.onShow()

                    if (provider.getFloatConfig().allowDragToDismiss) {
                        // Dragging the view to dismiss routes through dismiss, which tears down
                        // the same way as a manual call.
                        it.attachProvider(provider, object : OperationCallback {
                            override fun onDragToDismiss() {
                                dismiss(provider::class.java)
                            }
                        })
                    } else {
                        it.attachProvider(provider)
                    }
                }
            }
        } ?: run {
            // Only the latest such provider is kept for restore.
            needRestore = true
            lastProvider = provider
        }
    }

    fun updateViewInfo(targetView: View) {
        // Posted so the bounds are read after layout; the map is updated later, not when this
        // returns.
        targetView.post {
            val info = ViewInfo()
            info.left = targetView.left
            info.top = targetView.top
            info.right = targetView.right
            info.bottom = targetView.bottom
            viewMap[targetView] = info
        }

    }


}
