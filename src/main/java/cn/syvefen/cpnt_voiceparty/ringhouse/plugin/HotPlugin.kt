/*
 * Base class for room plugins. Subclasses register Rx subscriptions into one CompositeDisposable,
 * which uninstall clears, and override the empty view and lifecycle hooks.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.Serializable

/**
 *
 * 插件化
 */
abstract class HotPlugin : Serializable {
    private val disposables: CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * 监听订阅跟随页面或是插件卸载
     */
    fun register(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Receiver form of [register], for subscriptions written as `subscribeWith(...).register()`. */
    @JvmName("registerReceiver")
    fun Disposable.register() = register(this)

    /**
     *卸载插件
     */
    open fun uninstall() {
        // clear disposes every registered subscription but keeps the container usable, so register
        // still works after uninstall.
        disposables.clear()
    }

    /**
     * 初始化视图
     */
    open fun onInitView() = Unit
    /**
     * 跟随页面卸载和重启
     */
    open fun onPause() = Unit

    open fun onResume() = Unit
}
