/*
 * Defines the lifecycle of a slice: subclasses override the join, exit and IM hooks, but the
 * private perform wrappers that call them can only be reached through the nested SliceFriendly
 * class. SliceFriendly's constructor throws unless the instance's exact class is registered, and
 * only SliceManager is registered. A message reaches onReceivedIMMessage only after
 * canReceivedIMMessage returns true.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.slice

import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import com.syvefen.live.message.LiveMessage

/**
 * des 切片的具体业务，一个切片有这个模块完成关于它的所有工作
 */
abstract class BaseSlice(ringHouseDriver: RingHouseDriver) {

    /**
     * 加入馆内
     */
    protected open fun onJoin() {

    }

    /**
     * 当前用户推出房间
     */
    protected open fun onExit() {

    }

    /**
     * 是否能接受指定消息
     */
    protected open fun canReceivedIMMessage(msg: SliceIMMsg): Boolean {
        // This default rejects every message, so a subclass that overrides only
        // onReceivedIMMessage never receives anything.
        return false
    }

    /**
     * 接受到IM消息
     */
    protected open fun onReceivedIMMessage(msg: SliceIMMsg) {

    }

    private fun performOnExit() {
        onExit()
    }

    private fun performOnJoin() {
        onJoin()
    }

    /**
     * Returns true only when the slice accepted and handled the message, which lets the caller
     * tell whether any slice consumed it.
     */
    private fun performOnReceivedIMMessage(msg: SliceIMMsg): Boolean {
        return if (canReceivedIMMessage(msg)) {
            onReceivedIMMessage(msg)
            true
        } else false
    }

    data class SliceIMMsg(
            val msgType: Int,
            val roomId: String,
            val userId: String,
            val extMap: Map<String, String>,
            val rawMsg: LiveMessage
    )

    /**
     * des 允许此对象，向切片传递指定类型的事件
     */
    open class SliceFriendly {

        protected open fun performOnJoin(slice: BaseSlice) {
            slice.performOnJoin()
        }

        protected open fun performOnExit(slice: BaseSlice) {
            slice.performOnExit()
        }

        protected open fun performOnReceivedIMMessage(slice: BaseSlice, msg: SliceIMMsg): Boolean {
            return slice.performOnReceivedIMMessage(msg)
        }

        companion object {
            private val friendlySet: MutableSet<Class<out SliceFriendly>> = mutableSetOf()

            init {
                friendlySet.add(SliceManager::class.java)
            }
        }

        init {
            // javaClass is the exact runtime class, so a subclass of SliceManager also fails this
            // check and throws at construction.
            if (!friendlySet.contains(javaClass)) {
                throw RuntimeException("SliceFriendly no permissions")
            }
        }
    }

}
