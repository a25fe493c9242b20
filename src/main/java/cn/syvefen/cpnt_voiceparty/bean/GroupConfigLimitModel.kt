/*
 * Serializable pair of integer counts, current size and limit size, both starting at 0.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class GroupConfigLimitModel : Serializable {

    var currSize = 0
    var limitSize = 0
}
