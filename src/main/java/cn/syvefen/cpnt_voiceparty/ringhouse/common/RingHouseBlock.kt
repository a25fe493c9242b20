/*
 * Base class for room blocks. It turns the framework's integer message types into BlockMessage
 * constants by ordinal, so subclasses declare and handle typed messages, and sendMessage does the
 * reverse by sending the ordinal. It keeps the root view passed to initView and collects Rx
 * disposables that onDestroy clears. It guards EventBus registration against double calls, and it
 * shows or dismisses several dialog types on the UI thread only while the hosting activity is
 * alive. Subclasses must call super.initView before using rootView.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.common

import android.app.Dialog
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class RingHouseBlock(private val blockContainer: Container) : Block(blockContainer) {

    /**
     * Set only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: ViewGroup

    /**
     * Filled through register and cleared in onDestroy, which disposes every added subscription.
     */
    private val disposables = CompositeDisposable()

    // 与BlockMessage类绑定, 不需要再重写canReceiveMsg方法
    abstract fun canReceiveMessage(msg: BlockMessage): Boolean

    /**
     * 小屋接受Block消息, 业务层告诉小屋哪些消息可以接收
     */
    override fun canReceiveMessage(msgType: Int): Boolean {
        // Example: msgType 2 maps to BlockMessage.values()[2]; a msgType equal to or above the
        // enum's size returns false.
        val msg = BlockMessage.values()
        msg.let {
            return if (msgType < it.size) {
                canReceiveMessage(it[msgType])
            } else false
        }
    }

    override fun initView(root: ViewGroup) {
        rootView = root
    }

    // 与BlockMessage类绑定, 不需要再重写canReceiveMsg方法
    abstract fun onReceiveMessage(msg: BlockMessage, data: Any?)

    /**
     * 小屋接受Block消息, 处理Block发送的消息
     */
    override fun onReceiveMessage(msgType: Int, data: Any?) {
        // Uses the same ordinal mapping; a msgType equal to or above the enum's size is dropped
        // without calling the subclass.
        val msg = BlockMessage.values()
        msg.let {
            if (msgType < it.size) {
                onReceiveMessage(it[msgType], data)
            } else return

        }.run {
            return
        }
    }

    fun register(dispose: Disposable) {
        disposables.add(dispose)
    }

    fun registerEventBus(subscriber: Any) {
        // The guard avoids an EventBus exception when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unRegisterEventBus(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    fun showDialog(dialog: Any, fragmentManager: FragmentManager? = null, tag: String? = null) {
        // Checked before posting and again inside the run, because the activity may finish in
        // between. Dialog objects of other types are ignored.
        if (cannotShowDialog()) return
        runOnUIThread({
            when (dialog) {
                is Dialog -> if (canShowDialog()) dialog.show()
                is RingDialog -> if (canShowDialog()) dialog.showDialog(fragmentManager ?: getFragmentManager(this))
                is RingThemeDialog -> if (canShowDialog()) dialog.showDialog(fragmentManager ?: getFragmentManager(this))
                is DialogFragment -> {
                    if (canShowDialog()) dialog.show(fragmentManager ?: getFragmentManager(this), tag ?: "")
                }
            }
        })
    }

    fun sendMessage(msg: BlockMessage) {
        // Senders and receivers share BlockMessage ordinals, so reordering the enum changes which
        // message every block receives.
        super.sendMessage(msg.ordinal)
    }

    fun sendMessage(msg: BlockMessage, data: Any?) {
        super.sendMessage(msg.ordinal, data)
    }

    val activity: FragmentActivity?
        get() = context as? FragmentActivity?

    fun canShowDialog(): Boolean {
        activity.let {
            // Returns false for a null, destroyed or finishing activity, and true otherwise.
            if (it == null || it.isDestroyed || it.isFinishing) return false
        }.run {
            return true
        }
    }

    fun cannotShowDialog() = !canShowDialog()

    fun dismissDialog(dialog: Any) {
        runOnUIThread {
            // Only Dialog and DialogFragment are dismissed; the RingDialog types are not matched
            // here.
            when (dialog) {
                is Dialog -> dialog.dismiss()
                is DialogFragment -> dialog.dismiss()
            }
        }
    }

    fun isFriendlyStatus(): Boolean {
        // Returns true only when the driver, the user's own room info and its friendly flag are
        // all present and set.
        getRingHouseDriver(blockContainer.dataBus)?.let{
            getMyInfoInRoom(it)?.let {
                if (it.isFriendlyStatus) {
                    return true
                }
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the framework's own teardown, so subscriptions stay live until
        // super.onDestroy returns.
        disposables.clear()
    }
}
