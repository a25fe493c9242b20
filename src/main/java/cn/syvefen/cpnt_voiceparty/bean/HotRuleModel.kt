/*
 * Serializable holder for a single nullable rule string.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 热门封面规则 bean
 */
class HotRuleModel : Serializable {
    var rule: String? = null
}
