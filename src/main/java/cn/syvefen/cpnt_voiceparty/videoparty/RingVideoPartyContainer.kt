/*
 * Hosts the video party blocks in a Container backed by a new DataBus. Every provider operation
 * (get, provide, observe, remove, clear and their key-based X variants) is forwarded to the
 * RingVideoPartyDriver singleton. The driver is looked up again on each access, so each of these
 * calls does nothing or returns null whenever getInstance yields null. Lifecycle callbacks first
 * run the base Container logic and then notify the driver. Block messages are sent as the ordinal
 * of a RingVideoPartyBlockMessage.
 */
package cn.syvefen.cpnt_voiceparty.videoparty

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.PvdKey
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.videoparty.block.RingVideoPartyEnterReadyWorkBlock
import cn.syvefen.cpnt_voiceparty.videoparty.block.RingVideoPartyFunctionAreaBlock
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.lib.executors.LightExecutor

class RingVideoPartyContainer(context: Context, rootView: ViewGroup) : Container(DataBus(), context, rootView) {

    /**
     * These are the Block classes this container is asked to host.
     */
    override fun blocks(): List<Class<out Block>> {
        return listOf(
            RingVideoPartyFunctionAreaBlock::class.java,
            RingVideoPartyEnterReadyWorkBlock::class.java,
        )
    }

    override fun clear() {
        videoPartyDriver?.clear()
    }

    override fun clearX() {
        videoPartyDriver?.clearX()
    }

    override fun <T> get(clz: Class<T>?): T? {
        return videoPartyDriver?.get(clz)
    }

    override val iProvider: IProvider? get() = videoPartyDriver

    override fun <T> getX(key: PvdKey<T>?): T? {
        return videoPartyDriver?.getX(key)
    }

    override fun <T> observe(clz: Class<T>): Observable<T>? {
        return videoPartyDriver?.observe(clz)
    }

    override fun <T> observeX(key: PvdKey<T>): Observable<T>? {
        return videoPartyDriver?.observeX(key)
    }

    override fun onCreate() {
        super.onCreate()
        // The container is attached after super.onCreate, so the driver's onContainerCreated
        // already sees this container set.
        videoPartyDriver?.container = this
        videoPartyDriver?.onContainerCreated()
    }

    override fun onCreateMsgLooper(): Looper? {
        // Returns null when the default-message-thread switch is on; otherwise it hands back the
        // looper of LightExecutor's shared handler.
        return if (SwitchUtil.enableContainerDefaultMsgThread()) null else LightExecutor.handler.looper
    }

    override fun onDestroy() {
        super.onDestroy()
        // The driver is notified while its container field still points here, and only afterwards
        // is that reference dropped.
        videoPartyDriver?.onContainerDestroy()
        videoPartyDriver?.container = null
    }

    override fun onResume() {
        super.onResume()
        videoPartyDriver?.onContainerResume()
    }

    override fun provide(content: Any?) {
        videoPartyDriver?.provide(content)

    }

    override fun <T> provideX(key: PvdKey<T>?, content: T?) {
        videoPartyDriver?.provideX(key, content)
    }

    override fun <T> remove(c: Class<T>?) {
        videoPartyDriver?.remove(c)
    }

    override fun <T> removeX(key: PvdKey<T>?) {
        videoPartyDriver?.removeX(key)
    }

    val videoPartyDriver: RingVideoPartyDriver?
        get() = RingVideoPartyDriver.getInstance()

    fun sendMessage(msgType: RingVideoPartyBlockMessage) {
        // The enum ordinal is the message id, so reordering RingVideoPartyBlockMessage constants
        // changes the integers that receivers get.
        super.sendMessage(msgType.ordinal)
    }

    fun sendMessage(msgType: RingVideoPartyBlockMessage, content: Any?) {
        super.sendMessage(msgType.ordinal, content)
    }
}
