/*
 * Serializable data pair holding an integer parameter code and its string value.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import java.io.Serializable

data class BizObtainParam(var paramCode:Int, var paramValue:String):
    Serializable {
}
