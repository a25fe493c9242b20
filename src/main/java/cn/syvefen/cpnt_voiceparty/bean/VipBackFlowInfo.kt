/*
 * Serializable text bundle: title, body, hint and a button jump URL, each defaulting to empty.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class VipBackFlowInfo : Serializable {
    var title: String? = ""                         //标题
    var text: String? = ""                          //文案
    var tips: String? = ""                          //提示文案，引导到超级可见
    var buttonJumpUrl: String? = ""                 //跳转链接
}
