/*
 * Serializable key, value and description holder for one business configuration entry.
 */
package cn.syvefen.android.middle.scene

import java.io.Serializable

class BizConfig : Serializable {
    var configKey: String? = null
    var configValue: String? = null
    var description: String? = null
}
