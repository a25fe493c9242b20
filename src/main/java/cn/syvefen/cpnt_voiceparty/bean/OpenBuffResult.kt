/*
 * Serializable result of opening a buff. closeTime defaults to 300 (5 * 60), and openSuccess
 * defaults to false.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class OpenBuffResult : Serializable {
    var closeTime: Int = 5 * 60
    var openSuccess: Boolean = false
}
