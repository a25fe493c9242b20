/*
 * Passes its slice and 20 to PvpBaseState; onCreate adds nothing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

class PvpPowerState(private val pvpSlice: PvpSlice) : PvpBaseState(pvpSlice, 20) {

    override fun onCreate() {
        super.onCreate()
    }
}
