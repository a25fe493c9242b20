/*
 * Creates one instance of each slice in init, stores it under a typed SliceKey, and passes join,
 * exit and IM events to every slice in insertion order through the SliceFriendly wrappers. The
 * key's type parameter fixes the type that getSlice returns.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.slice

import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.util.SongMachineSlice

/**
 * des 切片管理者，管理着多个切片的功能状态
 */
class SliceManager(ringHouseDriver: RingHouseDriver) : BaseSlice.SliceFriendly() {
    /**
     * Insertion order is the order of events: super transfer, song machine, melancholy, then pvp.
     */
    private val sliceLinkedMap: LinkedHashMap<SliceKey<*>, BaseSlice> = linkedMapOf()

    companion object {
        // SliceKey does not override equals, so each companion value matches only itself.
        val SUPER_TRANSFER_SLICE: SliceKey<SuperTransmitSlice> = SliceKey()

        val SONG_MACHINE_SLICE: SliceKey<SongMachineSlice> = SliceKey()

        val MELANCHOLY_SLICE: SliceKey<MelancholySlice> = SliceKey()

        val PVP_SLICE: SliceKey<PvpSlice> = SliceKey()
    }

    init {
        addSlice(SUPER_TRANSFER_SLICE, SuperTransmitSlice(ringHouseDriver))
        addSlice(SONG_MACHINE_SLICE, SongMachineSlice(ringHouseDriver))
        addSlice(MELANCHOLY_SLICE, MelancholySlice(ringHouseDriver))
        addSlice(PVP_SLICE, PvpSlice(ringHouseDriver))
    }

    private fun <T : BaseSlice> addSlice(key: SliceKey<T>, slice: T) {
        sliceLinkedMap[key] = slice
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseSlice> getSlice(key: SliceKey<T>): T? {
        // Returns null for a key that was never added.
        return sliceLinkedMap[key] as T?
    }

    class SliceKey<T>


    fun performOnExit() {
        sliceLinkedMap.entries.forEach {
            performOnExit(it.value)
        }
    }

    fun performOnJoin() {
        sliceLinkedMap.entries.forEach {
            performOnJoin(it.value)
        }
    }

    /**
     * 将IM消息分发给所有切片
     * 返回是否有切片处理了该消息
     */
    fun performOnReceivedIMMessage(msg: BaseSlice.SliceIMMsg): Boolean {
        // Every slice receives the message even after one has handled it. The if only keeps a
        // later false from overwriting true; for example, results of false, true, false, false
        // return true.
        var handle = false
        sliceLinkedMap.entries.forEach {
            if (handle) {
                performOnReceivedIMMessage(it.value, msg)
            } else {
                handle = performOnReceivedIMMessage(it.value, msg)
            }
        }
        return handle
    }
}
