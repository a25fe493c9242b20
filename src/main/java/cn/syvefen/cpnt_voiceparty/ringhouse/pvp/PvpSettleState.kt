/*
 * Settlement-page state; onCreate only defers to PvpBaseState.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

/**
 * 结算页管理类
 */
class PvpSettleState(private val pvpSlice: PvpSlice) :
    PvpBaseState(pvpSlice = pvpSlice, 40) {

    override fun onCreate() {
        super.onCreate()
    }

}
