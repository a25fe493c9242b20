/*
 * Result-stage state that hands the slice and the value 30 to PvpBaseState and keeps its onCreate
 * behaviour unchanged.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

/**
 * @Description 结算阶段
 */
class PvpResultState(private val pvpSlice: PvpSlice) : PvpBaseState(pvpSlice, 30) {

    /**
     * 结算阶段UI
     */
    override fun onCreate() {
        super.onCreate()
    }

}
