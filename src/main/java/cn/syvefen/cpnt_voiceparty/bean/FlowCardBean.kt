/*
 * Serializable pair saying whether to pop up and at which popUrl; both are nullable.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class FlowCardBean : Serializable {
    var needPop: Boolean? = null
    var popUrl: String? = null
}
