/*
 * Maps between the block framework's integer messages and the RingVideoPartyBlockMessage enum.
 * Incoming ints are turned into enum values by ordinal, and outgoing enum values are sent as their
 * ordinals, so senders and receivers both depend on the enum's declaration order. Subclasses
 * implement the enum-typed canReceiveMessage and onReceiveMessage, and read rootView, which
 * initView stores. Disposables passed to register are cleared in onDestroy. The dialog helpers
 * post work to the UI thread, and showDialog first checks that the hosting activity is still
 * usable.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.app.Dialog
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.cpnt_voiceparty.videoparty.getFragmentManager
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class RingVideoPartyBaseBlock(blockContainer: Container) : Block(blockContainer) {
    /**
     * Assigned only in initView, so reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: ViewGroup

    /**
     * Holds every subscription handed to register so that onDestroy can dispose all of them in one
     * call.
     */
    private val disposables = CompositeDisposable()
    abstract fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean

    override fun canReceiveMessage(msgType: Int): Boolean {
        // Only the upper bound is checked: with 10 enum values, indices 0 to 9 map to values and
        // 10 returns false.
        return if (msgType < RingVideoPartyBlockMessage.values().size) {
            canReceiveMessage(RingVideoPartyBlockMessage.values()[msgType])
        } else {
            false
        }
    }

    override fun initView(root: ViewGroup) {
        this.rootView = root
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.clear()
    }

    abstract fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, data: Any?)

    override fun onReceiveMessage(msgType: Int, data: Any?) {
        // Ints at or beyond the enum size are dropped without a callback.
        if (msgType < RingVideoPartyBlockMessage.values().size) {
            onReceiveMessage(RingVideoPartyBlockMessage.values()[msgType], data)
        }
    }

    fun register(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun registerEventBus(subscriber: Any) {
        // EventBus throws if the same subscriber registers twice, so calling this repeatedly is
        // harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun sendMessage(msgType: RingVideoPartyBlockMessage) {
        // Sends the ordinal, which canReceiveMessage and onReceiveMessage turn back into the same
        // enum value.
        super.sendMessage(msgType.ordinal)
    }

    fun sendMessage(msgType: RingVideoPartyBlockMessage, data: Any?) {
        super.sendMessage(msgType.ordinal, data)
    }

    val activity: FragmentActivity?
        get() = super.context as FragmentActivity?

    fun canShowDialog(): Boolean {
        // Returns false if the activity is missing, destroyed or finishing, because showing a
        // dialog on such an activity is not possible.
        var isShow = true
        if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
            isShow = false
        }
        return isShow
    }

    fun cannotShowDialog(): Boolean {
        return !canShowDialog()
    }

    /**
     * Only Dialog and DialogFragment are dismissed; any other object is ignored.
     */
    fun dismissDialog(dialog: Any) {
        runOnUIThread ({
            when (dialog) {
                is Dialog -> {
                    dialog.dismiss()
                }
                is DialogFragment -> {
                    dialog.dismiss()
                }
            }
        })
    }

    fun showDialog(dialog: Any, fragmentManager: FragmentManager? = null, tag: String? = null) {
        // Skips posting when the activity is already gone; each branch checks again because the
        // activity may finish before the posted block runs.
        if (cannotShowDialog()) return
        runOnUIThread ({
            // The first matching branch wins, so RingDialog and RingThemeDialog are tested before
            // the generic DialogFragment branch; without an explicit manager, getFragmentManager()
            // is used.
            when (dialog) {
                is Dialog -> {
                    if (canShowDialog()) dialog.show()
                }
                is RingDialog -> {
                    if (canShowDialog()) dialog.showDialog(fragmentManager ?: getFragmentManager())
                }
                is RingThemeDialog -> {
                    if (canShowDialog()) dialog.showDialog(fragmentManager ?: getFragmentManager())
                }
                is DialogFragment -> {
                    if (canShowDialog()) dialog.show(fragmentManager ?: getFragmentManager(), tag ?: "")
                }
            }
        })
    }
}
