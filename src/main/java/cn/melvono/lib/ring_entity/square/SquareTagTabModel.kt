/*
 * Holds one tag tab's name, type, optional mark model and whether it starts selected.
 */
package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * 标签tab model
 */
class SquareTagTabModel : Serializable {
    var defaultSelected = false
    var tabName: String? = null
    var tabType: String? = null
    var tabMarkModel: TabMarkModel? = null
}
