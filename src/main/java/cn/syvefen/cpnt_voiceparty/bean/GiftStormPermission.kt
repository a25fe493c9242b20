/*
 * Serializable result pairing a non-null Boolean data with a non-null desc string.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class GiftStormPermission : Serializable {
    //是否可以开启送礼风暴
    var data: Boolean = false
    //前方道路拥堵
    var desc: String = ""
}
