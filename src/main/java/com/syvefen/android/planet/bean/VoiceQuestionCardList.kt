/*
 * Serializable voice question card with all-optional fields; isSelect is a plain Int flag that
 * defaults to 0.
 */
package com.syvefen.android.planet.bean

import java.io.Serializable

class VoiceQuestionCardList(
        var id: Long? = null,
        var type: Int? = null,
        var content: String? = null,
        var title: String? = null,
        var bgImgUrl: String? = null,
        var isSelect: Int = 0 // 是否选中
) : Serializable {

}
