/*
 * Holds four optional game fields, each nullable with a default, serializable with Java
 * serialization.
 */
package cn.syvefen.android.client.component.middle.platform.bean.planet

import java.io.Serializable

class VoiceMatchGameInfo(
    var gameName:String?=null,
    var gameIconUrl:String? = null,
    var gameType:Int? = 0,
    var targetSupport:Boolean? = false
):Serializable
