/*
 * Serializable gift progress: the current total, the maximum value and the list of progress steps.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class OfficialProgressModel : Serializable {
    var progressGiftTotal: Long? = null
    var progressList: ArrayList<ProgressModel>? = null
    var progressMaxValue: Long? = null
}
