/*
 * Mutable holder of recharge context that is passed to openRechargePage. Each secondary
 * constructor sets only one field and leaves every other field at its default.
 */
package cn.syvefen.android.libpay.pay.event

class ReChargeEvent {
    var pauseAudio: Boolean = false
    var payStatus: Int = 0

    var sourceCode: String = "0000"

    var scene: String = ""

    /**
     * 拨打方ID
     */
    var roomUserIdEcpt: String = ""

    /**
     * 房间ID
     */
    var roomId: String = ""

    /**
     * 是否买视频分身
     */
    var isBuyVideoMatchAvatar: Boolean = false


    constructor()

    constructor(sourceCode: String) {
        this.sourceCode = sourceCode
    }

    constructor(isBuyVideoMatchAvatar: Boolean) {
        this.isBuyVideoMatchAvatar = isBuyVideoMatchAvatar
    }

}
