/*
 * Result of a seat update: success flag, code, message, operation type.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 更新座位结果
 */
class SpeedMatchUpdateResult : Serializable {
    var result: Boolean? = null//是否成功
    var resCode: String? = null
    var resMsg: String? = null
    var operateType: Int? = 0
}
