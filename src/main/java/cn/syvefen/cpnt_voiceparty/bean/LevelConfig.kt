/*
 * Serializable level settings whose integer fields default to zero, plus an optional
 * String-to-String map.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.HashMap

class LevelConfig : Serializable {
    var level = 0
    var field = 0
    var minScore = 0
    var maxScore = 0
    var privilegeSpecialEffectMap: HashMap<String, String>? = null
}
