/*
 * Base class for a float view's content. A subclass supplies a layout id, inflateFloatView
 * inflates that layout and keeps the context and view, and onShow and onDismiss switch the state
 * that showing() reports. The config starts as a default FloatConfig, and updateFloatConfig
 * replaces it as a whole.
 */
package cn.quarolor.android.lib.floatwindow.config

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.io.Serializable

abstract class IFloatProvider : Serializable {

    private var floatContext: Context? = null
    private var floatView: View? = null
    private var floatConfig = FloatConfig()

    open fun getContext() = floatContext

    open fun getFloatView() = floatView

    open fun getFloatConfig() = floatConfig

    private var curState = FloatState.DEFAULT /* 当前状态 */

    @Suppress("MemberVisibilityCanBePrivate")
    protected abstract fun getFloatViewId(): Int

    /**
     * 填充布局，用于给浮窗添加布局
     */
    fun inflateFloatView(context: Context, parent: ViewGroup) {
        floatContext = context
        // attachToRoot is false, so the parent only supplies layout params and the caller decides
        // where the view is added. getFloatView stays null until this runs.
        floatView = LayoutInflater.from(context)
            .inflate(getFloatViewId(), parent, false)
    }

    /**
     * 会回显传递过来的rootView
     */
    open fun onInit(rootView: View) {

    }

    /**
     * 当前元素已经销毁
     */
    open fun onDismiss() {
        curState = FloatState.DEFAULT
    }

    /**
     * 当前元素展示中
     */
    open fun onShow() {
        curState = FloatState.SHOWING
    }

    /**
     * 更新配置
     */
    open fun updateFloatConfig(config : FloatConfig) {
        floatConfig = config
    }

    /**
     * 是否展示中
     */
    open fun showing() = curState == FloatState.SHOWING

    enum class FloatState {
        DEFAULT, // 默认，完成销毁
        SHOWING, // 正在展示
        HIDE // 隐藏
    }
}
