/*
 * Holds an auth check's code, failure message and result, all of them nullable.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyAuthPassModel : Serializable {
    var code: Int? = null
    var failedMsg: String? = null
    var result: Boolean? = null
}
