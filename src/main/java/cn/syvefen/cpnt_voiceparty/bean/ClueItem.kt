/*
 * Serializable clue record with id, text, publish flag and type; type defaults to
 * CLUE_TYPE_COMMON, text fields to empty strings, published to false.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class ClueItem:Serializable {

    companion object{
        const val CLUE_TYPE_COMMON=0  // 通用线索
        const val CLUE_TYPE_ASK=1   // 主动询问
    }
    /**
     * 线索id
     */
    var clueId: String? = ""

    /**
     * 线索文案
     */
    var clueText: String? = ""

    /**
     * 是否发布
     */
    var published:Boolean? =false

    /**
     * 线索类型
     */
    var clueType=CLUE_TYPE_COMMON
}
