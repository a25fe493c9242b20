/*
 * Serializable join-approval result carrying a message group ID, empty by default.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 同意进房申请返回
 */
class AgreeJoinGroupResult : Serializable {
    var messageGroupId: String? = ""
}
