/*
 * Serializable record of a decoration the user owns, with expiry, owner, display URL, attributes,
 * type and use state.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean

import java.io.Serializable
import java.util.HashMap

/**
 * Full Name: cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean
 * Description: My KTV派对装扮 实体
 */
class MyKtvDressUpProductBean : Serializable {

    /**
     * Type codes for stage (19), lighting (20) and background (21) decorations.
     */
    companion object {
        //舞台
        const val KTV_PLATFORM = 19
        //灯光
        const val KTV_LIGHT = 20
        //背景
        const val KTV_BACKGROUND = 21
    }

    var expireTime:Long? = null
    var id:String? = null
    var objectId:String? = null
    var userId:String? = null
    var name:String? = null
    var displayUrl:String? = null
    var attributes:HashMap<String,Any>? = null
    var type:Int? = null
    var useState:Int? = null
}
