/*
 * Wraps a Data payload with a code, a result flag and a failure message, all nullable and
 * defaulting to null.
 */
package cn.brarilio.android.match.interface_.model

import java.io.Serializable

data class MatchResultBean(
     var code:Int?=null,
     var data:Data?=null,
     var failedMsg:String?=null,
     var result:Boolean? = null
): Serializable
