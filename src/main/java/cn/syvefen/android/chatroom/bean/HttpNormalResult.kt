/*
 * Open base result for plain HTTP calls. It starts as a failure, with success false and failedCode
 * -1, while status starts true.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

open class HttpNormalResult : Serializable {
    //成功标志
    var success = false

    //错误码
    var failedCode = -1

    //错误信息
    var failedDesc = ""

    //toast展示
    var toast = ""

    //状态标记
    var status = true
}
