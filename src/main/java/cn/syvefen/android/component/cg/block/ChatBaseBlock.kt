/*
 * Adapts the Block framework's integer message channel to the BizMessage enum by ordinal: outgoing
 * messages send the ordinal, and incoming ints are mapped back through BizMessage.values() to
 * abstract handlers. It also keeps the root view given to initView and gathers Rx subscriptions
 * that onDestroy disposes together.
 */
package cn.syvefen.android.component.cg.block

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.component.cg.message.BizMessage

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * 群组聊天相关基础类
 */
abstract class ChatBaseBlock(blockContainer: Container) : Block(blockContainer) {

    private val disposables = CompositeDisposable()

    /**
     * Set only in initView, so reading it earlier throws.
     */
    lateinit var rootView: ViewGroup

    override fun canReceiveMessage(msgType: Int): Boolean {
        // If BizMessage had 5 values, an int of 5 is refused here instead of indexing past the
        // array.
        return if (msgType < BizMessage.values().size) canReceiveMessage(BizMessage.values()[msgType]) else false
    }

    abstract fun canReceiveMessage(msgType: BizMessage): Boolean
    abstract fun onReceiveMessage(msgType: BizMessage, `object`: Any?)

    fun canShowDialog(): Boolean =
            !isActivityFinish()

    val baseActivity: FragmentActivity?
        get() = context as FragmentActivity?

    val fragmentManager: FragmentManager?
        get() = baseActivity?.supportFragmentManager

    override fun initView(root: ViewGroup) {
        rootView = root
    }

    /**
     * 判断页面是否关闭
     */
    fun isActivityFinish() =
            baseActivity == null || baseActivity!!.isDestroyed || baseActivity!!.isFinishing

    override fun onDestroy() {
        super.onDestroy()
        // After disposal, the composite also disposes anything added later through register.
        disposables.dispose()
    }

    override fun onReceiveMessage(msgType: Int, `object`: Any?) {
        if (msgType < BizMessage.values().size) {
            // Ints outside the enum range are dropped silently.
            onReceiveMessage(BizMessage.values()[msgType], `object`)
        }
    }

    fun register(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun registerEventBus(subscriber: Any) {
        // The check prevents EventBus rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun sendMessage(msgType: BizMessage) {
        // Receivers decode this ordinal via values(), so enum order must match on both sides.
        super.sendMessage(msgType.ordinal)
    }

    fun sendMessage(msgType: BizMessage, `object`: Any?) {
        super.sendMessage(msgType.ordinal, `object`)
    }
}
