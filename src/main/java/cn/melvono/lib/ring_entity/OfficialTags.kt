/*
 * Serializable set of three tag flags, each false until set.
 */
package cn.melvono.lib.ring_entity

import java.io.Serializable

class OfficialTags:Serializable {
    var answerTag:Boolean = false
    var contributionTag:Boolean = false
    var anonymousTag:Boolean = false
}
