/*
 * Generic serializable outcome with a success flag, an error code and text, and a nullable typed
 * payload; a new instance reads as failed.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RequestOperationResult<T> : Serializable {
    /**
     * TRUE 请求成功，FALSE 请求失败
     */
    var result = false

    /**
     * 返回错误信息提示code
     */
    var failedCode: Long = 0

    /**
     * 返回错误信息提示信息
     */
    var failedDesc: String = ""

    /**
     * 返回的结果数据
     */
    var data: T? = null
}
