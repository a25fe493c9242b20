/*
 * A Block is one piece of a screen that its Container builds and drives. The container calls
 * onCreateView on a root ViewGroup, forwards lifecycle callbacks, and hands it each message type
 * for which canReceiveMessage is true. Most other members pass straight through to the container,
 * so provider reads and writes, observers, UI posts, messages and finish act on state shared by
 * every block of that container. Each pass-through is null-safe: when container yields null the
 * call does nothing and getters return null.
 */
package cn.quarolor.android.base.block_frame.block

import android.content.Context
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.quarolor.insight.log.core.SLogApi
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Subclasses need a public constructor taking exactly one Container, because Container and
 * GroupBlock create blocks by reflection through getConstructor(Container::class.java).
 */
abstract class Block(private val baseContainer: Container):Serializable,
    IProvider,
    IBlockLifecycle {


    private val containerWeakRef
        get() = WeakReference(baseContainer)

    /**
     * The container asks this once per message type and caches the answer, so the result for a
     * given msgType should not change while the block is loaded.
     */
    abstract fun canReceiveMessage(msgType:Int):Boolean

    abstract fun initView(root: ViewGroup)

    abstract fun onReceiveMessage(msgType:Int,obj:Any?)


    override fun clear() {
        container?.iProvider?.clear()
    }

    override fun clearX() {
        container?.iProvider?.clearX()
    }

    fun finish() {
        container?.finish()
    }

    override operator fun <T> get(clz: Class<T>?): T? {
        return container?.iProvider?.get(clz)
    }

    /**
     * 提供上下文环境
     */
    val context:Context
    get() = baseContainer.context

    /**
     * 获取当前的Container
     */
    val container
        get() = containerWeakRef.get()

    override fun <T> getX(key: PvdKey<T>?): T? {
        return container?.iProvider?.getX(key)
    }


    override fun <T> observe(clz: Class<T>): Observable<T>? {
        return container?.observe(clz)
    }

    override fun <T> observeX(key: PvdKey<T>): Observable<T>? {
        return container?.observeX(key)
    }

    fun sendMessage(i: Int) {
        this.sendMessage(i, null)
    }

    /**
     * 方便获取一系列状态值
     */
    override fun onCreate(){}
    override fun onResume(){}
    override fun onStart(){}
    override fun onStop(){}
    override fun onPause(){}
    override fun onDestroy(){}

    /**
     * onCreate runs before initView, so state set up there is ready when views are built; root is
     * the container's rootView or a GroupBlock's group view.
     */
    open fun onCreateView(root: ViewGroup) {
        onCreate()
        initView(root)
    }

    override fun provide(o: Any?) {
        container?.iProvider?.provide(o)
    }

    override fun <T> provideX(key: PvdKey<T>?, value: T?) {
        container?.iProvider?.provideX(key,value)
    }

    override fun <T> remove(c: Class<T>?) {
        container?.iProvider?.remove(c)
    }

    /**
     * 运行在前台线程
     */
    fun runOnUIThread(runnable: Runnable) {
        container?.runOnUiThread(runnable)
    }

    override fun <T> removeX(key: PvdKey<T>?) {
        container?.iProvider?.removeX(key)
    }

    @Deprecated("已废弃，请使用addObserverX")
    fun <T> addObserver(clz: Class<T>, observer: IObserver<T>?) {
        observe(clz)?.addObserver(observer)
    }

    fun <T> addObserverX(key: PvdKey<T>, observer: IObserver<T>?) {
        observeX(key)?.addObserver(observer)
    }


    @Deprecated("已废弃，请使用removeObserverX")
    fun <T> removeObserver(clz: Class<T>, observer: IObserver<T>?) {
        observe(clz)?.removeObserver(observer)
    }

    fun <T> removeObserverX(key: PvdKey<T>, observer: IObserver<T>?) {
        observeX(key)?.removeObserver(observer)
    }

    /**
     * Unlike the single-argument form, this always posts, even when already on the main thread.
     */
    fun runOnUIThread(runnable: Runnable,delay:Long) {
        container?.runOnUiThreadDelay(runnable,delay)
    }

    @Deprecated("已废弃，请使用updateX")
    fun <T> update(clz: Class<T>, obj: T?) {
        observe(clz)?.update(object : IUpdate<T> {
            override fun update(t: T?): T? {
                return obj
            }
        })
    }

    /**
     * The IUpdate ignores the current value t and yields obj, so this replaces the value rather
     * than merging into it.
     */
    fun <T> updateX(key: PvdKey<T>, obj: T?) {
        SLogApi.iOnlyPrint("Provider", "更新值 key = $key value = $obj")
        observeX(key)?.update(object : IUpdate<T> {
            override fun update(t: T?): T? {
                return obj
            }
        })
    }

    /**
     * The message is queued on the container's message thread, so delivery is asynchronous even
     * when sent from that thread.
     */
    fun sendMessage(i: Int,o:Any?) {
        container?.sendMessage(i,o)
    }
}
