/*
 * Serializable holder for an icon URL and a click-target URL, both nullable.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean

import java.io.Serializable

class SongMachineIdentityPrivilegeBean : Serializable {
    //用户权益标签icon
    var identityFlagUrl: String? = null

    //权益标签点击跳转url
    var identityClickJumpUrl: String? = null
}
