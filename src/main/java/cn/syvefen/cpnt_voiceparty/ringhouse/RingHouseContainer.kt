/*
 * Hosts the RingHouse blocks and hands every provider call and key lifecycle event to a
 * RingHouseDriver. The driver is looked up again through getRingHouseDriver(dataBus) on each
 * access and is never stored here. onCreate gives the driver this container before calling
 * onContainerCreated, so the driver can reach the container during that callback. While no driver
 * is found, reads return null and writes are dropped.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse

import android.content.Context
import android.os.Looper
import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Block
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.PvdKey
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IProvider
import cn.quarolor.android.base.block_frame.frame.Observable
import cn.syvefen.cpnt_voiceparty.ringhouse.common.EnterReadyWorkBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.common.FunctionAreaBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayModeManager
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.lib.executors.LightExecutor

/**
 * RingHouse 容器
 */
class RingHouseContainer constructor(
        dataBus: DataBus,
        context: Context,
        rootView: ViewGroup,
        private val containerListener: ContainerListener? = null
) : Container(dataBus, context, rootView) {

    /**
     * 玩法模式管理
     */
    val playModeManager: PlayModeManager by lazy {
        // Built on first access, and only then, around the same rootView that the container was
        // given.
        PlayModeManager(rootView)
    }

    /**
     * A new list is built on each call, with FunctionAreaBlock before EnterReadyWorkBlock.
     */
    override fun blocks(): MutableList<Class<out Block>> = arrayListOf<Class<out Block>>().apply {
        add(FunctionAreaBlock::class.java)
        add(EnterReadyWorkBlock::class.java)
    }

    /**
     * Only the enum's ordinal is sent, so reordering BlockMessage changes the int that every
     * receiver sees.
     */
    fun sendMessage(msgType: BlockMessage) {
        super.sendMessage(msgType.ordinal)
    }

    fun sendMessage(msgType: BlockMessage, data: Any?) {
        super.sendMessage(msgType.ordinal, data)
    }

    /**
     * When the switch is on, this returns null; otherwise messages go to the looper behind
     * LightExecutor.handler.
     */
    override fun onCreateMsgLooper(): Looper? {
        return if (SwitchUtil.enableContainerDefaultMsgThread()){
            null
        } else {
            LightExecutor.handler.looper
        }
    }

    override fun onCreate() {
        super.onCreate()
        vpLogI("ringHouse", "创建 RingHouseContainer ,ringHouseDriver = $ringHouseDriver")
        ringHouseDriver?.container = this
        ringHouseDriver?.onContainerCreated()
        containerListener?.onContainerCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown runs only when clearDriver is true. Otherwise the driver keeps this container
        // and neither the driver nor the listener is told of the destroy. The container reference
        // is cleared last, after both callbacks have run.
        vpLogI("ringHouse", "RingHouseContainer onDestroy,clearDriver = ${ringHouseDriver?.clearDriver}")
        if (ringHouseDriver?.clearDriver == true) {
            ringHouseDriver?.onContainerDestroy()
            containerListener?.onContainerDestroy()
            ringHouseDriver?.container = null
        }
    }

    override fun onResume() {
        super.onResume()
        ringHouseDriver?.onContainerResume()
        containerListener?.onContainerResume()
    }


    /**
     * 获取 RingHouseDriver 对象
     */
    val ringHouseDriver: RingHouseDriver?
        get() = getRingHouseDriver(dataBus)

    /**
     * This and every override below go to the current driver by safe call. With no driver, get,
     * getX, observe and observeX return null and the other calls do nothing.
     */
    override val iProvider: IProvider? get() = ringHouseDriver

    override fun provide(value: Any?) {
        ringHouseDriver?.provide(value)
    }

    override fun <T> provideX(key: PvdKey<T>?, value: T?) {
        ringHouseDriver?.provideX(key, value)
    }

    override fun <T> get(clz: Class<T>?): T? {
        return ringHouseDriver?.get(clz)
    }

    override fun <T : Any?> remove(clz: Class<T>?) {
        ringHouseDriver?.remove(clz)
    }

    override fun <T> getX(key: PvdKey<T>?): T? {
        return ringHouseDriver?.getX(key)
    }

    override fun <T : Any?> removeX(key: PvdKey<T>?) {
        ringHouseDriver?.removeX(key)
    }

    override fun <T> observe(clz: Class<T>): Observable<T>? {
        return ringHouseDriver?.observe(clz)
    }

    override fun <T> observeX(key: PvdKey<T>): Observable<T>? {
        return ringHouseDriver?.observeX(key)
    }

    override fun clear() {
        ringHouseDriver?.clear()
    }

    override fun clearX() {
        ringHouseDriver?.clearX()
    }


}
