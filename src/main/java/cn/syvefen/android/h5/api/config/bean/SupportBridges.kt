/*
 * Serializable response body pairing a URL with its list of bridge names.
 */
package cn.syvefen.android.h5.api.config.bean

import java.io.Serializable

class SupportBridges : Serializable {
    var url: String? = null
    var bridgeList: List<String>? = null
}
