/*
 * Serializable mall category with a display name and numeric id.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean

import java.io.Serializable

/**
 * Description: KTV派对装扮商城分类实体
 */
class KtvDressUpTheMallTypeBean : Serializable {

    // 装扮类型名称
    var className:String? = null

    // 装扮类型id
    var classId:Long? = null

    /**
     * Unlike the other fields, code starts non-null.
     */
    var code:String? = ""

    /**
     * Sets name and id only; code keeps its default.
     */
    constructor(className:String?, classId:Long?) {
        this.className = className
        this.classId = classId
    }

    constructor()

}
