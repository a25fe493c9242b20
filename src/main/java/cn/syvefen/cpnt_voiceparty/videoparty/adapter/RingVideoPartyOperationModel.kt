/*
 * Holds one video party operation entry as a mutable bean that can be written with Java
 * serialization.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import java.io.Serializable

/**
 * Every constructor argument is optional: most fields default to null, playCount to 0, and the
 * non-null isExposed to false.
 */
class RingVideoPartyOperationModel(
    var id: Int? = null,

    var positionCode: String? = null,

    var positionDetailCode: String? = null,

    var newLabel: Boolean? = null,

    var title: String? = null,

    var jumpType: Int? = null,

    var jumpObject: String? = null,

    var jumpUrl: String? = null,

    var showImage: String? = null,

    var jumpContent: String? = null,

    var content: String? = null,

    var playCount: Int? = 0,

    var createTime: String? = null,

    var bizObtainParams: List<BizObtainParam>? = null,

    var isExposed: Boolean = false
) : Serializable {

}
