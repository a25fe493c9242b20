/*
 * Binds a PvpBaseState to the given slice with 0; onCreate only calls the base.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

class PvpInitState(private val pvpSlice: PvpSlice) : PvpBaseState(pvpSlice, 0) {

    override fun onCreate() {
        super.onCreate()

    }

}
