/*
 * Serializable PK state holder whose mutable, nullable properties start null; its companion holds
 * integer stage codes and one string key.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class PvpInfo : Serializable {
    var seatInfoList: MutableList<SeatInfo>? = null
    var cardInfoList: MutableList<PkCardInfo>? = null
    var pkConfig: PvpConfigurationModel? = null
    var contentConfigMap: Map<String, Any>? = null
    var settleInfo: SettleInfo? = null
    var pkRoundInfo: PkRoundInfo? = null

    companion object {
        /**
         * Stage codes rise by 10 from STAGE_INIT; STAGE_UNKNOWN is the only negative value.
         */
        const val STAGE_UNKNOWN = -1
        const val STAGE_INIT = 0
        const val STAGE_INVITE = 10
        const val STAGE_POWER = 20
        const val STAGE_RESULT = 30
        const val STAGE_SETTLE = 40
        const val STAGE_CLOSE = 50
        const val CONFIG_UP_SEAT_APPLY = "UP_SEAT_APPLY"
    }
}
