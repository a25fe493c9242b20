/*
 * Response wrapper for sending a gift for a microphone: result code, success flag, failure reason
 * and optional data.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class SendGiftForMicroResult : Serializable {
     var code: Int = 0//结果码
     var result: Boolean = false//是否成功
    var failedMsg: String = ""//失败原因
    var data: SendGiftForMicroData? = null
}
