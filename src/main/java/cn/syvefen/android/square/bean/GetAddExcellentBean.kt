/*
 * Serializable counts of excellent values received and still left to share.
 */
package cn.syvefen.android.square.bean

import java.io.Serializable

class GetAddExcellentBean : Serializable {
    var total:Int= 0 // 收到优秀值的数量
    var remained:Int= 0 // 剩余的可以分享的优秀值的数量
}
