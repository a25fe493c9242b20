/*
 * Clap state with a nullable animation URL and a remaining count, defaulting to null and 0.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class KtvClapInfo:Serializable {
    var animationUrl:String?=null
    var remainingCount:Int =0

}
